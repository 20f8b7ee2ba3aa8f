/*
 * Shows a horizontal chart of the aircraft types on a flight, with a legend, for
 * FlightAircraftHistoryStats items. The delegate flow is the same as for the other rows: a type
 * check picks it, a layout is inflated and bind fills the holder. bind links the chart to its
 * legend layout on every call. Only when the aircraftsInfo list is not empty does it push
 * frequencies and legend entries into the chart and start the appearance animation. For an empty
 * list, the chart's data is left untouched.
 */
package ru.cyvatix.screen.flightinfo.experemental.delegates

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_info_plane_stats.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.FlightInfoViewModel
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoViewModelExperemental.FlightAircraftHistoryStats
import ru.cyvatix.screen.flightinfo.experemental.delegates.FlightAircraftHistoryDelegate.ViewHolder
import ru.cyvatix.ui.views.flight_stats_new.HorizontalChartView

class FlightAircraftHistoryDelegate :
    AbsListItemAdapterDelegate<FlightAircraftHistoryStats, FlightInfoViewModelExperemental, ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val itemView: View = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_plane_stats, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Selection is by runtime type alone, so the list position does not matter.
     */
    override fun isForViewType(
        item: FlightInfoViewModelExperemental,
        items: List<FlightInfoViewModelExperemental>,
        position: Int
    ): Boolean = item is FlightAircraftHistoryStats

    override fun onBindViewHolder(
        item: FlightAircraftHistoryStats,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(item)
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Inside with, this is the list or null; takeIf maps an empty list to null, so the single
         * null check below covers both the empty and the missing case.
         */
        fun bind(item: FlightAircraftHistoryStats) = with(item.aircraftsInfo.takeIf { it.isNotEmpty() }) {
            // This runs before the data check, so the legend layout is linked even when there is
            // nothing to draw.
            chartView.bindLegend(chartLegendLayout)

            if (this != null) {
                // Both lists are mapped from the same source in the same order, so bar i matches
                // legend entry i; for example, entries with frequencies 5 and 2 give chart data
                // [5, 2] and two legend items in that order.
                val chartData = this.map { it.frequency }
                val legendItems = this.map { it.toLegendItem(itemView.resources) }

                chartView.setData(chartData)
                chartView.legendItems = legendItems
                // A fresh animator is created and started on every bind, so the chart animates
                // again each time the row is rebound.
                chartView.createAppearanceAnimator().start()
            }
        }

        /**
         * The literal aircraft value "other" is replaced by a localized title. A null age gives a
         * null subtitle; otherwise the age is passed both as the plural quantity and as the format
         * argument, so an age of 3 selects the plural form for 3 and shows 3.
         */
        private fun FlightInfoViewModel.AircraftInfo.toLegendItem(resources: Resources): HorizontalChartView.LegendItem =
            HorizontalChartView.LegendItem(
                title = this.aircraft.takeIf { it != "other" } ?: resources.getString(R.string.fstats_other_planes),
                subtitle = age?.let { resources.getQuantityString(R.plurals.flight_stats_plane_age, it, it) }
            )
    }
}
