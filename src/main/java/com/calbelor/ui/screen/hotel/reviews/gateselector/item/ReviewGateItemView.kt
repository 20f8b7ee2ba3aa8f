/*
 * Shows one review gate as a row with a radio button and the gate's name. Each bind sets both the
 * checked state and the text from the model, so a reused row shows only the latest model.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class ReviewGateItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs),
    ItemView<ReviewGateItemModel> {

    override fun bindTo(model: ReviewGateItemModel) {
        findViewById<RadioButton>(R.id.radioBtn).isChecked = model.checked
        findViewById<TextView>(R.id.gateName).text = model.gate.name
    }

    companion object {
        fun create(parent: ViewGroup): ReviewGateItemView {
            // The cast fails unless the layout's root element is this view type. Passing false for
            // attachToRoot leaves adding the row to the list.
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_review_gate_item, parent, false) as ReviewGateItemView
        }
    }
}
