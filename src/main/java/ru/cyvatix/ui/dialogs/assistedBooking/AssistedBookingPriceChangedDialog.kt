/*
 * Shows a non-cancelable alert telling the user that the booking price changed, either as a new
 * total or as the amount it went up or down. create() stores the change in the arguments and keeps
 * the two button callbacks in plain fields. onViewCreated reads the change and sets the title,
 * message and button texts. Each button click runs the base handling first and then its optional
 * callback.
 */
package ru.cyvatix.ui.dialogs.assistedBooking

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import cyvatix.flights.booking.assisted.repository.model.BookingError
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.utils.PriceUtil
import kotlin.math.abs

class AssistedBookingPriceChangedDialog : AsAlertDialog() {

    /**
     * create() puts it in the arguments, so a dialog the system restores shows the same change
     * (without the callbacks, so its buttons only dismiss it); a dialog built any other way throws
     * in onViewCreated.
     */
    private val priceChange by lazy {
        requireArguments().getSerializable(ARG_PRICE_CHANGE) as BookingError.PriceChangedError.PriceChange
    }
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches cannot close it, so the user has to choose one of the
        // two buttons.
        setCancelable(false)
        setTitle(R.string.assisted_booking_price_changed_dialog_title)
        setMessage(priceChange)
        setPositiveBtnText(R.string.assisted_booking_price_changed_dialog_positive)
        setNegativeBtnText(R.string.assisted_booking_price_changed_dialog_negative)
    }

    private fun setMessage(priceChange: BookingError.PriceChangedError.PriceChange) {
        // NewPrice shows the full new price, while Delta shows only the size of the change, with
        // wording picked by its sign.
        when (priceChange) {
            is BookingError.PriceChangedError.PriceChange.NewPrice -> {
                val string = resources.getString(
                    R.string.assisted_booking_price_changed_dialog_new_price_message,
                    PriceUtil.formatPriceInCurrency(priceChange.newPrice, priceChange.currency)
                )
                setMessage(string)
            }
            is BookingError.PriceChangedError.PriceChange.Delta -> {
                // Only a negative delta counts as a decrease, so zero gets the increased text. For
                // example, -1500 picks the decreased message and 0 picks the increased one.
                val stringRes = when {
                    priceChange.delta < 0 -> R.string.assisted_booking_price_changed_dialog_decreased_message
                    else -> R.string.assisted_booking_price_changed_dialog_increased_message
                }
                // abs drops the sign because the chosen string already says which way the price
                // moved, so a delta of -1500 is formatted as 1500.
                val string = resources.getString(
                    stringRes,
                    PriceUtil.formatPriceInCurrency(abs(priceChange.delta), priceChange.currency)
                )
                setMessage(string)
            }
        }
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        // The callback is null when none was passed to create(), and after the system restores the
        // dialog.
        positiveClick?.invoke()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        negativeClick?.invoke()
    }

    companion object {
        private const val ARG_PRICE_CHANGE = "price_change"

        /**
         * Both callbacks default to null, so by default the buttons do only what the base class
         * does.
         */
        fun create(
            priceChange: BookingError.PriceChangedError.PriceChange,
            positiveClick: (() -> Unit)? = null,
            negativeClick: (() -> Unit)? = null
        ): AssistedBookingPriceChangedDialog {
            return AssistedBookingPriceChangedDialog().also {
                // The read in priceChange uses getSerializable, so the value has to round-trip as
                // a Serializable.
                it.arguments = bundleOf(ARG_PRICE_CHANGE to priceChange)
                it.positiveClick = positiveClick
                it.negativeClick = negativeClick
            }
        }
    }
}
