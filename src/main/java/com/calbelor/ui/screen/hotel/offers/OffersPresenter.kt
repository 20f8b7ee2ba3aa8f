/*
 * Shows hotel room offers as a flat list of items and handles the user's actions on them. On
 * attach it shows loading and subscribes to the interactor's room model stream; each emission is
 * stored and the list is rebuilt from it. A separate subscription resets the scroll when the
 * filtered offers change, and view actions go to the router, analytics or interactor. Per-room
 * expansion state lives in expandedRoomIds across emissions, and toggling it rebuilds the list
 * from the last stored offersViewModel. setUpOffers depends on offersViewModel, which is set only
 * inside the room model subscription.
 */
package com.calbelor.ui.screen.hotel.offers

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FeatureScope
class OffersPresenter @Inject constructor(
    private val router: HotelScreenRouter,
    private val analytics: HotelAnalytics,
    private val analyticsInteractor: HotelAnalyticsInteractor,
    private val offersInteractor: OffersInteractor,
    private val hotelComponent: HotelComponent,
    private val stringProvider: StringProvider,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<OffersView>() {

    /**
     * Keys are room type ids (-1 for rooms without a type) or hash codes of agency gate names. An
     * id stays here only while its room has more than ALWAYS_EXPANDED_OFFERS_COUNT offers, because
     * prepareRoom removes it otherwise.
     */
    private val expandedRoomIds: MutableSet<Int> = mutableSetOf()
    private lateinit var offersViewModel: OffersViewModel

    init {
        // Sent once per presenter instance at construction, not on each attach.
        analytics.sendEvent(HotelAnalyticsEvent.OnOffersOpened)
    }

    override fun attachView(view: OffersView) {
        super.attachView(view)
        view.showLoading()
        offersInteractor.roomModelStream
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { offersViewModel ->
                    this.offersViewModel = offersViewModel
                    // Each emission replaces the stored model and rebuilds the whole list, keeping
                    // the rooms that are currently expanded.
                    setUpOffers()
                },
                { Timber.w(it) }
            )
        // skip(1) ignores the first emission, so the initial list keeps its scroll position.
        // debounce merges bursts into one reset: three changes 30 ms apart give a single reset 100
        // ms after the last one.
        offersInteractor.filteredOffersStream
            .skip(1L)
            .debounce(100L, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                {
                    view.resetScrollState()
                },
                { Timber.w(it) }
            )
        view.screenActions
            .subscribeUntilDetach(this::handleViewActions, { Timber.w(it) })
    }

    private fun setUpOffers() {
        val model = offersViewModel
        // If no view is attached, the binding is skipped.
        view?.bindTo(model.rooms.toItems(), model.groupByPrice, model.isFiltersInInitialState)
    }

    private fun List<RoomViewModel>.toItems(): List<ListItem> = mutableListOf<ListItem>().apply {
        this@toItems.forEach { model ->
            when (model) {
                is RoomViewModel.RoomModel -> {
                    add(ListItem.RoomHeaderListItem.fromRoomModel(model))
                    // All rooms without a type share id -1, so they expand and collapse together.
                    prepareRoom(model.roomType?.id ?: -1, model.offers, this)
                }
                is RoomViewModel.AgencyModel -> {
                    add(ListItem.RoomHeaderListItem.fromAgencyModel(model))
                    // Agency sections are keyed by the hash of the gate name, in the same id space
                    // as room type ids.
                    prepareRoom(model.gateName.hashCode(), model.offers, this)
                }
                is RoomViewModel.PriceModel -> add(ListItem.OfferListItem(model.offer))
                is RoomViewModel.ToughFilters -> add(ListItem.ToughFiltersListItem)
            }
        }
        // The last footer in the list is shown without a divider
        val lastItem = lastOrNull()
        if (lastItem is ListItem.RoomFooterListItem && lastItem.hasDivider) {
            removeAt(size - 1)
            add(ListItem.RoomFooterListItem(lastItem.roomTypeId, lastItem.text, false))
        }
    }

    private fun prepareRoom(roomId: Int, offers: List<OfferModel>, destination: MutableList<ListItem>) {
        // For example, 5 offers on an expanded room give 5 offer items and a hide footer.
        // Collapsed, they give 2 items and a show-more footer for 3. With 2 offers there are 2
        // items and a footer with null text.
        if (expandedRoomIds.contains(roomId) && offers.size > ALWAYS_EXPANDED_OFFERS_COUNT) {
            destination += offers.map(ListItem::OfferListItem)
            val text = stringProvider.getString(R.string.hl_hide)
            // Footers get a divider only when offers are not grouped by price.
            val hasDivider = !offersViewModel.groupByPrice
            destination += ListItem.RoomFooterListItem(roomId, text, hasDivider)
        } else {
            // Clears the id whenever the room is not shown expanded, so a room that shrinks to two
            // offers starts collapsed if it grows again.
            expandedRoomIds.remove(roomId)
            destination += offers.take(ALWAYS_EXPANDED_OFFERS_COUNT).map(ListItem::OfferListItem)
            val text = if (offers.size <= ALWAYS_EXPANDED_OFFERS_COUNT) {
                null
            } else {
                stringProvider.getString(R.string.hl_show_more, offers.size - ALWAYS_EXPANDED_OFFERS_COUNT)
            }
            val hasDivider = !offersViewModel.groupByPrice
            destination += ListItem.RoomFooterListItem(roomId, text, hasDivider)
        }
    }

    private fun handleViewActions(action: OffersUiAction) {
        when (action) {
            is OffersUiAction.OnToggleExpandClick -> handleRoomExpand(action.roomTypeId)
            is OffersUiAction.OnShowRoomPhotos -> router.openRoomPhotoGallery(action.roomType, action.photos)
            is OffersUiAction.OnBook -> confirmBooking(action.roomId, action.gateId)
            is OffersUiAction.OnOutdatedOfferClicked -> {
                // The outdated-offer details are recorded first, then the event is sent, then the
                // alert is shown.
                analyticsInteractor.fillOutdateOfferData(
                    action.roomId,
                    action.gateId,
                    action.searchTimeStamp,
                    action.expirationTimeout,
                    true
                )
                analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
                router.showOfferOutdatedAlert()
            }
            is OffersUiAction.OnResetFiltersClick -> offersInteractor.resetFilters()
            is OffersUiAction.OnFiltersClick -> {
                // A new filters component is built on every click.
                router.showOffersFilters(hotelComponent.offersComponent().offersFiltersComponentBuilder().build())
            }
        }
    }

    private fun handleRoomExpand(roomId: Int) {
        if (expandedRoomIds.contains(roomId)) {
            expandedRoomIds.remove(roomId)
        } else {
            expandedRoomIds.add(roomId)
        }
        // Rebuilds the list from the stored model and requests no new data.
        setUpOffers()
    }

    private fun confirmBooking(roomId: Int, gateId: Int) {
        // The offer lookup starts only after the analytics fill succeeds, since it is chained in
        // flatMap. Both run on the io scheduler and navigation runs on ui. Any error is only
        // logged, so no navigation happens.
        analyticsInteractor.fillBrowserData(BrowserSource.RATES, roomId, gateId)
            .flatMap { offersInteractor.getOfferById(roomId, gateId) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({
                router.confirmBooking(BookingConfirmInitialData(it, BrowserSource.RATES))
            }, {
                Timber.w(it)
            })
    }

    companion object {
        /**
         * Number of offers shown for a collapsed room, and the threshold above which a room offers
         * expansion.
         */
        private const val ALWAYS_EXPANDED_OFFERS_COUNT = 2
    }
}
