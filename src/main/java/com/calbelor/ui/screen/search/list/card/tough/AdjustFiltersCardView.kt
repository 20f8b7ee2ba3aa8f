/*
 * Renders the ResultsItemModel.AdjustFilters row of the results list as a LinearLayout inflated
 * from a layout.
 */
package com.calbelor.ui.screen.search.list.card.tough

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

/** A card asking to relax the filters shown below it; its text is fixed in the layout. */
class AdjustFiltersCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ItemView<ResultsItemModel.AdjustFilters> {

    /**
     * The model holds nothing used here, so binding does nothing and a recycled view needs no
     * reset.
     */
    override fun bindTo(model: ResultsItemModel.AdjustFilters) = Unit

    companion object {
        fun create(parent: ViewGroup): AdjustFiltersCardView {
            // The view is inflated without attaching to its parent, and the cast throws
            // ClassCastException if the layout's root is not AdjustFiltersCardView.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_card_adjust_filters, parent, false) as AdjustFiltersCardView
        }
    }
}
