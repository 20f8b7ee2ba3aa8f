/*
 * Maps each picker item type to the view that draws it. Every delegate but the group title one
 * passes the fragment's relay to its view, so taps on locations, points and POIs reach the
 * presenter. Titles get no relay and send no actions.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import android.view.ViewGroup

import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.DestinationPoint
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.GroupTitle
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.Poi
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.UserLocation
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.targetpicker.item.DestinationPointView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.GroupTitleView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.PoiView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.UserLocationView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object DistanceTargetPickerItemDelegates {

    /**
     * Matches only the single UserLocation object.
     */
    class UserLocationDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<UserLocation, UserLocationView>() {
        override fun createView(parent: ViewGroup): UserLocationView = UserLocationView.create(parent, viewActions)

        /**
         * Type checks select the delegate, so each model class needs exactly one matching delegate
         * here.
         */
        override fun isForViewType(item: Any): Boolean = item is UserLocation
    }

    class PoiDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<Poi, PoiView>() {
        override fun createView(parent: ViewGroup): PoiView = PoiView.create(parent, viewActions)
        override fun isForViewType(item: Any): Boolean = item is Poi
    }

    /**
     * Checks for the DestinationPoint base type, so both SearchPoint and MapPoint rows use this
     * delegate and DestinationPointView.
     */
    class MapPointDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<DestinationPoint, DestinationPointView>() {
        override fun createView(parent: ViewGroup): DestinationPointView = DestinationPointView.create(parent, viewActions)
        override fun isForViewType(item: Any): Boolean = item is DestinationPoint
    }

    /**
     * Headers have no relay, so nothing in a title row can emit a ViewAction.
     */
    class GroupTitleDelegate : BaseAdapterDelegate<GroupTitle, GroupTitleView>() {
        override fun createView(parent: ViewGroup): GroupTitleView = GroupTitleView.create(parent)
        override fun isForViewType(item: Any): Boolean = item is GroupTitle
    }
}
