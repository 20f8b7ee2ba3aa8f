/*
 * Adds the punctuality row to the flight info list. The row is a vertical LinearLayout built in
 * code with two TextViews, filled from the item's flightRating on each bind. The whole container
 * is hidden unless both the on-time percent and the mean delay are present.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental

/**
 * How punctual the flight is: its share of on-time arrivals and its mean delay. As on the older
 * flight info screen, the row shows only when both values are known.
 */
class FlightPunctualityDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewModelExperemental.FlightPunctualityDetails, FlightInfoViewModelExperemental, FlightPunctualityDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // 16 dp in pixels, truncated; for example, density 3 gives 48 px of padding on every side.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val container = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(container)
    }

    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: MutableList<FlightInfoViewModelExperemental>,
        position: Int
    ) = item is FlightInfoViewModelExperemental.FlightPunctualityDetails

    override fun onBindViewHolder(
        item: FlightInfoViewModelExperemental.FlightPunctualityDetails,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) = holder.bind(item)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val container = itemView as LinearLayout
        // Children are added in declaration order, so the on-time line sits above the delay line.
        private val onTimeText = TextView(itemView.context).also { container.addView(it) }
        private val delayText = TextView(itemView.context).also { container.addView(it) }

        fun bind(item: FlightInfoViewModelExperemental.FlightPunctualityDetails) {
            val rating = item.flightRating
            val onTime = rating.ontimePercent
            val delay = rating.delayMean
            // Visibility is set on every bind because holders are reused; a row hidden for one
            // item must show again for the next.
            container.isVisible = onTime != null && delay != null
            // Returning early leaves the previous texts in the hidden views; they are overwritten
            // the next time both values are present.
            if (onTime == null || delay == null) return
            val resources = itemView.resources
            // Both values reach the strings through toString(), so their look (decimals for a
            // Double, for example) comes from the number type, not from the resource.
            onTimeText.text = resources.getString(R.string.flight_info_on_time_percent, onTime.toString())
            delayText.text = resources.getString(R.string.flight_info_mean_delay, delay.toString())
        }
    }
}
