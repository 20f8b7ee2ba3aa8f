/*
 * Builds the placeholder row shown in the hotel list: create inflates the layout, casts its root
 * to this class, and hands the caller's animator to the name, badges and price shimmer regions, so
 * all three are driven by that one animator.
 */
package com.calbelor.ui.view.hotel.stub

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.ui.view.hotel.R
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.ixdelia.ui.shimmer.ShimmerLayout

class HotelListPlaceholderItemView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ItemView<HotelListPlaceholderItemViewModel>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    companion object {
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): HotelListPlaceholderItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast holds only if the layout's root element is this class, and throws
            // ClassCastException otherwise; attachToRoot is false so the adapter can attach the
            // view itself.
            val view = inflater.inflate(R.layout.hl_view_hotel_list_placeholder_item, parent, false)
                as HotelListPlaceholderItemView
            // Each lookup throws if its id is absent from the inflated layout.
            view.findViewById<ShimmerLayout>(R.id.nameShimmerLayout)!!.valueAnimator = shimmerAnimator
            view.findViewById<ShimmerLayout>(R.id.badgesShimmerLayout)!!.valueAnimator = shimmerAnimator
            view.findViewById<ShimmerLayout>(R.id.priceShimmerLayout)!!.valueAnimator = shimmerAnimator
            return view
        }
    }
}
