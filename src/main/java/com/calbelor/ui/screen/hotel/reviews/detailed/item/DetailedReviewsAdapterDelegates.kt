/*
 * Supplies the adapter delegates for the detailed-reviews list, one for each item kind: header,
 * gate selector, footer, trusted gate and review. Each delegate claims items by their runtime
 * type. The three delegates that take the shared PublishRelay hand it to the views they create.
 * Clicks in those views then come back as ScreenAction values to whoever subscribes to the relay.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ScreenAction
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.Footer
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.GateSelector
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.Header
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.Review
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.TrustedGate
import com.calbelor.ui.screen.hotel.reviews.detailed.item.review.DetailedReviewsItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object DetailedReviewsAdapterDelegates {

    /**
     * Header views get no relay, so a header cannot emit a screen action through this list.
     */
    class HeaderDelegate : BaseAdapterDelegate<Header, DetailedReviewsHeaderView>() {

        override fun isForViewType(item: Any) = item is Header

        override fun createView(parent: ViewGroup) = DetailedReviewsHeaderView.create(parent)
    }

    class GateSelectorDelegate(
        private val screenActions: PublishRelay<ScreenAction>
    ) : BaseAdapterDelegate<GateSelector, DetailedReviewsGateSelectorView>() {

        override fun isForViewType(item: Any) = item is GateSelector

        override fun createView(parent: ViewGroup) = DetailedReviewsGateSelectorView.create(parent, screenActions)
    }

    class FooterDelegate(
        private val screenActions: PublishRelay<ScreenAction>
    ) : BaseAdapterDelegate<Footer, DetailedReviewsFooterView>() {

        override fun isForViewType(item: Any) = item is Footer

        override fun createView(parent: ViewGroup) = DetailedReviewsFooterView.create(parent, screenActions)
    }

    class TrustedGateDelegate : BaseAdapterDelegate<TrustedGate, DetailedReviewsTrustedGateView>() {

        override fun isForViewType(item: Any) = item is TrustedGate

        override fun createView(parent: ViewGroup) = DetailedReviewsTrustedGateView.create(parent)
    }

    /**
     * Unlike the other delegates, it extends AbsListItemAdapterDelegate directly and keeps the
     * review view in a SimpleViewHolder typed on HotelReview.
     */
    class ItemDelegate(
        private val screenActions: PublishRelay<ScreenAction>
    ) : AbsListItemAdapterDelegate<Item, Any, SimpleViewHolder<HotelReview, DetailedReviewsItemView>>() {

        /**
         * Only Review items match. Every other Item subtype returns false, which leaves it to its
         * own delegate.
         */
        override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
            return when (item) {
                is Review -> true
                else -> false
            }
        }

        /**
         * A fresh item view is inflated for each holder the list asks for, and every one of them
         * shares the same relay.
         */
        override fun onCreateViewHolder(parent: ViewGroup) =
            SimpleViewHolder(DetailedReviewsItemView.create(parent, screenActions))

        override fun onBindViewHolder(
            item: Item,
            holder: SimpleViewHolder<HotelReview, DetailedReviewsItemView>,
            payloads: MutableList<Any>
        ) {
            // The cast holds because isForViewType accepts only Review. The holder binds the inner
            // HotelReview, not the Review wrapper.
            holder.bindTo((item as Review).review)
        }
    }
}
