/*
 * Card for one favorite city: the companion inflates it from a layout, then bindTo fills the
 * image, the name and a pluralised hotel count.
 */
package com.calbelor.feature.favorites.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.calbelor.feature.favorites.R
import com.calbelor.feature.favorites.item.FavoriteItemModel.CityItem
import com.calbelor.ui.view.CityDraweeView
import com.calbelor.ui.view.CityNameView
import com.calbelor.ui.view.recycler.ItemView

internal class FavoriteCityItemView(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs), ItemView<CityItem> {

    override fun bindTo(model: CityItem) {
        findViewById<CityDraweeView>(R.id.cityImage).bindTo(model.city.id)
        findViewById<CityNameView>(R.id.cityName).bindTo(model.city.name)
        findViewById<TextView>(R.id.cityParentNames).apply {
            // hotelsCount both selects the plural form and fills its placeholder, so 3 gives the
            // form for three showing 3.
            text = context.resources.getQuantityString(R.plurals.hl_hotel_num, model.hotelsCount, model.hotelsCount)
        }
    }

    companion object {

        fun create(parent: ViewGroup): FavoriteCityItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with the parent for layout params but not attached to it; the cast needs
            // the layout root to be this class.
            return inflater.inflate(R.layout.hl_view_favorites_item, parent, false) as FavoriteCityItemView
        }
    }
}
