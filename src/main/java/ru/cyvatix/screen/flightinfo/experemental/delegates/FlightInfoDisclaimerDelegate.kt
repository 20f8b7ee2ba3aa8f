/*
 * Shows a static disclaimer row in the flight info list. The adapter gives FlightInfoDisclaimer
 * items to this delegate, which inflates item_flight_info_disclaimer. Binding does nothing, so
 * every disclaimer row looks the same whatever the item holds.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental

class FlightInfoDisclaimerDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewModelExperemental.FlightInfoDisclaimer, FlightInfoViewModelExperemental, FlightInfoDisclaimerDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_disclaimer, parent, false)
            .let(::ViewHolder)
    }

    /**
     * Matches by type only, so each FlightInfoDisclaimer in the list gets this fixed layout.
     */
    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: MutableList<FlightInfoViewModelExperemental>,
        position: Int
    ) = item is FlightInfoViewModelExperemental.FlightInfoDisclaimer

    /**
     * Left empty because the layout has no item-specific content to fill in.
     */
    override fun onBindViewHolder(
        item: FlightInfoViewModelExperemental.FlightInfoDisclaimer,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
