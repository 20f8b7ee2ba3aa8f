/*
 * Shows a group's title on the filters screen as plain text: create inflates the row from its
 * layout, and bindTo puts the model's title into the text.
 */
package com.calbelor.ui.screen.filters.widget.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView

/** The title above a group of rows on the filters screen. */
class GroupTitleView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs),
    ItemView<FiltersItemModel.GroupTitle> {

    override fun bindTo(model: FiltersItemModel.GroupTitle) {
        text = model.title
    }

    companion object {
        fun create(parent: ViewGroup): GroupTitleView {
            // The cast needs the layout's root to be a GroupTitleView; with attachToRoot false,
            // parent only supplies layout params and the caller adds the view.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_item_filters_group_title, parent, false) as GroupTitleView
        }
    }
}
