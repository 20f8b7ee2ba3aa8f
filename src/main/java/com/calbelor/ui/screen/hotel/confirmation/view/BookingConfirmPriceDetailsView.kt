/*
 * Renders a booking's price breakdown. Each bind rebuilds one row per price part, colors the total
 * by offer type, and shows or hides the discount note, the special-offer block and the
 * currency-change button, so a recycled view never keeps the previous model's state. Instances are
 * built through create(), which stores the shared action relay. The relay must be set before the
 * currency button is clicked.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.calbelor.core.R
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PriceDetailsViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PricePartViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.hl_booking_confirm_included_tax_item_layout.view.*
import kotlinx.android.synthetic.main.hl_booking_confirm_price_details_view.view.*

class BookingConfirmPriceDetailsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    ItemView<PriceDetailsViewModel> {

    // Each color is resolved once, on first bind, and then reused across rebinds.
    private val defaultPriceColor: Int by lazy { getColor(R.color.hl_accent) }
    private val discountPriceColor: Int by lazy { getColor(R.color.blue_00A6F4) }
    private val specialOfferPriceColor: Int by lazy { getColor(R.color.red_B3D0021A) }

    // Only create() assigns this. Reading it before that, for example on a currency click in a
    // view inflated some other way, throws UninitializedPropertyAccessException.
    private lateinit var viewActions: PublishRelay<BookingConfirmView.Action>

    override fun bindTo(model: PriceDetailsViewModel, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: PriceDetailsViewModel) {
        // Clearing first stops a rebound view from appending a second set of rows. An empty
        // priceParts list leaves the container empty.
        taxesContainer.removeAllViews()
        model.priceParts.forEach { taxesContainer.addView(createTaxView(it)) }
        fullPriceTextView.text = model.price
        // Each of the three OfferType cases picks its own color. For example, DISCOUNT paints the
        // total with the blue accent.
        fullPriceTextView.setTextColor(
            when (model.offerType) {
                OfferType.SPECIAL_OFFER -> specialOfferPriceColor
                OfferType.DISCOUNT -> discountPriceColor
                OfferType.DEFAULT -> defaultPriceColor
            }
        )
        // Each helper sets its own element's visibility on every bind, in both branches, so the
        // order of these calls does not matter.
        fillDiscount(model.offerType, model.priceBeforeDiscount, model.nights)
        fillSpecialOffer(model.offerType)
        fillCurrencySwap(model.currency)
    }

    private fun createTaxView(pricePartViewModel: PricePartViewModel): View {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because bindTo adds the row itself. The parent is passed only so
        // the row's layout params are generated.
        val view = layoutInflater
            .inflate(R.layout.hl_booking_confirm_included_tax_item_layout, this, false)
        view.titleTextView.text = pricePartViewModel.title
        view.priceTextView.text = pricePartViewModel.price
        return view
    }

    private fun fillDiscount(offerType: OfferType, priceBeforeDiscount: String?, nights: Int) {
        // Both conditions are required. A DISCOUNT offer with a null old price hides the note, and
        // so does any other offer type even when an old price exists.
        if (priceBeforeDiscount != null && offerType == OfferType.DISCOUNT) {
            discountContainer.apply {
                // nights picks the plural form and is also the second format argument. For
                // example, nights = 3 and "120" fill the plural form for 3 with both values.
                discountMessage.text = resources.getQuantityString(R.plurals.hl_prev_price, nights, priceBeforeDiscount, nights)
                isVisible = true
            }
        } else {
            discountContainer.isVisible = false
        }
    }

    private fun fillSpecialOffer(offerType: OfferType) {
        specialOfferContainer.isVisible = offerType == OfferType.SPECIAL_OFFER
    }

    private fun fillCurrencySwap(currency: String?) {
        if (currency != null) {
            // Setting the listener replaces the one from the previous bind, so a click emits a
            // single action.
            changeCurrencyButton.apply {
                isVisible = true
                text = this@BookingConfirmPriceDetailsView.getString(R.string.hl_booking_confirm_change_currency_on, currency)
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // The click goes to every subscriber of the shared relay as
                        // OnCurrencyChangeClick.
                        viewActions.accept(BookingConfirmView.Action.OnCurrencyChangeClick)
                    }
                })
            }
        } else {
            changeCurrencyButton.isVisible = false
        }
    }

    companion object {

        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<BookingConfirmView.Action>
        ): BookingConfirmPriceDetailsView {
            // The layout's root must be this class, or the cast throws ClassCastException.
            val view = (parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(
                    R.layout.hl_booking_confirm_price_details_view,
                    parent,
                    false
                ) as BookingConfirmPriceDetailsView
            return view.apply {
                this.viewActions = viewActions
            }
        }
    }
}
