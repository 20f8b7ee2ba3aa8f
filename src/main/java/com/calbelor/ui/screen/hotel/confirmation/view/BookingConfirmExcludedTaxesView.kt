/*
 * Lists the taxes a booking leaves out of its price or, when none are known, shows a hint naming
 * the agency. bindTo picks one of two states from the model and toggles the title, the hint and
 * the tax container to match. In the tax state it inflates one row per tax through createTaxView
 * and adds each row to the container.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.getString

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.view.recycler.ItemView

import kotlinx.android.synthetic.main.hl_booking_confirm_excluded_tax_item_layout.view.priceTextView
import kotlinx.android.synthetic.main.hl_booking_confirm_excluded_taxes_view.view.*

class BookingConfirmExcludedTaxesView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    ItemView<BookingConfirmViewModel.ExcludedTaxesViewModel> {

    override fun bindTo(model: BookingConfirmViewModel.ExcludedTaxesViewModel) {
        when (model) {
            is BookingConfirmViewModel.ExcludedTaxesViewModel.Taxes -> {
                titleTextView.visibility = View.VISIBLE
                hintTextView.visibility = View.GONE
                taxesContainer.visibility = View.VISIBLE
                // The container is cleared first, so rebinding a reused view doesn't append to
                // rows from a previous model. An empty list leaves the container visible but with
                // no rows.
                taxesContainer.removeAllViews()
                model.excludedTaxes.forEach { tax ->
                    taxesContainer.addView(createTaxView(tax))
                }
                setBackgroundResource(R.color.white)
            }
            is BookingConfirmViewModel.ExcludedTaxesViewModel.InfoNotFound -> {
                titleTextView.visibility = View.GONE
                hintTextView.visibility = View.VISIBLE
                taxesContainer.visibility = View.GONE
                // The agency name fills the string's format argument. In this state the background
                // turns transparent, while the tax state sets it to white.
                hintTextView.text = getString(
                    R.string.hl_booking_confirm_excluded_taxes_info_not_found,
                    model.agencyName
                )
                setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    private fun createTaxView(pricePartViewModel: BookingConfirmViewModel.PricePartViewModel): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The row is inflated against this view so it gets matching layout params, but it is not
        // attached here. bindTo adds it to taxesContainer.
        val view = inflater.inflate(R.layout.hl_booking_confirm_excluded_tax_item_layout, this, false) as View
        // Inside with, the bare synthetic names resolve against the inflated row, the innermost
        // receiver, not against this view, so titleTextView here is the row's own title.
        with(view) {
            titleTextView.text = pricePartViewModel.title
            priceTextView.text = pricePartViewModel.price
        }
        return view
    }

    companion object {
        fun create(parent: ViewGroup): BookingConfirmExcludedTaxesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_booking_confirm_excluded_taxes_view, parent, false) as BookingConfirmExcludedTaxesView
        }
    }
}
