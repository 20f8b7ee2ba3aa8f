/*
 * Supplies one adapter delegate per search-results card type. Each delegate decides whether a list
 * item belongs to it and builds the matching card view. Most delegates take no arguments, while
 * the price delegates take a ValueAnimator and the closable distance delegate takes a relay, and
 * each hands its argument to every view it creates.
 */
package com.calbelor.ui.screen.search.list.card

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.card.distancefilter.DistanceFilterCardView
import com.calbelor.ui.screen.search.list.card.distancetarget.DistanceTargetCardView
import com.calbelor.ui.screen.search.list.card.price.PriceFilterCardPlaceholderView
import com.calbelor.ui.screen.search.list.card.price.PriceFilterCardView
import com.calbelor.ui.screen.search.list.card.rating.RatingFilterCardView
import com.calbelor.ui.screen.search.list.card.title.GroupTitleCardView
import com.calbelor.ui.screen.search.list.card.tough.AdjustFiltersCardView
import com.calbelor.ui.screen.search.list.card.tough.ToughFiltersCardView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object ResultsItemDelegates {

    /**
     * Matches only an item equal to the RatingFilter model value; the other equality-based
     * delegates below follow the same rule.
     */
    class RatingFilter : BaseAdapterDelegate<ResultsItemModel.RatingFilter, RatingFilterCardView>() {
        override fun isForViewType(item: Any) = item == ResultsItemModel.RatingFilter

        override fun createView(parent: ViewGroup): RatingFilterCardView = RatingFilterCardView.create(parent)
    }

    class DistanceFilter : BaseAdapterDelegate<ResultsItemModel.DistanceFilter, DistanceFilterCardView>() {
        override fun isForViewType(item: Any) = item == ResultsItemModel.DistanceFilter

        override fun createView(parent: ViewGroup) = DistanceFilterCardView.create(parent)
    }

    /**
     * The animator held here is handed to every price card this delegate creates, so those views
     * all use the one instance.
     */
    class PriceFilter(private val shimmerAnimator: ValueAnimator) :
            BaseAdapterDelegate<ResultsItemModel.PriceFilter, PriceFilterCardView>() {
        override fun isForViewType(item: Any) = item == ResultsItemModel.PriceFilter

        override fun createView(parent: ViewGroup) = PriceFilterCardView.create(parent, shimmerAnimator)
    }

    /**
     * Takes an animator the same way as PriceFilter; passing the same instance to both delegates
     * gives placeholders and loaded cards one shared animator.
     */
    class PriceFilterPlaceholder(private val shimmerAnimator: ValueAnimator) :
            BaseAdapterDelegate<ResultsItemModel.PriceFilterPlaceholder, PriceFilterCardPlaceholderView>() {
        override fun isForViewType(item: Any) = item == ResultsItemModel.PriceFilterPlaceholder

        override fun createView(parent: ViewGroup) = PriceFilterCardPlaceholderView.create(parent, shimmerAnimator)
    }

    /**
     * Every created card gets this relay, so actions from any closable distance card reach the
     * same subscribers.
     */
    class ClosableDistanceFilter(private val viewActions: PublishRelay<Any>) :
            BaseAdapterDelegate<ResultsItemModel.ClosableDistanceFilter, DistanceTargetCardView>() {
        override fun isForViewType(item: Any) = item == ResultsItemModel.ClosableDistanceFilter

        override fun createView(parent: ViewGroup) = DistanceTargetCardView.create(parent, viewActions)
    }

    class AdjustFilters() :
            BaseAdapterDelegate<ResultsItemModel.AdjustFilters, AdjustFiltersCardView>() {
        override fun isForViewType(item: Any) = item == ResultsItemModel.AdjustFilters

        override fun createView(parent: ViewGroup) = AdjustFiltersCardView.create(parent)
    }

    class ToughFilters() :
            BaseAdapterDelegate<ResultsItemModel.ToughFilters, ToughFiltersCardView>() {
        override fun isForViewType(item: Any) = item == ResultsItemModel.ToughFilters

        override fun createView(parent: ViewGroup) = ToughFiltersCardView.create(parent)
    }

    class GroupTitle() :
            BaseAdapterDelegate<ResultsItemModel.GroupTitle, GroupTitleCardView>() {
        /**
         * Uses a type check rather than equality, so any GroupTitle item matches whatever data it
         * carries.
         */
        override fun isForViewType(item: Any) = item is ResultsItemModel.GroupTitle

        override fun createView(parent: ViewGroup) = GroupTitleCardView.create(parent)
    }
}
