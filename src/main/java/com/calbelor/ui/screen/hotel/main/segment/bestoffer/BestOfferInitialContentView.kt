/*
 * Shows the initial, still-loading state of the best offer block: a title, either a price text or
 * a price group, and a progress bar. The companion create inflates the layout, gives both shimmer
 * containers the caller's shared animator and stores the action relay. onFinishInflate runs during
 * that inflation and wires the two buttons so that clicks push actions into the relay. bindTo only
 * writes the model into the views, and it can be called again for each new model.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.shimmer.ShimmerLayout
import kotlinx.android.synthetic.main.hl_view_best_offer_initial.view.*

class BestOfferInitialContentView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet),
    ItemView<BestOfferModel.BestOfferInitial> {

    // Set only by create, after inflation has finished, so building this view any other way leaves
    // it unset and a button click would throw.
    private lateinit var uiActions: PublishRelay<Any>

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These listeners are attached before create assigns uiActions, which works because they
        // read the relay only when a click happens.
        offersBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(BestOfferView.Actions.OnShowOffers(isFinal = false))
            }
        })
        bookBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(BestOfferView.Actions.OnBookLoading)
            }
        })
    }

    override fun bindTo(model: BestOfferModel.BestOfferInitial) {
        // The plural form uses nights both to choose the plural and as the format argument, so 3
        // nights gives the "3 nights" variant.
        bestOfferTitle.text = if (model.perNight) {
            resources.getString(R.string.hl_best_price_per_night)
        } else {
            resources.getQuantityString(R.plurals.hl_best_offer_title, model.nights, model.nights)
        }
        // The price group and the plain price are never shown together: the group appears only
        // while the price string is empty.
        priceGroup.isVisible = model.price.isEmpty()
        priceGroup.bindTo(model.priceGroup, model.currencySign)
        price.isVisible = model.price.isNotEmpty()
        price.text = model.price
        // Progress is treated as a fraction of max and truncated, so max 100 with progress 0.378
        // gives 37.
        progressBar.progress = (progressBar.max * model.progress).toInt()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            animator: ValueAnimator,
            uiActions: PublishRelay<Any>
        ): BestOfferInitialContentView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (layoutInflater.inflate(R.layout.hl_view_best_offer_initial, parent, false) as BestOfferInitialContentView)
                .apply {
                    // Both shimmer containers get the same animator, so their shimmer runs in
                    // step.
                    findViewById<ShimmerLayout>(R.id.priceContainer)
                        .valueAnimator = animator
                    findViewById<ShimmerLayout>(R.id.placeholderContainer)
                        .valueAnimator = animator
                    this.uiActions = uiActions
                }
        }
    }
}
