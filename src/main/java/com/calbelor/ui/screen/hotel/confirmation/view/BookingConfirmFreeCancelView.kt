/*
 * Shows the free-cancellation hint of a booking confirmation by writing the model's text into the
 * hint description inside freeCancelHintContainer.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.view.recycler.ItemView

import kotlinx.android.synthetic.main.hl_booking_confirm_free_cancel_view.view.*

class BookingConfirmFreeCancelView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    ItemView<BookingConfirmViewModel.FreeCancelViewModel> {

    override fun bindTo(model: BookingConfirmViewModel.FreeCancelViewModel) {
        // Only the Content variant sets text. Any other variant changes nothing, so the
        // description keeps whatever it showed before.
        when (model) {
            is BookingConfirmViewModel.FreeCancelViewModel.Content -> {
                freeCancelHintContainer.findViewById<TextView>(R.id.hintDescription).text = model.text
            }
            else -> {}
        }
    }

    companion object {

        fun create(parent: ViewGroup): BookingConfirmFreeCancelView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the parent attaches the view itself. The cast fails with
            // ClassCastException unless the layout root is this class.
            return inflater.inflate(R.layout.hl_booking_confirm_free_cancel_view, parent, false) as BookingConfirmFreeCancelView
        }
    }
}
