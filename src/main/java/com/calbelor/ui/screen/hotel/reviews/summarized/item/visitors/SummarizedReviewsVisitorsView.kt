/*
 * Renders the visitors item of the summarized reviews list: each bind clears the two-column
 * container, then fills it with one row per trip-type entry, followed by an optional language row.
 * Instances come from create, whose cast requires the inflated layout's root to be this class.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.view.TwoColumnsLayout
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.ItemView

class SummarizedReviewsVisitorsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ItemView<SummarizedReviewsModel.Item.Visitors> {

    /**
     * Looked up on every access rather than cached, so it resolves only once inflation has added
     * the child views.
     */
    private val visitorsContainer: TwoColumnsLayout
        get() = findViewById(R.id.visitorsContainer)

    override fun bindTo(model: SummarizedReviewsModel.Item.Visitors) {
        // Clearing first stops a rebound, recycled view from keeping rows from an earlier model.
        visitorsContainer.removeAllViews()
        with(model.visitorsData) {
            val tripTypeViews = tripTypeSplit.map {
                SummarizedReviewsVisitorsItemView.create(visitorsContainer).apply { bindTo(it) }
            }
            visitorsContainer.add(tripTypeViews, 2)
            // When languageSplit is null, no language row is added.
            languageSplit?.let { languageSplit ->
                val langWithDescription = SummarizedReviewsVisitorsItemView.create(visitorsContainer)
                    .apply { bindTo(languageSplit) }
                visitorsContainer.add(langWithDescription, 2)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): SummarizedReviewsVisitorsView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_hotel_rating_item_highlight_visitors, parent, false) as SummarizedReviewsVisitorsView
    }
}
