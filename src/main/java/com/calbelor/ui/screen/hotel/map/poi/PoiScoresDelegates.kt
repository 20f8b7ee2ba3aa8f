/*
 * Holds the adapter delegates for the nearby-places list, one per row type. Each delegate claims
 * items by their runtime type in isForViewType and builds its view in createView. The distance and
 * footer delegates also pass the fragment's relay or click callback to each view they create, so
 * clicks reach the fragment.
 */
package com.calbelor.ui.screen.hotel.map.poi

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.map.poi.view.DistanceItemView
import com.calbelor.ui.screen.hotel.map.poi.view.PoiScoreHeaderView
import com.calbelor.ui.screen.hotel.map.poi.view.ScoreItemView
import com.calbelor.ui.screen.hotel.map.poi.view.ShowMoreFooterView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object PoiScoresDelegates {

    class HeaderDelegate :
        BaseAdapterDelegate<HeaderListItem, PoiScoreHeaderView>() {
        /**
         * Matches only HeaderListItem; the four delegates claim different types, so the order they
         * are registered in does not decide which one binds a row.
         */
        override fun isForViewType(item: Any): Boolean = item is HeaderListItem

        override fun createView(parent: ViewGroup): PoiScoreHeaderView = PoiScoreHeaderView.create(parent)
    }

    class PoiScoreDelegate :
        BaseAdapterDelegate<HotelPoiScoreItemViewModel, ScoreItemView>() {
        override fun isForViewType(item: Any): Boolean = item is HotelPoiScoreItemViewModel

        override fun createView(parent: ViewGroup): ScoreItemView = ScoreItemView.create(parent)
    }

    class DistancePoiDelegate(
        private val viewActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<DistanceMapPoiItemViewModel, DistanceItemView>() {
        override fun isForViewType(item: Any): Boolean = item is DistanceMapPoiItemViewModel

        /**
         * Every distance row view gets the same relay, so actions from the rows arrive on the
         * fragment's viewActions.
         */
        override fun createView(parent: ViewGroup): DistanceItemView =
            DistanceItemView.create(parent, viewActions)
    }

    class ShowMoreFooterDelegate(
        private val onClick: (String) -> Unit
    ) : BaseAdapterDelegate<ShowMoreListItem, ShowMoreFooterView>() {

        override fun createView(parent: ViewGroup): ShowMoreFooterView {
            // The footer view receives a callback that takes a String; the fragment wraps that
            // String in a toggle-expand action.
            return ShowMoreFooterView.create(parent, onClick)
        }

        override fun isForViewType(item: Any): Boolean {
            return item is ShowMoreListItem
        }
    }
}
