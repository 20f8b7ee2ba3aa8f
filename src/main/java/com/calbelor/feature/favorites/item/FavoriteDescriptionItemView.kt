/*
 * Text row for the Description list item, built through the companion's create, which inflates it
 * from its own layout.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.feature.favorites.R
import com.calbelor.feature.favorites.item.FavoriteItemModel.Description
import com.calbelor.ui.view.recycler.ItemView

internal class FavoriteDescriptionItemView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), ItemView<Description> {

    companion object {

        fun create(parent: ViewGroup): FavoriteDescriptionItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot false lets the parent supply layout params while the caller attaches
            // the view; the cast throws if the layout root is another class.
            return inflater.inflate(
                R.layout.hl_view_favorites_description_item,
                parent,
                false
            ) as FavoriteDescriptionItemView
        }
    }
}
