/*
 * Adapter delegate that claims every CityCountryItem in a mixed CountryItem list, inflates the
 * shared city row layout for it and fills the row from that item. The view holder copies the city
 * name, price text and destination IATA code into the row, and on click posts a CityClickedEvent
 * carrying that code to the app-wide bus.
 */
package ru.cyvatix.screen.airportselector.country_selector.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.country_city_item_view.view.*

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.CityClickedEvent
import ru.cyvatix.screen.airportselector.country_selector.model.CityCountryItem
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem

class CityItemDelegate :
    AbsListItemAdapterDelegate<CityCountryItem, CountryItem, CityItemDelegate.CityItemViewHolder>() {

    /**
     * Type check alone decides ownership; position and the rest of the list are ignored, so any
     * CityCountryItem anywhere in the list uses this row.
     */
    override fun isForViewType(item: CountryItem, items: MutableList<CountryItem>, position: Int): Boolean {
        return item is CityCountryItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): CityItemViewHolder {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent
        // while still applying the parent's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.country_city_item_view, parent, false)
        return CityItemViewHolder(view)
    }

    override fun onBindViewHolder(
        item: CityCountryItem,
        viewHolder: CityItemViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every partial update rebinds all fields and the click listener.
        viewHolder.bind(item)
    }

    class CityItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView),
        LayoutContainer {

        override val containerView: View = itemView

        init {
            // The same constant tag is stored under this key on every city row when the holder is
            // created, not on each bind.
            itemView.setTag(R.id.airport_picker_item_type, "ZONE_ITEM_ID")
        }

        fun bind(model: CityCountryItem) {
            with(containerView) {
                tvAirportName.text = model.cityName

                tvBottomSubname.text = model.priceString
                tvIata.text = model.destinationIata

                // A new listener replaces the old one on each bind, so a recycled row always posts
                // the code of the model it currently shows.
                airportLayout.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        BusProvider.getInstance().post(CityClickedEvent(model.destinationIata))
                    }
                })
            }
        }
    }
}
