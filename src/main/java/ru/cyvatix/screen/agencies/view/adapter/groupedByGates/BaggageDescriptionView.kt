/*
 * Stacks one freshly inflated BaggageDescriptionItem for each baggage model inside a LinearLayout
 * and forwards the placeholder flag to each item.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import ru.cyvatix.screen.agencies.model.BaggageItemViewModel

class BaggageDescriptionView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet
) : LinearLayout(context, attrSet) {

    fun bindData(
        baggageList: List<BaggageItemViewModel>,
        showEmptyDimensionsPlaceholders: Boolean = false
    ) {
        // Clearing first makes a rebind replace the rows instead of appending to them. An empty
        // list leaves the view with no children.
        removeAllViews()
        baggageList.iterator().forEach {
            BaggageDescriptionItem.create(this).apply {
                bindData(it, showEmptyDimensionsPlaceholders)
            }.let {
                addView(it)
            }
        }
    }
}
