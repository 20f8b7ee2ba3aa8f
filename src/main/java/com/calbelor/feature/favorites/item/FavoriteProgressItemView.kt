/*
 * A list row view typed to FavoriteItemModel.Loading that is only built by inflating its layout in
 * create, and it adds no binding logic of its own.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.feature.favorites.R
import com.calbelor.ui.view.recycler.ItemView

class FavoriteProgressItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ItemView<FavoriteItemModel.Loading> {

    companion object {
        /**
         * With attachToRoot false, inflate returns the layout's root rather than parent, so that
         * root must be this class for the cast to succeed.
         */
        fun create(parent: ViewGroup): FavoriteProgressItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_favorites_loading_item, parent, false) as FavoriteProgressItemView
    }
}
