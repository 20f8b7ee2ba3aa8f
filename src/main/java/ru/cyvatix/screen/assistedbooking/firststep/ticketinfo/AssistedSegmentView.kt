/*
 * Fills one flight segment row from an AssistedSegmentViewModel. Departure and arrival times and
 * dates arrive as server strings and are reformatted for display. Cities, airport names and codes
 * are written into child TextViews, and one AssistedStopOverView is inflated for each stopover.
 * Every child is looked up with findViewById on this view, so setData works only after the
 * layout's children exist. All parsing and printing use UTC, so the shown values match the server
 * text with no shift by the device time zone.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.getString
import java.text.SimpleDateFormat
import java.util.TimeZone
import ru.cyvatix.base.R
import ru.cyvatix.utils.DateUtils

class AssistedSegmentView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * It may be called again on the same view: text fields are overwritten, and stopover rows are
     * rebuilt from scratch.
     */
    fun setData(viewModel: AssistedSegmentViewModel) {
        findViewById<TextView>(R.id.tvDepartureTime).text = convertTime(viewModel.departureTime)
        findViewById<TextView>(R.id.tvDepartureDate).text = convertDate(viewModel.departureDate)
        findViewById<TextView>(R.id.tvDepartureName).text = viewModel.departureCity
        findViewById<TextView>(R.id.tvDepartureAirport).text = getString(
            R.string.assisted_segment_airport_name,
            viewModel.departureAirport,
            viewModel.departureIata
        )
        findViewById<TextView>(R.id.tvArrivalTime).text = convertTime(viewModel.arrivalTime)
        findViewById<TextView>(R.id.tvArrivalDate).text = convertDate(viewModel.arrivalDate)
        findViewById<TextView>(R.id.tvArrivalName).text = viewModel.arrivalCity
        findViewById<TextView>(R.id.tvArrivalAirport).text = getString(
            R.string.assisted_segment_airport_name,
            viewModel.arrivalAirport,
            viewModel.arrivalIata
        )
        setUpStopovers(viewModel.stopovers)
    }

    private fun setUpStopovers(stopovers: List<AssistedStopOverViewModel>) {
        // Clearing first stops repeated setData calls from stacking old stopover rows, and an
        // empty list leaves the container empty.
        findViewById<LinearLayout>(R.id.stopoversLayout).removeAllViews()

        stopovers.forEach {
            val layout = findViewById<LinearLayout>(R.id.stopoversLayout)
            val inflater = layout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Passing the container as parent with attachToRoot false gives the row the
            // container's layout params, and the root of view_assisted_stopover must be an
            // AssistedStopOverView or this cast throws.
            val stopOver = inflater.inflate(R.layout.view_assisted_stopover, layout, false) as AssistedStopOverView
            findViewById<LinearLayout>(R.id.stopoversLayout).addView(stopOver)
            stopOver.setData(it)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun convertDate(date: String): String {
        val serverDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // One UTC zone on both formats means the parsed calendar day prints as the same day, shown
        // as day without leading zero, short month and short weekday.
        val timeZone = TimeZone.getTimeZone("Etc/UTC")
        serverDateFormat.timeZone = timeZone
        val viewDateFormat = SimpleDateFormat("d MMM, EE", DateUtils.getFormatSymbolsShort(context))
        viewDateFormat.timeZone = timeZone
        return DateUtils.convertDateFromTo(date, serverDateFormat, viewDateFormat)
    }

    @SuppressLint("SimpleDateFormat")
    private fun convertTime(time: String): String {
        // An input like 09:30 parses as that time on the epoch day, and with both sides in UTC it
        // prints as 09:30 in whatever pattern getDefaultTimeFormat returns.
        val serverTimeFormat = SimpleDateFormat("HH:mm")
        serverTimeFormat.timeZone = TimeZone.getTimeZone("Etc/UTC")
        val viewTimeFormat = DateUtils.getDefaultTimeFormat(context)
        // The zone is set on the returned format itself, so that object is changed.
        viewTimeFormat.timeZone = TimeZone.getTimeZone("Etc/UTC")
        return DateUtils.convertDateFromTo(time, serverTimeFormat, viewTimeFormat)
    }
}
