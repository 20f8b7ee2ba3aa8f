/*
 * Hosts the search results screen: onCreate builds the presenter through a Dagger component, and
 * the fragment turns list, toolbar, floating action panel and side menu input into presenter
 * calls. The presenter drives the screen back through the ResultsView methods. Through them it
 * pushes result items, the title, subscribe state, filter and sort reset cards, toasts, the smart
 * filters popup and the offline banner. Many views are looked up with safe calls or safe casts,
 * since layouts differ and the side menu is not always present. Scroll position and the direct
 * flights expansion flag survive recreation through the saved bundle, and the fragment instance
 * itself is retained.
 */
package ru.cyvatix.screen.results

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.navigation.OnRootReselectHandler
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.google.android.material.appbar.AppBarLayout
import com.ixdelia.ui.fap.FloatingActionPanel
import ru.cyvatix.base.R
import ru.cyvatix.core.R as CoreR
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.screen.results.adapters.CustomListItemAnimator
import ru.cyvatix.screen.results.adapters.ResultsAdapter
import ru.cyvatix.screen.results.di.DaggerResultsComponent
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.results.view.SmartPopUpView
import ru.cyvatix.screen.results.viewmodel.DynamicFiltersViewModel
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.sort.SortFactory.Type
import ru.cyvatix.ui.ResultsSideMenu
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.toolbar.AppBar
import ru.cyvatix.ui.views.NoInternetView
import ru.cyvatix.ui.views.ProgressButton
import ru.cyvatix.ui.views.SearchParamsToolbarView
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.DensityUtil
import ru.cyvatix.utils.StringUtils

class ResultsFragment :
    BaseMvpFragment<ResultsView, ResultsPresenter>(),
    ResultsView,
    OnRootReselectHandler,
    BackPressable,
    ResultsAdapter.Listener {

    /**
     * Smart filters popup currently attached to resultsContainer, or null; dismissPopup detaches
     * it and clears this field.
     */
    private var popupView: SmartPopUpView? = null
    /**
     * Layout manager scroll state read from the bundle in onViewCreated; held until setResultItems
     * delivers a non-empty list, then applied once by restoreScrollState and cleared.
     */
    private var savedState: Parcelable? = null
    private val rightMenuType = ResultsMenuType.RESULTS
    /**
     * Created on first access in onViewCreated; because the instance is retained, later views
     * reuse this same adapter and its items.
     */
    private val adapter by lazy {
        ResultsAdapter(
            this@ResultsFragment,
            appComponent().mediaBannerWebPageLoader()
        )
    }
    /**
     * Shared with the RecyclerView; setResultItems toggles its animations per update, and
     * restoreScrollState turns them off before jumping to the saved position.
     */
    private var animator = CustomListItemAnimator()

    /**
     * Hands the base class the presenter stored by setPresenter in onCreate, so it depends on
     * onCreate having run first.
     */
    override fun createPresenter(): ResultsPresenter = getPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment object across configuration changes, so fields such as the
        // presenter, adapter and animator outlive the view.
        retainInstance = true
        setPresenter(
            DaggerResultsComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
                .getResultsPresenter()
        )
        // Only present on recreation; the flag is written in onSaveInstanceState.
        if (savedInstanceState != null) {
            presenter.isDirectFlightsSuggestionExpanded =
                savedInstanceState.getBoolean(DIRECT_FLIGHTS_EXPANDED_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? =
        inflater.inflate(R.layout.results_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item selections from the floating panel go to onFapPanelItemSelected, which maps them to
        // presenter events.
        val fapActions = requireView().findViewById<FloatingActionPanel>(R.id.fapActions)
        fapActions?.onItemSelected = ::onFapPanelItemSelected

        // The side menu type is applied only on tablets in landscape; elsewhere the sideMenu view
        // may be absent, hence the safe cast.
        val isTabletLandscape = requireActivity().resources.getBoolean(CoreR.bool.is_tablet) &&
            requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        if (isTabletLandscape) {
            val sideMenu = requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu
            sideMenu?.setType(rightMenuType)
        }
        val subscribeButton = requireView().findViewById<ProgressButton>(R.id.btnToolbarSubscribe)
        subscribeButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onSubscribeClicked("searchbar")
            }
        })
        // Registers a one-shot layout listener that marks the offline banner ready and triggers
        // the first connectivity check.
        setUpNoInternetView()

        // Scroll state is only stored here; it cannot be applied until the adapter has items, see
        // restoreScrollState.
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getParcelable(SCROLL_STATE_KEY)
        }
        val resetFiltersTextView = requireView().findViewById<TextView>(R.id.resetFilters)
        resetFiltersTextView?.setOnClickListener { presenter.resetFilters() }
        requireView().findViewById<View>(R.id.searchParamsView)
            .setOnClickListener { presenter.onSearchFormButtonClicked() }

        // The layout manager is new for each view, while the adapter and animator are the retained
        // fields.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = animator
            adapter = this@ResultsFragment.adapter
        }

        // The script refresh button stays hidden unless the developer setting is on.
        if (AppComponent.get().devSettings().debugWebViewScripts.get()) {
            requireView().findViewById<Button>(R.id.btnUpdateScripts).apply {
                visibility = View.VISIBLE
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        presenter.onDebugRefreshScriptsClicked()
                    }
                })
            }
        }
    }

    /**
     * Adapter callbacks are forwarded one to one to the presenter, which owns all the decisions.
     */
    override fun onCheaperDatesClick() = presenter.onCheaperDatesClick()
    override fun onCheaperRouteClick() = presenter.onCheaperRouteClick()
    override fun onDirectFlightDatesClick() = presenter.onDirectFlightDatesClick()
    override fun onDirectFlightsTipClick() = presenter.onDirectFlightsTipClick()
    override fun onHotelsPromoClick(item: ResultItem.HotelsPromoViewModel) = presenter.onHotelsPromoClicked(item)
    override fun onMediaBannerClick() = presenter.onMediaBannerClick()
    override fun onMediaBannerImpression() = presenter.onMediaBannerImpression()
    override fun onAdvertTicketClicked() = presenter.onAdvertTicketClicked()
    override fun onAdvertTicketShown() = presenter.onAdvertTicketShown()
    override fun onResultTicketClicked(ticketHash: String, selectedTicketPosition: Int) =
        presenter.onResultTicketClicked(ticketHash, selectedTicketPosition)

    override fun onSightseeingTicketsTipClick() = presenter.onSightseeingTicketsTipClick()
    override fun onDirectFlightsSuggestionItemClick(proposalId: String) =
        presenter.onDirectFlightsSuggestionItemClick(proposalId)

    override fun onDirectFlightsSuggestionExpandButtonClick() =
        presenter.onDirectFlightsSuggestionExpandButtonClick()

    /**
     * Animations follow the caller's flag; once the adapter already holds items, the animator is
     * told its first add is over before the new list lands. The scroll restore is posted so that
     * it runs after the RecyclerView has had a chance to process the new items.
     */
    override fun setResultItems(items: List<ResultItem>, animate: Boolean) {
        animator.setAnimationsEnabled(animate)
        if (adapter.itemCount > 0) {
            animator.finishFirstAdd()
        }
        adapter.items = items
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .post { restoreScrollState() }
    }

    /**
     * Applies the saved scroll position at most once: it waits for a non-empty adapter and
     * disables animations so restored rows do not animate. It then drops savedState so that later
     * updates keep the user's current position.
     */
    private fun restoreScrollState() {
        if (savedState != null && adapter.itemCount > 0) {
            animator.setAnimationsEnabled(false)
            getLayoutManager()?.onRestoreInstanceState(savedState)
            savedState = null
        }
    }

    /**
     * Null if the RecyclerView's layout manager is not a LinearLayoutManager.
     */
    private fun getLayoutManager(): LinearLayoutManager? =
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager as? LinearLayoutManager

    /**
     * Moves the list to position zero and expands the filters app bar so the header shows too;
     * both are animated only when smooth is true.
     */
    override fun scrollToTop(smooth: Boolean) {
        if (smooth) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        }
        requireView().findViewById<AppBarLayout>(R.id.vFiltersAppBar).setExpanded(true, smooth)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view can be null when state is saved, and scroll state is skipped then; the
        // expansion flag is always written and is read back in onCreate.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { recyclerView ->
            outState.putParcelable(SCROLL_STATE_KEY, recyclerView.layoutManager?.onSaveInstanceState())
        }
        outState.putBoolean(DIRECT_FLIGHTS_EXPANDED_KEY, presenter.isDirectFlightsSuggestionExpanded)
        super.onSaveInstanceState(outState)
    }

    override fun showSubscriptionNotAvailableForBusinessClassToast() {
        Toasts.Search.showSubscriptionNotAvailableForBusinessClass(activity)
    }

    /**
     * Drops app bar elevation and shows the reset card with filtered versus total ticket counts.
     * The tvClear listener is replaced on each call, and showClearSortView replaces it too, so the
     * card shown last decides whether Clear resets filters or sorting.
     */
    override fun showClearFilterView(vm: ResultItem.ClearFiltersViewModel) {
        requireView().findViewById<AppBar>(R.id.appBar).elevation = 0f
        requireView().findViewById<ConstraintLayout>(R.id.resetFiltersLayout)?.isVisible = true
        requireView().findViewById<TextView>(R.id.filterTitle)
            ?.setText(R.string.results_title_clear_filters_card)
        requireView().findViewById<TextView>(R.id.tvTicketsCount)?.text =
            StringUtils.getFiltersFoundTicketsText(context, vm.filteredTicketsCount, vm.ticketsCount)
        requireView().findViewById<TextView>(R.id.tvClear)?.setOnClickListener(object :
            MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.resetFilters()
            }
        })

        // Only the filter card marks the filters icon as applied; the sort card and
        // hideClearFilterView clear the mark.
        showFiltersAppliedMarker(true)
    }

    /**
     * Reverses showClearFilterView, restoring the default app bar elevation from resources.
     */
    override fun hideClearFilterView() {
        requireView().findViewById<ConstraintLayout>(R.id.resetFiltersLayout)?.isVisible = false
        showFiltersAppliedMarker(false)

        requireView().findViewById<AppBar>(R.id.appBar).elevation =
            resources.getDimensionPixelSize(R.dimen.default_appbar_elevation).toFloat()
    }

    /**
     * Reuses the filters reset card layout, but shows the sort name as the subtitle and wires a
     * Clear action that resets sorting.
     */
    override fun showClearSortView(vm: ResultItem.ClearSortViewModel) {
        requireView().findViewById<AppBar>(R.id.appBar).elevation = 0f
        requireView().findViewById<ConstraintLayout>(R.id.resetFiltersLayout)?.isVisible = true
        requireView().findViewById<TextView>(R.id.filterTitle)
            ?.setText(R.string.results_title_clear_sort_card)
        requireView().findViewById<TextView>(R.id.tvTicketsCount)?.text =
            getTitleForSortingType(vm.sortName)
        requireView().findViewById<TextView>(R.id.tvClear)?.setOnClickListener(object :
            MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.resetSortType()
            }
        })
        showFiltersAppliedMarker(false)
    }

    /**
     * Swaps the icon of the filters menu item in the floating panel; it does nothing if the panel,
     * its menu or the item is missing.
     */
    private fun showFiltersAppliedMarker(isApplied: Boolean) {
        val filtersIcon = if (isApplied) {
            R.drawable.ic_filters_applied
        } else {
            R.drawable.ic_filters
        }

        // Set filters fap appearance for applied-filters-marker
        requireView().findViewById<FloatingActionPanel>(R.id.fapActions)?.let { fab ->
            fab.menu?.findItem(R.id.action_filters)?.setIcon(filtersIcon)
        }
    }

    /**
     * The when is an expression, so it must cover every Type; adding a sort type requires a title
     * string here.
     */
    private fun getTitleForSortingType(sortingType: Type): String {
        val titleRes = when (sortingType) {
            Type.ByBadge -> R.string.sorting_best_by_price
            Type.ByPrice -> R.string.result_screen_sorting_by_price
            Type.ByDeparture -> R.string.result_screen_sorting_by_departure
            Type.ByArrival -> R.string.result_screen_sorting_by_arrival
            Type.ByDepartureOnReturn -> R.string.result_screen_sorting_by_departure_on_return
            Type.ByArrivalOnReturn -> R.string.result_screen_sorting_by_arrival_on_return
            Type.ByDuration -> R.string.result_screen_sorting_by_duration
            Type.ByRating -> R.string.result_screen_sorting_by_rating
        }

        return getString(titleRes)
    }

    /**
     * The same state goes to the side menu, when present, and to the toolbar's subscribe button;
     * animate is not used here.
     */
    override fun setSubscribeButtonState(state: SubscribeButtonState, animate: Boolean) {
        val sideMenu = requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu
        sideMenu?.setSubscribeButtonState(state)

        requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView)
            .setUpSubscribeButton(state)
    }

    override fun setTicketsCount(count: Int) {
        val sideMenu = requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu
        sideMenu?.setFilteredTicketsCount(count)
    }

    override fun setClearFiltersButtonEnabled(enabled: Boolean) {
        val sideMenu = requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu
        sideMenu?.setClearFiltersButtonEnabled(enabled)
    }

    override fun showTicketSubscriptionUpdatedMessage(isSubscribed: Boolean) {
        if (isSubscribed) {
            Toasts.Subscriptions.showTicketAddedSuccessfully(activity)
        } else {
            Toasts.Subscriptions.showTicketRemovedSuccessfully(activity)
        }
    }

    /**
     * The toast is chosen by isSubscribed: true selects the removing-error toast and false the
     * added-error toast, the reverse of the pairing used by the success toasts above.
     */
    override fun showTicketSubscriptionUpdateErrorMessage(isSubscribed: Boolean, throwable: Throwable?) {
        if (isSubscribed) {
            Toasts.Subscriptions.showRemovingError(activity, throwable)
        } else {
            Toasts.Subscriptions.showTicketAddedError(activity, throwable)
        }
    }

    /**
     * Shows the same error toast whatever isSubscribed is.
     */
    override fun showDirectionSubscriptionUpdateErrorMessage(isSubscribed: Boolean, throwable: Throwable?) {
        Toasts.Subscriptions.showError(activity, throwable)
    }

    override fun showDirectionSubscriptionUpdatedMessage(isSubscribed: Boolean) {
        if (isSubscribed) {
            Toasts.Subscriptions.showDirectionAdded(activity)
        } else {
            Toasts.Subscriptions.showDirectionRemoved(activity)
        }
    }

    /**
     * The listener fires after the next layout pass, removes itself and then triggers the
     * presenter's connectivity check; if the view is absent, nothing is registered.
     */
    private fun setUpNoInternetView() {
        requireView().findViewById<NoInternetView>(R.id.noInternetView)
            ?.viewTreeObserver?.addOnGlobalLayoutListener(AfterLayoutListener(
                view = requireView().findViewById<NoInternetView>(R.id.noInternetView),
                fragment = this
            ))
    }

    /**
     * Layouts with rightMenuScrollView pass that view as the container whose top padding the
     * banner adjusts; other layouts pass resultsContainer.
     */
    override fun showNoInternetAvailableView(online: Boolean, animate: Boolean) {
        val container: ViewGroup = if (requireView().findViewById<ScrollView>(R.id.rightMenuScrollView) != null) {
            requireView().findViewById<ScrollView>(R.id.rightMenuScrollView)
        } else {
            requireView().findViewById<CoordinatorLayout>(R.id.resultsContainer)
        }

        if (animate) {
            requireView().findViewById<NoInternetView>(R.id.noInternetView)
                ?.animateVisibilityAndChangeTopPadding(online, container)
        } else {
            requireView().findViewById<NoInternetView>(R.id.noInternetView)
                ?.setVisibilityAndChangeTopPadding(online, container)
        }
    }

    /**
     * Re-checks connectivity each time the screen resumes, in addition to the check triggered
     * after the first layout.
     */
    override fun onResume() {
        super.onResume()
        getPresenter().checkInternetAvaliability()
    }

    /**
     * Builds the toolbar summary: from, the route symbol, to, a comma and the depart date, plus a
     * dash and the return date for round trips. Dates arrive as yyyy-MM-dd. Round trips outside
     * tablet portrait use short formats: dd.MM on low density screens, otherwise day and short
     * month joined by a no-break space. One-way trips and tablet portrait use d MMMM. For example,
     * from A to B, not complex and one way, gives A, the big dot symbol, B and a comma, followed
     * by the depart date in d MMMM.
     */
    override fun setTitleData(
        from: String,
        to: String,
        isComplex: Boolean,
        departDate: String,
        returnDate: String?
    ) {
        val sb = StringBuilder()
        // Complex routes get the three-dots symbol instead of the single dot between the two
        // places.
        val complexDestinationSymbol = resources.getString(
            if (isComplex) R.string.symbol_three_big_dots else R.string.symbol_big_dot)
        // A null activity counts as not tablet portrait.
        val isTabletPortrait = activity?.let {
            it.resources.getBoolean(CoreR.bool.is_tablet) &&
                it.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        } == true
        val dateFormatter = if (returnDate != null && !isTabletPortrait) {
            val isLowDensity = DensityUtil.isLowDensity(activity)
            if (isLowDensity) "dd.MM" else "dd\u00a0MMM"
        } else {
            "d MMMM"
        }
        val inputDateFormat = "yyyy-MM-dd"

        sb.append("$from $complexDestinationSymbol $to, ")
        sb.append(DateUtils.convertDateFromToWithoutDot(departDate, inputDateFormat, dateFormatter))

        if (returnDate != null) {
            sb.append(" ")
            sb.append(getString(R.string.symbol_dash))
            sb.append(" ")
            sb.append(DateUtils.convertDateFromToWithoutDot(returnDate, inputDateFormat, dateFormatter))
        }

        requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView)
            .setParamsText(sb.toString())
    }

    /**
     * Assembles the start text, an optional outbound clause, an optional return clause and then
     * the ending. The outbound clause appears when directFilterType is set; the return clause
     * needs both the return type and the return airport. With both clauses, the parts read: start,
     * direct fly to, airport, time text, and, return fly to, airport, time text, ending.
     */
    private fun composeSmartFiltersMessage(vm: DynamicFiltersViewModel.SmartFilters): String {
        val messageStart: String = resources.getString(R.string.smart_filters_message_start)
        val directFlyTo: String = resources.getString(R.string.smart_filters_message_direct_fly_to)
        val and: String = resources.getString(R.string.smart_filters_message_and)
        val returnFlyTo: String = resources.getString(R.string.smart_filters_message_return_fly_to)
        val messageEnd: String = resources.getString(R.string.smart_filters_message_ending)
        val fullMessage = StringBuilder()
        fullMessage.append(messageStart).append(" ")
        val directFilterType = vm.directFilterType
        if (directFilterType != null) {
            fullMessage.append(directFlyTo + " " + vm.directAirportInViCase + " " + getFilterTypeText(directFilterType))
        }
        val returnFilterType = vm.returnFilterType
        val returnAirportInViCase = vm.returnAirportInViCase
        if (returnFilterType != null && returnAirportInViCase != null) {
            fullMessage.append(" " + and + " " + returnFlyTo + " " + returnAirportInViCase + " ")
                .append(getFilterTypeText(returnFilterType))
        }
        fullMessage.append(messageEnd)

        return fullMessage.toString()
    }

    /**
     * Maps the three time filter keys to phrases; any other key yields 0, which becomes an empty
     * string instead of a resource lookup.
     */
    private fun getFilterTypeText(type: String) =
        when (type) {
            "time_filters_day" -> R.string.smart_filters_message_at_the_day
            "time_filters_morning" -> R.string.smart_filters_message_in_the_morning
            "time_filters_evening" -> R.string.smart_filters_message_at_the_evening
            else -> 0
        }.let { messageRes ->
            if (messageRes == 0) "" else resources.getString(messageRes)
        }

    /**
     * Clears the popup listener before detaching, so a removed popup cannot call the presenter;
     * does nothing when no popup is shown.
     */
    override fun dismissPopup() {
        popupView?.let {
            popupView?.setSmartPopUpListener(null)
            requireView().findViewById<CoordinatorLayout>(R.id.resultsContainer)?.removeView(popupView)
            popupView = null
        }
    }

    /**
     * Inflated without attaching, then added to resultsContainer explicitly; if the container is
     * missing, popupView stays null and nothing is added. Apply and dismiss go to the presenter,
     * and the additional button does nothing.
     */
    override fun showSmartFiltersPopUp(viewModel: DynamicFiltersViewModel.SmartFilters) {
        val container = requireView().findViewById<CoordinatorLayout>(R.id.resultsContainer)
        popupView = container?.let {
            LayoutInflater.from(it.context)
                .inflate(R.layout.smart_pop_up_view, it, false) as SmartPopUpView
        }
        val filtersMessage = composeSmartFiltersMessage(viewModel)
        popupView?.apply {
            setTitleText(getString(R.string.smart_filters_title))
            setMessageText(filtersMessage)
            setSmartPopUpListener(object : SmartPopUpView.SmartPopUpListener {
                override fun onApplyClicked() {
                    getPresenter().applySmartFilters()
                }

                override fun onAdditionalButtonClicked() {
                }

                override fun onDismissClicked() {
                    getPresenter().dismissSmartFilters()
                }
            })
        }
        requireView().findViewById<CoordinatorLayout>(R.id.resultsContainer)?.addView(popupView)
    }

    override fun showTicketNotFoundToast() {
        Toasts.showTicketNotFound(activity)
    }

    /**
     * Replaces the panel menu with a filters-only menu and hides the price calendar in the side
     * menu, if the side menu is present.
     */
    override fun hidePriceCalendarButton() {
        requireView().findViewById<FloatingActionPanel>(R.id.fapActions)
            ?.setMenuResource(R.menu.fap_results_only_filters)
        val sideMenu = requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu
        sideMenu?.hidePriceCalendar()
    }

    /**
     * @return <code>true</code> if navigation back handled and <code>false</code> otherwise.
     */
    override fun onBackPressed(): Boolean {
        return presenter.onBackPressed()
    }

    override fun showHotelsSearchStartError() {
        Toasts.Hotels.showHotelsSearchStartError(context)
    }

    /**
     * canScrollVertically(-1) is true when the list is scrolled away from the top; the presenter
     * decides what to do, and this method always returns true.
     */
    override fun onReselect(): Boolean {
        val canScrollUp = requireView().findViewById<RecyclerView>(R.id.recyclerView).canScrollVertically(-1)
        presenter.onTabReselect(canScrollUp)
        return true
    }

    /**
     * Returns true for the filters and price chart items after posting the matching presenter
     * event, and false for any other item.
     */
    private fun onFapPanelItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filters -> presenter.onFiltersOpenEvent(FiltersOpenEvent())
            R.id.action_price_chart -> presenter.onPriceCalendarShowEvent(PriceCalendarShowEvent("results"))
            else -> return false
        }
        return true
    }

    /**
     * Bundle keys for the direct flights expansion flag and the saved scroll state.
     */
    companion object {
        private const val DIRECT_FLIGHTS_EXPANDED_KEY = "direct_flights_expanded_key"
        private const val SCROLL_STATE_KEY = "scroll_state_key"
    }
}
