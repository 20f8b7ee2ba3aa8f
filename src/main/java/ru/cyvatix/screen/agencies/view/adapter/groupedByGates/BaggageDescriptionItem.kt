/*
 * Builds one baggage row: a TicketBaggageView filled from the model's baggage description and an
 * optional title block above it. The create function inflates the row, and bindData then looks up
 * the child views by id on each call and sets their contents. A null title hides the whole title
 * group, and any other title is written into the destination text and shown.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.BaggageItemViewModel
import ru.cyvatix.screen.ticketdetails.view.widget.TicketBaggageView

class BaggageDescriptionItem(
    context: Context,
    attrSet: AttributeSet?
) : ConstraintLayout(context, attrSet) {

    companion object {

        /**
         * The cast only succeeds if the layout's root element is this class. Because attachToRoot
         * is false, the parent supplies layout params but does not add the row, so the caller must
         * add it itself.
         */
        fun create(parent: ViewGroup): BaggageDescriptionItem {
            return parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).run {
                this as LayoutInflater
                inflate(
                    R.layout.item_agencies_baggage_description,
                    parent,
                    false
                ) as BaggageDescriptionItem
            }
        }
    }

    fun bindData(
        baggageViewModel: BaggageItemViewModel,
        showEmptyDimensionsPlaceholders: Boolean = false
    ) {
        findViewById<TicketBaggageView>(R.id.baggageView).apply {
            bindData(baggageViewModel.baggageDescription)
            // The placeholder mode is only switched on here, so passing false leaves the view's
            // existing dimension setting as it was.
            if (showEmptyDimensionsPlaceholders) {
                showDimensionsFixedSize(showEmptyDimensionsPlaceholders)
            }
        }

        // Hiding the Group hides every view it references, so a row without a title keeps no empty
        // header space.
        if (baggageViewModel.title == null) {
            findViewById<Group>(R.id.baggageTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.destinationText).text = baggageViewModel.title
            findViewById<Group>(R.id.baggageTitle).visibility = View.VISIBLE
        }
    }
}
