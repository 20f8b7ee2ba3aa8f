/*
 * Renders one search result row. create inflates the result layout, and its root must be this
 * class or the cast throws. bindTo then writes the item's name and sets the same hotel icon on
 * every row.
 */
package com.calbelor.ui.screen.filters.name.picker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerViewModel
import com.calbelor.ui.view.recycler.ItemView

class HotelNameItemView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<HotelNamePickerViewModel.Search.SearchItem> {

    /**
     * Child views are looked up by id on every bind, not cached.
     */
    override fun bindTo(data: HotelNamePickerViewModel.Search.SearchItem) {
        findViewById<TextView>(R.id.hotelName).text = data.name
        findViewById<ImageView>(R.id.hotelIcon).setImageResource(R.drawable.hl_ic_hotel)
    }

    companion object {
        fun create(parent: ViewGroup): HotelNameItemView {
            val inflater =
                parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the returned view is the layout root and RecyclerView
            // attaches it itself.
            return inflater.inflate(
                R.layout.hl_hotel_name_list_item,
                parent,
                false
            ) as HotelNameItemView
        }
    }
}
