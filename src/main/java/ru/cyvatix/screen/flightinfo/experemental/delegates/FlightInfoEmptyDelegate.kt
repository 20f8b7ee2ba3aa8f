/*
 * Adds a centred message row to the flight info list for the FlightInfoEmpty item. The TextView is
 * built in code with its text and colour set at creation. The holder keeps no state, so binding
 * does nothing.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental

/**
 * The row shown when there is no information about the flight.
 */
class FlightInfoEmptyDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewModelExperemental.FlightInfoEmpty, FlightInfoViewModelExperemental, FlightInfoEmptyDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // 24 dp converted to pixels and truncated; for example, density 3 gives 72 px, and density
        // 1.5 gives 36.
        val padding = (24 * parent.resources.displayMetrics.density).toInt()
        val message = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setTextColor(ContextCompat.getColor(context, R.color.flight_info_text_secondary))
            setText(R.string.fstats_empty_view_title)
        }
        return ViewHolder(message)
    }

    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: MutableList<FlightInfoViewModelExperemental>,
        position: Int
    ) = item is FlightInfoViewModelExperemental.FlightInfoEmpty

    /**
     * Nothing to bind: the text is set once in onCreateViewHolder, so every empty row looks the
     * same.
     */
    override fun onBindViewHolder(
        item: FlightInfoViewModelExperemental.FlightInfoEmpty,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
