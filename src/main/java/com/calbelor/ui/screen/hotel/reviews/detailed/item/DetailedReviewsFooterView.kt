/*
 * Renders the list footer as a button labeled with the review gate's name. Tapping the button
 * pushes an OnGateReviewsClick for that gate onto the relay that create assigned.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.api.model.HotelReview
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction.OnGateReviewsClick
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.Footer
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The constructor requires a non-null AttributeSet, so this view is meant to come from layout
 * inflation rather than direct construction.
 */
class DetailedReviewsFooterView(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<Footer> {

    /**
     * Only create assigns this. A footer built any other way has no relay, and its first click
     * would throw.
     */
    private lateinit var viewActions: PublishRelay<ScreenAction>

    override fun bindTo(model: Footer) {
        val gate: HotelReview.Gate = model.gate
        findViewById<Button>(R.id.allReviewsBtn).text = context.getString(R.string.hl_all_reviews_gate_btn, gate.name)
        // The listener is replaced on each bind, so a recycled footer reports the gate of its
        // latest model, which the closure captures.
        findViewById<Button>(R.id.allReviewsBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnGateReviewsClick(gate))
            }
        })
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<ScreenAction>
        ): DetailedReviewsFooterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be a DetailedReviewsFooterView, or this cast throws. Passing
            // false for attachToRoot leaves adding the view to the list.
            val view = inflater.inflate(R.layout.hl_hotel_review_item_footer, parent, false) as DetailedReviewsFooterView
            view.viewActions = viewActions
            return view
        }
    }
}
