/*
 * Shimmering loading placeholder for the price filter card in the search results list,
 * implementing ItemView for the placeholder model. create inflates the layout without attaching it
 * to parent and casts its root to this class. It then gives one shared animator to both shimmer
 * areas so they pulse together.
 */
package com.calbelor.ui.screen.search.list.card.price

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.shimmer.ShimmerLayout

class PriceFilterCardPlaceholderView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<ResultsItemModel.PriceFilterPlaceholder> {

    companion object {
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): PriceFilterCardPlaceholderView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast requires the layout's root element to be this class; otherwise a
            // ClassCastException is thrown.
            return (inflater.inflate(R.layout.hl_card_filter_price_placeholder, parent, false) as PriceFilterCardPlaceholderView)
                .apply {
                    // !! throws if either shimmer id is missing from the inflated layout.
                    findViewById<ShimmerLayout>(R.id.textShimmerLayout)!!.valueAnimator = shimmerAnimator
                    findViewById<ShimmerLayout>(R.id.priceShimmerLayout)!!.valueAnimator = shimmerAnimator
                }
        }
    }
}
