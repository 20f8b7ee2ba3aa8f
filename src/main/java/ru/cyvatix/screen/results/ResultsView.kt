/*
 * The presenter sets the whole row list at once through setResultItems, and several calls take an
 * animate flag so the same update can be shown with or without a transition.
 */
package ru.cyvatix.screen.results

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.results.viewmodel.DynamicFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.searching.SubscribeButtonState

/**
 * The search results screen: the result rows, counters, filters and sorting cards and subscription state.
 */
interface ResultsView : MvpView {

    fun dismissPopup()

    fun hideClearFilterView()

    fun hidePriceCalendarButton()

    fun scrollToTop(smooth: Boolean)

    fun setClearFiltersButtonEnabled(enabled: Boolean)

    /**
     * Each call passes a complete list of ResultItem rows, tickets mixed with tip and suggestion
     * cards.
     */
    fun setResultItems(items: List<ResultItem>, animate: Boolean)

    fun setSubscribeButtonState(state: SubscribeButtonState, animate: Boolean)

    fun setTicketsCount(count: Int)

    fun setTitleData(from: String, to: String, isComplex: Boolean, departDate: String, returnDate: String?)

    fun showClearFilterView(vm: ResultItem.ClearFiltersViewModel)

    fun showClearSortView(vm: ResultItem.ClearSortViewModel)

    /**
     * Both subscription error messages get the isSubscribed state and a throwable that may be
     * null.
     */
    fun showDirectionSubscriptionUpdateErrorMessage(isSubscribed: Boolean, throwable: Throwable?)

    fun showHotelsSearchStartError()

    /**
     * Takes online, so one call covers both connection states.
     */
    fun showNoInternetAvailableView(online: Boolean, animate: Boolean)

    fun showSmartFiltersPopUp(viewModel: DynamicFiltersViewModel.SmartFilters)

    fun showSubscriptionNotAvailableForBusinessClassToast()

    fun showTicketNotFoundToast()

    fun showTicketSubscriptionUpdateErrorMessage(isSubscribed: Boolean, throwable: Throwable?)

    fun showDirectionSubscriptionUpdatedMessage(isSubscribed: Boolean)

    fun showTicketSubscriptionUpdatedMessage(isSubscribed: Boolean)
}
