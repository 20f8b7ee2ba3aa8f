/*
 * Shows the selected gate's name as a clickable label in the detailed reviews list and turns label
 * clicks into screen actions. create inflates the row and hands it the shared action relay, bindTo
 * stores the item the label shows, and the click listener wired once in onFinishInflate reads both
 * at click time, so it keeps working across rebinds.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.synthetic.main.hl_hotel_review_item_gate_selector.view.*

class DetailedReviewsGateSelectorView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    ItemView<DetailedReviewsModel.ViewModel.Item.GateSelector> {

    private var data: DetailedReviewsModel.ViewModel.Item.GateSelector? = null
    private var screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        labelView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // A click before bindTo, or on a view not built by create, sends nothing because
                // data or screenActions is still null; the action carries the whole bound item,
                // not just the gate.
                data?.let { screenActions?.accept(DetailedReviewsModel.ScreenAction.OnGateLabelClick(it)) }
            }
        })
    }

    override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.GateSelector) {
        // Replacing data on each bind makes a recycled view report the item it now shows rather
        // than the one it was first bound to.
        this.data = model
        labelView.text = model.selectedGate.name
    }

    companion object {
        fun create(
            parent: ViewGroup,
            screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
        ): DetailedReviewsGateSelectorView {
            val context = parent.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(
                R.layout.hl_hotel_review_item_gate_selector,
                parent,
                false
            ) as DetailedReviewsGateSelectorView
            // The relay is set after inflation because the inflater builds the view through the
            // two-argument constructor and has no way to pass it.
            view.screenActions = screenActions
            return view
        }
    }
}
