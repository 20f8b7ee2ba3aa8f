/*
 * Plugs placeholder rows into the recycler adapter: only the placeholder object is matched, and
 * each row view comes from HotelListPlaceholderItemView.create, all sharing the one animator given
 * to this delegate.
 */
package com.calbelor.ui.view.hotel.stub

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

open class HotelListPlaceholderItemDelegate(
    protected val shimmerAnimator: ValueAnimator
) : BaseAdapterDelegate<HotelListPlaceholderItemViewModel, HotelListPlaceholderItemView>() {

    override fun isForViewType(item: Any): Boolean {
        return item is HotelListPlaceholderItemViewModel
    }

    override fun createView(parent: ViewGroup): HotelListPlaceholderItemView {
        return HotelListPlaceholderItemView.create(parent, shimmerAnimator)
    }

}
