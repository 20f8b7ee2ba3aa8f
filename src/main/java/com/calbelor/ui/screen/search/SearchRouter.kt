/*
 * Routes navigation for the search feature, choosing between a tablet side panel and phone screens
 * or bottom sheets based on the device type. Actions go through an app router, an external search
 * navigator, or a tablet navigator assigned to tabletNavigator. Several actions also push a
 * NavigationEvent onto a relay that observers read through observeNavigationEvents. The router
 * also acts as the hotel screen's external router and passes itself into each hotel fragment it
 * creates.
 */
package com.calbelor.ui.screen.search

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.filters.FiltersFragment
import com.calbelor.ui.screen.filters.widget.sortchoice.SortChoiceFragment
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.gates.GatesFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet.HotelGroupBottomSheetFragment
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.side.HotelGroupSideFragment
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

@FeatureScope
class SearchRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val deviceInfo: DeviceInfo,
    private val externalNavigator: SearchFeatureExternalNavigator,
    private val searchParams: SearchParams,
    private val strings: StringProvider
) : HotelExternalRouter {

    /**
     * Assigned from outside the class and used only through safe calls, so tablet side-panel
     * actions are skipped while it is null.
     */
    internal var tabletNavigator: SearchTabletNavigator? = null

    /**
     * A PublishRelay keeps no history and cannot terminate, so subscribers only see events emitted
     * after they subscribe.
     */
    private val navigationEventStream = PublishRelay.create<NavigationEvent>()

    fun observeNavigationEvents(): Observable<NavigationEvent> = navigationEventStream

    /**
     * The event is emitted before navigation on both device types. On phones the bottom sheet is
     * closed first, and then the hotel screen is opened full screen.
     */
    override fun openHotel(initialData: HotelScreenInitialData) {
        navigationEventStream.accept(NavigationEvent.OnHotelOpen(initialData))
        if (deviceInfo.isTablet) {
            tabletNavigator?.showSideDetails(HotelFragment.create(initialData, this))
        } else {
            collapseBottomSheet()
            appRouter.openScreen(HotelFragment.create(initialData, this))
        }
    }

    /**
     * Only tablets react here; on phones this call does nothing.
     */
    override fun handleHotelBackPressed() {
        if (deviceInfo.isTablet) {
            resetSideDetails()
        }
    }

    fun dismissSearch() {
        appRouter.backToRoot(true)
    }

    fun openSortChoice() {
        appRouter.openModalBottomSheet(
            SortChoiceFragment.create(),
            strings.getString(R.string.hl_sorting)
        )
    }

    fun showSearchForm(fromBack: Boolean) {
        if (deviceInfo.isPhone) {
            collapseBottomSheet()
        }
        // A copy with selection set to null is passed on only when the selection is non-empty. The
        // injected searchParams field stays unchanged. For example, an empty or null selection
        // passes the original object as it is.
        val searchParams = if (searchParams.additionalData.selection.isNullOrEmpty()) {
            searchParams
        } else {
            searchParams.copy(
                additionalData = searchParams.additionalData.copy(
                    selection = null
                )
            )
        }
        externalNavigator.openSearchForm(searchParams, fromBack)
    }

    /**
     * Emits the event first, then closes any open hotel view through closeHotel.
     */
    fun handleStateChanged() {
        navigationEventStream.accept(NavigationEvent.OnStateChanged)
        closeHotel()
    }

    fun openRateUsDialog(rateUsConfig: RateUsConfig) {
        // Any rate mode other than OFF opens the dialog; OFF makes the call do nothing.
        if (rateUsConfig.rateMode != RateMode.OFF) {
            externalNavigator.openRateUsDialog(rateUsConfig)
        }
    }

    fun closeRateUsDialog() {
        externalNavigator.closeRateUsDialog()
    }

    fun openFilters() {
        // Only the tablet path emits OnFiltersOpen. Phones open FiltersFragment as an overlay
        // without emitting any event.
        if (deviceInfo.isTablet) {
            navigationEventStream.accept(NavigationEvent.OnFiltersOpen)
            tabletNavigator?.showFiltersDetails()
        } else {
            appRouter.openOverlay(FiltersFragment())
        }
    }

    fun restartSearch() {
        appRouter.openScreen(GatesFragment.create(), false)
    }

    /**
     * Unlike openHotel, this emits no navigation event on either device type.
     */
    fun openHotelGroup(component: HotelGroupComponent) {
        if (deviceInfo.isTablet) {
            tabletNavigator?.showSideDetails(HotelGroupSideFragment.create(component))
        } else {
            appRouter.openPersistentBottomSheet(HotelGroupBottomSheetFragment.create(component))
        }
    }

    fun closeHotel() {
        if (deviceInfo.isTablet) {
            resetSideDetails()
        } else {
            collapseBottomSheet()
        }
    }

    /**
     * Acts only when a tablet navigator is set. It emits OnSideDetailsReset, closes the side
     * details and shows the filters panel in their place.
     */
    fun resetSideDetails() {
        tabletNavigator?.run {
            navigationEventStream.accept(NavigationEvent.OnSideDetailsReset)
            closeSideDetails()
            showFiltersDetails()
        }
    }

    /**
     * Shared by openHotel, showSearchForm and closeHotel to close the persistent bottom sheet.
     */
    private fun collapseBottomSheet() {
        appRouter.closePersistentBottomSheet()
    }

    /**
     * Events emitted by this router; only OnHotelOpen carries data.
     */
    sealed class NavigationEvent {
        data class OnHotelOpen(val initialData: HotelScreenInitialData) : NavigationEvent()
        object OnSideDetailsReset : NavigationEvent()
        object OnFiltersOpen : NavigationEvent()
        object OnStateChanged : NavigationEvent()
    }
}
