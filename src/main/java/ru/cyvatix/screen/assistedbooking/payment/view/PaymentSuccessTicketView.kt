/*
 * Shows a successful payment's ticket: the booking reference, one origin-destination row per
 * flight, and the carrier logos. The constructor inflates the layout, and `setData` then fills it.
 */
package ru.cyvatix.screen.assistedbooking.payment.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cyvatix.common.ui.util.inflate
import cyvatix.flights.booking.assisted.repository.model.PaymentSuccessTicketModel
import kotlinx.android.synthetic.main.payment_success_flight_item.view.*
import kotlinx.android.synthetic.main.payment_success_ticket_view.view.*
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.screen.results.view.AirlineLogoView

class PaymentSuccessTicketView(
    context: Context?,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.payment_success_ticket_view, this)
    }

    fun setData(data: PaymentSuccessTicketModel) {
        tvPnrNumber.text = data.pnr
        // Each call appends rows to the container and does not clear it, so calling this twice
        // shows every flight twice.
        data.flights.forEach(::addFlightView)
        // Gravity is set before `setData`, so the logos are laid out centred.
        ivCarrierLogo.logoGravity = ImageUrlProvider.Gravity.CENTER
        ivCarrierLogo.setData(
            data.flightNumbers
                .map { FlightMeta(it.number, it.iata, FlightMeta.VehicleType.PLANE) }
        )
    }

    /**
     * Inflates one flight row under the container, fills its texts, and then adds it to the
     * container.
     */
    private fun addFlightView(flight: PaymentSuccessTicketModel.Flight) {
        (vFlightsContainer.inflate(R.layout.payment_success_flight_item) as LinearLayout)
            .apply {
                tvOrigin.text = flight.origin
                tvDestination.text = flight.destination
            }
            .also { vFlightsContainer.addView(it) }
    }
}
