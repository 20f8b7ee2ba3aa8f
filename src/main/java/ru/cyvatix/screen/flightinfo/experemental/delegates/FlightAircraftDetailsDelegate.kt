/*
 * Renders the header row of the experimental flight info list for FlightAircraftDetails items. The
 * adapter calls isForViewType to pick this delegate, then onCreateViewHolder inflates the header
 * layout and onBindViewHolder passes the item to ViewHolder.bind. bind fills the flight number,
 * the duration-and-plane line and the cabin width label, overwriting all three texts on every
 * bind, so a recycled holder keeps nothing from an earlier item.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_info_header.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.FlightInfoViewModel
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental.FlightAircraftDetails
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightAircraftDetailsDelegate.ViewHolder
import ru.cyvatix.utils.StringUtils

class FlightAircraftDetailsDelegate :
    AbsListItemAdapterDelegate<FlightAircraftDetails, FlightInfoViewModelExperemental, ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is inflated with attachToRoot set to false because RecyclerView adds the item
        // view to its parent itself.
        val itemView: View = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_header, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Matching is done only by runtime type; position and the other items are ignored, so every
     * FlightAircraftDetails in the list gets this row.
     */
    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: List<FlightInfoViewModelExperemental>,
        position: Int
    ): Boolean = item is FlightAircraftDetails

    override fun onBindViewHolder(
        item: FlightAircraftDetails,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Implementing LayoutContainer lets the synthetic accessors such as flightNumberText look
     * views up through containerView instead of searching itemView on each call.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(item: FlightAircraftDetails) {
            val duration = StringUtils.getDurationString(itemView.context, item.flightDuration)

            flightNumberText.text = itemView.getString(R.string.flight_info_flight_number, item.flightNumber)
            // The formatted duration and the plane name are inserted in that order as the two
            // format arguments.
            planeInfoText.text = itemView.getString(R.string.flight_info_duration_on_airpline, duration, item.planeName)

            // Because the when is used as an expression, it must cover all three enum values, so a
            // new AircraftWidthType value will not compile until a branch is added here; UNKNOWN
            // falls back to the generic stats header label.
            val cabinTextResId = when(item.aircraftWidthType) {
                FlightInfoViewModel.AircraftWidthType.NARROW -> R.string.flight_info_aircraft_narrow
                FlightInfoViewModel.AircraftWidthType.WIDE -> R.string.flight_info_aircraft_wide
                FlightInfoViewModel.AircraftWidthType.UNKNOWN -> R.string.fstats_header_label
            }
            cabinInfoText.text = itemView.getString(cabinTextResId)
        }
    }
}
