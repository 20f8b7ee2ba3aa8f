/*
 * Renders one flight or ground-transport segment of a ticket's details as a RecyclerView row
 * through the AdapterDelegates library. The delegate claims only TicketDetailsSegmentFlightItemOld
 * items, inflates the flight layout and hands each item to ViewHolder.bind. Bind fills route,
 * dates, times, duration, carrier logo, baggage and technical stops, then picks a header style by
 * transportation type. Taps on the lowcoster label, the check-in button and the flight-stats
 * button go to the TicketDetailsFlightItemListener given at construction. Each holder remembers
 * its last header style, so a recycled row repaints the header only when the style changes.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_flight_view.view.*

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TechnicalStopModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentFlightItemOld
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TransportationType
import ru.cyvatix.screen.ticketdetails.view.widget.TechnicalStopView
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.StringUtils

class TicketDetailsSegmentFlightDelegateOld(
    val listener: TicketDetailsFlightItemListener
) : AbsListItemAdapterDelegate<TicketDetailsSegmentFlightItemOld, TicketDetailsItem, TicketDetailsSegmentFlightDelegateOld.ViewHolder>() {

    /**
     * Callbacks the row raises. The row only reports strings and positions taken from the bound
     * item and leaves any navigation to the implementer.
     */
    interface TicketDetailsFlightItemListener {
        fun onCheckInClicked(url: String, title: String)
        /**
         * Receives the segment and flight positions stored in the item, not the adapter position
         * of the row.
         */
        fun onFlightInfoClicked(segmentPositionInList: Int, flightPositionInList: Int)
        fun onLowcosterClicked()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.ticket_details_flight_view, parent, false)

        return ViewHolder(view)
    }

    /**
     * The type check alone selects this delegate. List and position are ignored, so every
     * TicketDetailsSegmentFlightItemOld anywhere in the list uses this row.
     */
    override fun isForViewType(
        item: TicketDetailsItem,
        items: MutableList<TicketDetailsItem>,
        position: Int
    ) = item is TicketDetailsSegmentFlightItemOld

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: TicketDetailsSegmentFlightItemOld,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), LayoutContainer {
        /**
         * Exposing the item view as containerView lets the synthetic view accessors used in bind
         * resolve child views on it.
         */
        override val containerView = itemView
        private val context = itemView.context

        // Last applied header style, used to skip restyling the header
        private var currStyle: Int = 0

        init {
            // Set once per holder rather than per bind. Whether a tap reaches the listener is
            // decided by isClickable in setUpAircraftName, which is true only for lowcoster rows.
            containerView.findViewById<TextView>(R.id.tvAircraftName).setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onLowcosterClicked()
                }
            })
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: TicketDetailsSegmentFlightItemOld) {
            with(containerView) {
                tvDepartureName.text = item.departureCity
                // A null airport name still leaves the separating space, so the text then starts
                // with a space before the IATA code.
                tvDepartureAirport.text = "${item.departureAirport ?: ""} ${item.departureIata}"
                tvArrivalName.text = item.arrivalCity
                tvArrivalAirport.text = "${item.arrivalAirport ?: ""} ${item.arrivalIata}"
                // Dates arrive as yyyy-MM-dd strings and times as HH:mm strings; convertDate and
                // convertTime reformat them for display.
                tvDepartureDate.text = item.departureDate.convertDate()
                tvArrivalDate.text = item.arrivalDate.convertDate()
                tvDepartureTime.text = item.departureTime.convertTime()
                tvArrivalTime.text = item.arrivalTime.convertTime()
                tvFlightDuration.text = StringUtils.getDurationString(this@ViewHolder.context, item.duration)
                setUpAircraftName(item.flightTitle, item.isLowcoster)
                setUpTransportationType(item.transportationType, item.segmentPositionInList, item.showFlightInfoButton, item.airlineCode, item.flightNumber)
                loadImage(item.airlineCode, item.flightNumber)
                baggageDescriptionView.bindData(item.baggageDescription)
                // Stops are rebuilt on every bind. An empty list hides the container, so stops
                // from an item bound earlier to this recycled holder don't stay visible.
                if (item.technicalStops.isNotEmpty()) {
                    addTechnicalStops(item.technicalStops)
                } else {
                    llTechnicalStops.visibility = View.GONE
                }
                // The check-in button shows only for a non-null, non-blank URL. Otherwise it is
                // hidden, so a recycled row doesn't keep an earlier item's button.
                if (item.checkInUrl.isNullOrBlank().not()) {
                    btnOnlineCheckIn.visibility = View.VISIBLE
                    btnOnlineCheckIn.setOnClickListener(object : MonkeySafeClickListener() {
                        override fun onSafeClick(v: View) {
                            listener.onCheckInClicked(item.checkInUrl!!, item.airlineName!!)
                        }
                    })
                } else {
                    btnOnlineCheckIn.visibility = View.GONE
                }
                // The listener is replaced on every bind because it captures this item's
                // positions. A listener left from an earlier bind would report another segment.
                btnFlightStats.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        listener.onFlightInfoClicked(item.segmentPositionInList, item.flightPositionInList)
                    }
                })
            }
        }

        /**
         * Both formats use UTC, so parsing and formatting apply no zone shift and the shown day
         * matches the string's date in any device zone. Formatters are built on each call, with
         * short month and weekday names from DateUtils for this context.
         */
        @SuppressLint("SimpleDateFormat")
        private fun String.convertDate(): String {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd").apply {
                timeZone = TimeZone.getTimeZone("Etc/UTC")
            }
            val outDateFormat = SimpleDateFormat("d MMM, EE", DateUtils.getFormatSymbolsShort(itemView.context)).apply {
                timeZone = TimeZone.getTimeZone("Etc/UTC")
            }
            return DateUtils.convertDateFromTo(this, dateFormat, outDateFormat)
        }

        /**
         * Uses the same UTC pairing as convertDate: the HH:mm input is re-rendered in the default
         * time format that DateUtils gives for this context, without shifting the hour.
         */
        @SuppressLint("SimpleDateFormat")
        private fun String.convertTime(): String {
            val dateFormat = SimpleDateFormat("HH:mm").apply {
                timeZone = TimeZone.getTimeZone("Etc/UTC")
            }
            val outDateFormat = DateUtils.getDefaultTimeFormat(itemView.context).apply {
                timeZone = TimeZone.getTimeZone("Etc/UTC")
            }
            return DateUtils.convertDateFromTo(this, dateFormat, outDateFormat)
        }

        private fun setUpAircraftName(aircraftName: String, isLowcost: Boolean) {
            // An empty name clears the text and clickability from the previous bind.
            if (aircraftName.isNotEmpty()) {
                with(itemView) {
                    if (isLowcost) {
                        // An ordered map keeps the name, with its trailing space, ahead of the
                        // lowcoster label. Each piece carries its own color.
                        val spanColorsMap = linkedMapOf(
                            aircraftName + " " to ContextCompat.getColor(context, R.color.ticket_details_flight_text_primary),
                            resources.getString(R.string.ticket_lowcoster) to ContextCompat.getColor(context, R.color.ticket_details_flight_text_accent)
                        )
                        tvAircraftName.text = StringUtils.buildSpannableStringWithCustomTextColorAndFonts(
                            context,
                            spanColorsMap,
                            createTypeFaceMap(aircraftName + " ", resources.getString(R.string.ticket_lowcoster))
                        )
                        tvAircraftName.isClickable = true
                    } else {
                        tvAircraftName.text = aircraftName
                        tvAircraftName.isClickable = false
                    }
                }
            } else {
                itemView.tvAircraftName.text = ""
                itemView.tvAircraftName.isClickable = false
            }
        }

        /**
         * Offsets count within the joined text. For the name "A320", which arrives as "A320 " with
         * length 5, and a label of length L, the array is [5, 5 + L]: exactly the span of the
         * label.
         */
        private fun createTypeFaceMap(aircraftName: String, lowcoster: String) = linkedMapOf(
            R.font.roboto_medium to arrayOf(aircraftName.length, aircraftName.length + lowcoster.length)
        )

        private fun setUpTransportationType(transportationType: TransportationType,
                                            segmentPositionInList: Int,
                                            showFlightInfoButton: Boolean,
                                            airlineCode: String,
                                            flightNumber: String) {
            // The header background must be a GradientDrawable, or the cast throws. Each style
            // recolors it with setColor.
            val bg = itemView.findViewById<LinearLayout>(R.id.headerView).background as GradientDrawable
            when (transportationType) {
                TransportationType.TRAIN -> setTrainStyle(bg, airlineCode, flightNumber)
                TransportationType.BUS -> setBusStyle(bg, airlineCode, flightNumber)
                TransportationType.SAPSAN -> setSapsanStyle(bg, flightNumber)
                TransportationType.DEFAULT -> setDefaultStyle(bg, segmentPositionInList, showFlightInfoButton, airlineCode, flightNumber)
            }
        }

        private fun setTrainStyle(headerBg: GradientDrawable, airlineCode: String, flightNumber: String) {
            with(itemView) {
                // Icon, color, button and alert are set only when the style changes. Carrier text
                // differs per item, so it is set on every bind.
                if (currStyle != VIEW_STYLE_TRAIN) {
                    currStyle = VIEW_STYLE_TRAIN
                    ivTransportationType.setImageResource(R.drawable.ic_railway_station)
                    headerBg.setColor(ContextCompat.getColor(context, R.color.red_FF596C))
                    btnFlightStats.visibility = View.GONE
                    ivAlert.visibility = View.VISIBLE
                    tvAlert.visibility = View.VISIBLE
                    tvAlert.setText(R.string.transportation_alert_train)
                }
                tvCarrierInfo.text = resources.getString(R.string.ticket_train_text, airlineCode, flightNumber)
            }
        }

        private fun setSapsanStyle(headerBg: GradientDrawable, flightNumber: String) {
            with(itemView) {
                if (currStyle != VIEW_STYLE_SAPSAN) {
                    currStyle = VIEW_STYLE_SAPSAN
                    ivTransportationType.setImageResource(R.drawable.ic_railway_station)
                    headerBg.setColor(ContextCompat.getColor(context, R.color.red_E31B1B))
                    btnFlightStats.visibility = View.GONE
                    bottomMarginView.visibility = View.VISIBLE
                    ivAlert.visibility = View.GONE
                    tvAlert.visibility = View.GONE
                }
                tvCarrierInfo.text = resources.getString(R.string.ticket_sapsan_text, flightNumber)
            }
        }

        private fun setBusStyle(headerBg: GradientDrawable, airlineCode: String, flightNumber: String) {
            with(itemView) {
                if (currStyle != VIEW_STYLE_BUS) {
                    currStyle = VIEW_STYLE_BUS
                    ivTransportationType.setImageResource(R.drawable.ic_bus_station)
                    headerBg.setColor(ContextCompat.getColor(context, R.color.red_FF596C))
                    btnFlightStats.visibility = View.GONE
                    ivAlert.visibility = View.VISIBLE
                    tvAlert.visibility = View.VISIBLE
                    tvAlert.setText(R.string.transportation_alert_bus)
                }
                tvCarrierInfo.text = resources.getString(R.string.ticket_bus_text, airlineCode, flightNumber)
            }
        }

        private fun setDefaultStyle(headerBg: GradientDrawable,
                                    segmentPositionInList: Int,
                                    showFlightInfoButton: Boolean,
                                    airlineCode: String,
                                    flightNumber: String) {
            with(itemView) {
                // The default style key is the header color plus VIEW_STYLE_DEFAULT. Segment 1 and
                // the other segments get different colors and so different keys, and switching
                // between them repaints the header.
                val newViewStyle = getSegmentHeaderColor(segmentPositionInList)
                if (currStyle != (newViewStyle + VIEW_STYLE_DEFAULT)) {
                    currStyle = newViewStyle + VIEW_STYLE_DEFAULT
                    ivTransportationType.setImageResource(R.drawable.ic_plane_diag)
                    headerBg.setColor(newViewStyle)
                    ivAlert.visibility = View.GONE
                    tvAlert.visibility = View.GONE
                }
                // Unlike the icon and color, button visibility depends on the item, so it is set
                // outside the style check.
                btnFlightStats.isVisible = showFlightInfoButton
                tvCarrierInfo.text = resources.getString(R.string.ticket_flight_text, airlineCode, flightNumber)
            }
        }

        private fun loadImage(airlineCode: String, flightNumber: String) {
            with(itemView) {
                // A flight number that isn't all digits, such as "12A", becomes null before it
                // goes to the logo URL builder.
                val flightNum = flightNumber.toIntOrNull()

                val imageUrl = ImageUrlProvider.airlineLogoImage(
                    airlineCode,
                    flightNum,
                    resources.getDimensionPixelSize(R.dimen.airline_logo_width),
                    resources.getDimensionPixelSize(R.dimen.airline_logo_height),
                    (context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
                )
                ivCarrierLogo.setImageURI(imageUrl)
            }
        }

        private fun addTechnicalStops(stops: List<TechnicalStopModel>) {
            // Clearing first stops recycled rows from stacking stops from earlier binds on top of
            // the new ones.
            itemView.llTechnicalStops.removeAllViews()
            stops.forEach {
                itemView.llTechnicalStops.addView(createTechnicalStopView(it))
            }
            itemView.llTechnicalStops.visibility = View.VISIBLE
        }

        private fun createTechnicalStopView(technicalStopModel: TechnicalStopModel) =
            TechnicalStopView.Factory.create(itemView.llTechnicalStops).apply {
                with(technicalStopModel) {
                    setData(iata, airportName)
                }
            }

        /**
         * Only position 1 gets the variant color. For example, segments 0, 1 and 2 get background,
         * variant and background.
         */
        private fun getSegmentHeaderColor(segmentPositionInList: Int) =
            if (segmentPositionInList != 1)
                ContextCompat.getColor(itemView.context, R.color.ticket_details_flight_header_background)
            else
                ContextCompat.getColor(itemView.context, R.color.ticket_details_flight_header_background_variant)
    }

    /**
     * Header style ids kept in currStyle. The fixed ids must differ from each other and from the
     * starting value 0, so the first bind of a holder always applies a style.
     */
    companion object {
        const val VIEW_STYLE_TRAIN = 1
        const val VIEW_STYLE_BUS = 2
        const val VIEW_STYLE_DEFAULT = 3
        const val VIEW_STYLE_SAPSAN = 4
    }
}
