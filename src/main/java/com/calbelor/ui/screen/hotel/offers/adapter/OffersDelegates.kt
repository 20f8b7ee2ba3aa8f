/*
 * Adapter delegates that map each list item kind to its row view, with one delegate per kind. Each
 * delegate claims items through isForViewType and builds its view with the shared relay. Clicks
 * inside any row therefore reach the same stream of OffersUiAction events that the adapter was
 * constructed with.
 */
package com.calbelor.ui.screen.hotel.offers.adapter

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferView
import com.calbelor.ui.screen.hotel.offers.view.room.RoomFooterView
import com.calbelor.ui.screen.hotel.offers.view.room.RoomHeaderView
import com.calbelor.ui.screen.hotel.offers.view.room.ToughRoomFiltersView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object OffersDelegates {

    class RoomHeaderDelegate(private val uiActions: PublishRelay<OffersUiAction>) :
        BaseAdapterDelegate<ListItem.RoomHeaderListItem, RoomHeaderView>() {

        /**
         * The view gets the relay once, when it is created rather than on each bind, so the same
         * stream serves the view across recycling.
         */
        override fun createView(parent: ViewGroup): RoomHeaderView =
            RoomHeaderView.create(parent, uiActions)

        override fun isForViewType(item: Any): Boolean =
            item is ListItem.RoomHeaderListItem

    }

    class OfferDelegate(private val uiActions: PublishRelay<OffersUiAction>) :
        BaseAdapterDelegate<ListItem.OfferListItem, OfferView>() {

        override fun createView(parent: ViewGroup): OfferView =
            OfferView.create(parent, uiActions)

        override fun isForViewType(item: Any): Boolean = item is ListItem.OfferListItem

    }

    class RoomFooterDelegate(private val uiActions: PublishRelay<OffersUiAction>) :
        BaseAdapterDelegate<ListItem.RoomFooterListItem, RoomFooterView>() {

        override fun createView(parent: ViewGroup): RoomFooterView =
            RoomFooterView.create(parent, uiActions)

        override fun isForViewType(item: Any): Boolean =
            item is ListItem.RoomFooterListItem

    }

    class ToughFiltersDelegate(private val uiActions: PublishRelay<OffersUiAction>) :
        BaseAdapterDelegate<ListItem.ToughFiltersListItem, ToughRoomFiltersView>() {

        override fun createView(parent: ViewGroup): ToughRoomFiltersView =
            ToughRoomFiltersView.create(parent, uiActions)

        /**
         * This compares with equals against a single value rather than checking the type, so only
         * that one instance matches. It is referenced without a constructor call, as an object
         * would be.
         */
        override fun isForViewType(item: Any): Boolean =
            item == ListItem.ToughFiltersListItem

    }
}
