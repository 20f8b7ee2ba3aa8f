/*
 * Shows a review provider's logo in a trusted-gate row of the detailed reviews list, loading the
 * image by URL through Fresco. bindTo hands the model's logo URL to setUpLogo, which builds a
 * controller for the logo view, and create inflates the row layout.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView

import kotlinx.android.synthetic.main.hl_hotel_review_item_trusted_gate.view.*

class DetailedReviewsTrustedGateView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs),
    ItemView<DetailedReviewsModel.ViewModel.Item.TrustedGate> {

    override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.TrustedGate) {
        setUpLogo(model.logoUrl)
    }

    private fun setUpLogo(logoUrl: String?) {
        // The view's current controller is passed as the old one so Fresco can reuse it when a
        // recycled row is rebound; a null logoUrl goes to the builder unchanged.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(logoUrl)
            .setOldController(providerLogo.controller)
            .build()
        providerLogo.controller = controller
    }

    companion object {
        fun create(parent: ViewGroup): DetailedReviewsTrustedGateView {
            val context = parent.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast throws if the layout's root is not this class.
            return inflater.inflate(
                R.layout.hl_hotel_review_item_trusted_gate,
                parent,
                false
            ) as DetailedReviewsTrustedGateView
        }
    }
}
