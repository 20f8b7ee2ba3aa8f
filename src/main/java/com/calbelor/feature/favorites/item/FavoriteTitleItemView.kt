/*
 * A list row view typed to FavoriteItemModel.Title: create inflates it from its layout, and bindTo
 * sets only whether the placeholder icon is shown.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calbelor.feature.favorites.R
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import kotlinx.android.synthetic.main.hl_view_favorites_title_item.view.*

class FavoriteTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ItemView<FavoriteItemModel.Title> {

    override fun bindTo(model: FavoriteItemModel.Title) {
        // The icon shows when the model is empty or on any tablet. For example, a phone with items
        // hides it, and a tablet with items still shows it.
        placeholderIcon.isVisible = model.isEmpty || AndroidUtils.isTablet(context)
    }

    companion object {
        fun create(parent: ViewGroup): FavoriteTitleItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_favorites_title_item, parent, false) as FavoriteTitleItemView
    }
}
