/*
 * Shows the stay summary of a booking confirmation as three rows (guests, arrival and departure),
 * filled from a DatesViewModel. create inflates the layout whose root is this class, and bindTo
 * then fills each row. The three rows use the same child ids, so every lookup is scoped to its own
 * container to reach the right icon, title and subtitle.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cyvatix.common.ui.util.getDrawable
import cyvatix.common.ui.util.getString

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.utils.kotlin.printMediumDateWithoutYear

import kotlinx.android.synthetic.main.hl_booking_confirm_dates_view.view.*

class BookingConfirmDatesView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs),
    ItemView<BookingConfirmViewModel.DatesViewModel> {

    // Each call looks the child views up again and overwrites the icon, title and subtitle of all
    // three rows, so binding a reused view leaves nothing from an earlier model.
    override fun bindTo(model: BookingConfirmViewModel.DatesViewModel) {
        guestsContainer.findViewById<ImageView>(R.id.iconImageView)
            .setImageDrawable(guestsContainer.getDrawable(R.drawable.hl_ic_booking_confirm_guests))
        guestsContainer.findViewById<TextView>(R.id.titleTextView).text = model.guests
        guestsContainer.findViewById<TextView>(R.id.subtitleTextView).text = model.guestsDetails

        arrivalContainer.findViewById<ImageView>(R.id.iconImageView)
            .setImageDrawable(arrivalContainer.getDrawable(R.drawable.hl_ic_booking_confirm_arrival))
        // The arrival and departure titles come from a format string, with the date printed by
        // printMediumDateWithoutYear in the container's context. The guests title uses the model
        // text as is.
        arrivalContainer.findViewById<TextView>(R.id.titleTextView).text = arrivalContainer.getString(
            R.string.hl_booking_confirm_arrival_title_format,
            model.arrival.printMediumDateWithoutYear(arrivalContainer.context)
        )
        arrivalContainer.findViewById<TextView>(R.id.subtitleTextView).text = model.arrivalDetails

        departureContainer.findViewById<ImageView>(R.id.iconImageView)
            .setImageDrawable(departureContainer.getDrawable(R.drawable.hl_ic_booking_confirm_departure))
        departureContainer.findViewById<TextView>(R.id.titleTextView).text = departureContainer.getString(
            R.string.hl_booking_confirm_departure_title_format,
            model.departure.printMediumDateWithoutYear(departureContainer.context)
        )
        departureContainer.findViewById<TextView>(R.id.subtitleTextView).text = model.departureDetails
    }

    companion object {
        fun create(parent: ViewGroup): BookingConfirmDatesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the parent adds the view itself. The cast throws
            // ClassCastException if the layout root isn't this class.
            return inflater.inflate(R.layout.hl_booking_confirm_dates_view, parent, false) as BookingConfirmDatesView
        }
    }
}
