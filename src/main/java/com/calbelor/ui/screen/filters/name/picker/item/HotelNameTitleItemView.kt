/*
 * Renders the title row above the search results. create inflates the title layout, and its root
 * must be this class for the cast to succeed. bindTo puts the given string into its title text
 * view.
 */
package com.calbelor.ui.screen.filters.name.picker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class HotelNameTitleItemView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<String> {

    /**
     * model is the string the adapter places at index 0.
     */
    override fun bindTo(model: String) {
        findViewById<TextView>(R.id.title).text = model
    }

    companion object {
        fun create(parent: ViewGroup): HotelNameTitleItemView {
            val inflater =
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(
                R.layout.hl_view_hotel_name_title,
                parent,
                false
            ) as HotelNameTitleItemView
        }
    }
}
