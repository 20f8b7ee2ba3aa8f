/*
 * Renders a ResultsItemModel.GroupTitle row of the results list as a text view, inflated from a
 * layout whose root must be this class.
 */
package com.calbelor.ui.screen.search.list.card.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

/** The title above a group of hotels in the results list. */
class GroupTitleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), ItemView<ResultsItemModel.GroupTitle> {

    override fun bindTo(model: ResultsItemModel.GroupTitle) {
        // Binding replaces the text, so a recycled view shows only the latest title.
        text = model.title
    }

    companion object {
        fun create(parent: ViewGroup): GroupTitleCardView {
            // attachToRoot is false so the list adds the view itself, and the cast fails if the
            // layout root changes type.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_card_group_title, parent, false) as GroupTitleCardView
        }
    }
}
