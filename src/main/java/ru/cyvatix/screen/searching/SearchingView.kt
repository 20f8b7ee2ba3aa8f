/*
 * Contract the searching presenter drives through a search's life: start, a growing count and
 * lowest price, then finish, an error or a no-results placeholder, or a restart.
 */
package ru.cyvatix.screen.searching

import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.mosby.mvp.MvpView
import cyvatix.common.navigation.Tab
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion

/**
 * The searching screen: progress, tickets found so far, the plane path on the map and the cards shown while waiting.
 */
interface SearchingView : MvpView {

    /**
     * Each IATA code arrives paired with its map position for drawing the path.
     */
    fun buildPlanePath(searchParams: SearchParams, iataWithPositions: List<Pair<String, LatLng>>)

    fun changeTabBadgeVisibility(tab: Tab, visible: Boolean)

    fun changeVisibilityPriceCalendarButton(isVisible: Boolean)

    /**
     * Called without arguments, animate defaults to true; implementations cannot change that
     * default.
     */
    fun dismissSuggestions(animate: Boolean = true)

    fun displayWaitingSuggestion(suggestion: WaitingSuggestion)

    fun finishSearching()

    fun hideNeedHotelTooltip()

    fun onSearchStarted()

    fun restartSearching()

    /**
     * fromPrice arrives already formatted as text; totalPricePerPassenger and passengers tell how
     * it should be read.
     */
    fun setFoundTicketsCountAndPrice(ticketsCount: Int, fromPrice: String, passengers: Int, totalPricePerPassenger: Boolean)

    fun setSubscribeButtonState(state: SubscribeButtonState, animate: Boolean)

    fun setTitleData(from: String, to: String, isComplex: Boolean, departDate: String, returnDate: String?)

    fun showErrorPlaceholder(message: String)

    fun showNeedHotelTooltip()

    fun showNoInternetToast()

    fun showNoResultsPlaceholder()

    fun showSubscriptionErrorToast(throwable: Throwable)

    fun showSubscriptionNotAvailableForBusinessClassToast()

    fun hideNoResultsView()

    fun showSubscriptionsAddedToast()

    fun showSubscriptionsRemovedToast()
}
