/*
 * Asks the user to confirm an alternative route, showing origin, destination and a travel date or
 * date range, and runs a callback on confirmation. The companion create sets the trip fields and
 * listener on a new instance, and onViewCreated builds the message from them. create must run
 * before display, or reading the lateinit fields throws.
 */
package ru.cyvatix.ui.dialogs.results

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View

import com.ixdelia.utils.kotlin.timeUTC

import org.threeten.bp.LocalDate

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class AlternativeRouteDialog : AsAlertDialog() {

    private lateinit var listener: () -> Unit

    private lateinit var originName: String
    private lateinit var destinationName: String
    private lateinit var departureDate: LocalDate
    private var returnDate: LocalDate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the fields and listener set by
        // create are still there after rotation.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.cheaper_flights_alternative_route_dialog_title)
        setMessage(message)
        setPositiveBtnText(R.string.cheaper_flights_alternative_route_dialog_submit)
        setNegativeBtnText(R.string.cheaper_flights_alternative_route_dialog_cancel)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        listener()
    }

    private val message: String
        get() {
            // With a return date the message shows an abbreviated-month date range; without one,
            // only the departure date is formatted. FORMAT_UTC formats the millis in UTC rather
            // than the device zone.
            val date = returnDate?.let { returnDate ->
                DateUtils.formatDateRange(
                    context,
                    departureDate.timeUTC,
                    // An end at midnight counts as exclusive, so the range ends at the next day's start.
                    returnDate.plusDays(1).timeUTC,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_UTC
                )
            } ?: DateUtils.formatDateTime(
                context,
                departureDate.timeUTC,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_UTC
            )

            // Origin "Moscow" and destination "Sochi" give "Moscow - Sochi" on the first line and
            // the date text on the second.
            return "$originName - $destinationName\n$date"
        }

    companion object {

        fun create(
            originName: String,
            destinationName: String,
            departureDate: LocalDate,
            returnDate: LocalDate?,
            confirmListener: () -> Unit
        ) = AlternativeRouteDialog().apply {
            listener = confirmListener
            this.originName = originName
            this.destinationName = destinationName
            this.departureDate = departureDate
            this.returnDate = returnDate
        }
    }
}
