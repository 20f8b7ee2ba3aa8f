/*
 * Shows four amenity rows for FlightAmenitiesDetails items: food, wifi, entertainment and power.
 * Each ViewHolder builds its four FlightAmenityView children once in init. bind then addresses
 * them by fixed index, 0 to 3, so the order of children and the positions used in bind must stay
 * in step. An amenity that is null skips its slot entirely, so that row keeps whatever it showed
 * before, either its initial state or the item bound to this recycled holder last.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_info_amenities.*
import ru.cyvatix.api.planes.model.Amenity
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental.FlightAmenitiesDetails
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightAmenitiesDelegate.ViewHolder
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView

class FlightAmenitiesDelegate :
    AbsListItemAdapterDelegate<FlightAmenitiesDetails, FlightInfoViewModelExperemental, ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView: View = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_amenities, parent, false)
        return ViewHolder(itemView)
    }

    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: List<FlightInfoViewModelExperemental>,
        position: Int
    ): Boolean = item is FlightAmenitiesDetails

    override fun onBindViewHolder(
        item: FlightAmenitiesDetails,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // Adding the rows in init, not in bind, means they are created once per holder and
            // reused across binds; adding them in bind would grow the container by four views on
            // every rebind.
            repeat(4) { servicesListContainer.addView(createAmenityView()) }
        }

        /**
         * Each position here must match a child created in init; the mapping is 0 food, 1 wifi, 2
         * multimedia for entertainment, and 3 USB for power.
         */
        fun bind(item: FlightAmenitiesDetails) = with(item.amenities) {
            food?.bindToView(position = 0, type = FlightAmenityView.AmenityType.FOOD)
            wifi?.bindToView(position = 1, type = FlightAmenityView.AmenityType.WIFI)
            entertainment?.bindToView(position = 2, type = FlightAmenityView.AmenityType.MULTIMEDIA)
            power?.bindToView(position = 3, type = FlightAmenityView.AmenityType.USB)
        }

        private fun createAmenityView(): FlightAmenityView {
            val view = FlightAmenityView(itemView.context)
            // The dpToPx result is truncated with toInt before being used as top and bottom
            // padding; left and right padding stay 0.
            val verticalPadding = itemView.dpToPx(8).toInt()
            view.setPadding(0, verticalPadding, 0, verticalPadding)
            // The params are LinearLayout.LayoutParams, which matches the container these views
            // are added to; the 16 dp top margin spaces each row from the one above.
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = itemView.dpToPx(16).toInt()
            }

            return view
        }

        /**
         * The as? cast means an index with no FlightAmenityView child is skipped silently rather
         * than crashing. The subtitle is the paid or free string chosen by paid, and exists is
         * passed on as isEnabled, so an amenity that does not exist still gets its title and
         * subtitle.
         */
        private fun Amenity.bindToView(
            position: Int,
            type: FlightAmenityView.AmenityType
        ) {
            (servicesListContainer.getChildAt(position) as? FlightAmenityView)?.setData(
                title = description,
                subtitle = itemView.getString(if (paid) R.string.paid else R.string.free),
                type = type,
                isEnabled = exists
            )
        }
    }
}
