/*
 * Drives the waiting screen shown while a search runs. onCreate builds the Dagger component and
 * takes the presenter from it. Clicks, resume, back presses and tab reselects go to the presenter,
 * which calls back into the view methods to update the toolbar title, ticket counter, message and
 * subscribe button. The error and no-results placeholder is cross-faded against the counter,
 * message and progress view through one shared AnimatorSet. Several view callbacks are left empty
 * here.
 */
package ru.cyvatix.screen.searching

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cyvatix.common.navigation.OnRootReselectHandler
import cyvatix.common.navigation.Tab
import cyvatix.common.ui.util.MonkeySafeClickListener

import com.google.android.gms.maps.model.LatLng
import com.ixdelia.ui.progress.PlanesProgressView

import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.view.SearchingPlaceHolder
import ru.cyvatix.ui.ResultsSideMenu
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.ProgressButton
import ru.cyvatix.ui.views.SearchParamsToolbarView
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.DensityUtil
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

@Suppress("EmptyFunctionBlock")
class SimpleSearchingFragment @Deprecated("Use SearchingFragmentFactory instead") constructor() :
    BaseMvpFragment<SearchingView, SearchingPresenter>(),
    SearchingView,
    OnRootReselectHandler,
    BackPressable,
    OnNewSearchHandler {

    /**
     * The cross-fade that is currently running. showErrorPlaceholderView and hideNoResultsView
     * cancel it before replacing it, so a new fade does not run alongside the previous one on the
     * same views.
     */
    private var animatorSet: AnimatorSet? = null
    private var component: SearchingComponent? = null

    override fun onNewSearch() {
        presenter.onNewSearch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and with it the component and presenter, across
        // configuration changes.
        retainInstance = true
        // The component must exist before the presenter can be taken from it, so this runs before
        // setPresenter.
        createComponent()
        component?.let {
            setPresenter(it.searchingPresenter)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedState: Bundle?): View? =
        inflater.inflate(R.layout.simple_searching_fragment, viewGroup, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The side menu is switched to the searching type only in the landscape tablet layout.
        if (isLandscapeTablet) {
            requireView().findViewById<ResultsSideMenu>(R.id.sideMenu).setType(ResultsMenuType.SEARCHING)
        }

        // A tap on the toolbar params and the placeholder's new-search action both lead to the
        // same presenter call, onSearchFormButtonClicked.
        requireView().findViewById<View>(R.id.searchParamsView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onSearchFormButtonClicked()
            }
        })

        requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).setOnNewSearchClickListener{
            presenter.onSearchFormButtonClicked()
        }

        // The toolbar subscribe button is hidden on this screen, and subscription state is shown
        // through setUpSubscribeButton instead.
        requireView().findViewById<ProgressButton>(R.id.btnToolbarSubscribe).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Every resume asks the presenter for a new search through the same path as onNewSearch.
        onNewSearch()
    }

    override fun onDestroyView() {
        // Closes any dialog the base activity is showing before the view is torn down.
        baseActivity.dialogDelegate.dismissDialog()
        super.onDestroyView()
    }

    /**
     * Returns the presenter that onCreate already set, so it depends on onCreate having run first.
     */
    override fun createPresenter(): SearchingPresenter =
        presenter as SearchingPresenter

    override fun buildPlanePath(searchParams: SearchParams, iataWithPositions: List<Pair<String, LatLng>>) {

    }

    /**
     * The side menu exists only in some layouts, hence the safe cast. The animate flag is not
     * used.
     */
    override fun setSubscribeButtonState(state: SubscribeButtonState, animate: Boolean) {
        (requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.setSubscribeButtonState(state)
        requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView).setUpSubscribeButton(state)
    }

    override fun setFoundTicketsCountAndPrice(
        ticketsCount: Int,
        fromPrice: String,
        passengers: Int,
        totalPricePerPassenger: Boolean
    ) {

        (requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.setFoundTicketsCount(ticketsCount)

        // With ticketsCount 0 the label shows the searching title. With 3 tickets and fromPrice "5
        // 000", the plural resource is chosen for 3 and formatted with 3 and "5 000".
        requireView().findViewById<TextView>(R.id.tvTicketsFound)?.also {
            it.text = if (ticketsCount == 0) {
                getString(R.string.waiting_title_searching)
            } else {
                resources.getQuantityString(
                    R.plurals.waiting_label_tickets_from_price,
                    ticketsCount,
                    ticketsCount,
                    fromPrice
                )
            }
        }

        // Starts from the searching message. Only when passengers is above 1 does it append ".\n",
        // the price-shown text, and either the per-passenger or the per-all-passengers wording,
        // depending on totalPricePerPassenger. With 1 passenger only the base message is shown.
        requireView().findViewById<TextView>(R.id.searchMessage)?.also {
            val sb = StringBuilder()
            sb.append(getString(R.string.waiting_message_searching))
            if (passengers > 1) {
                sb.append(".\n")
                sb.append(getString(R.string.waiting_message_price_shown))
                if (totalPricePerPassenger) {
                    sb.append(" ").append(resources.getString(R.string.settings_price_display_per_passenger))
                } else {
                    sb.append(" ").append(resources.getString(R.string.settings_price_display_per_all_passengers))
                }
            }
            it.text = sb.toString()
        }
    }

    override fun displayWaitingSuggestion(suggestion: WaitingSuggestion) {

    }

    override fun changeTabBadgeVisibility(tab: Tab, visible: Boolean) {

    }

    /**
     * Formats the route and dates through buildTitleString and puts the result in the toolbar.
     */
    override fun setTitleData(from: String, to: String, isComplex: Boolean, departDate: String, returnDate: String?) {
        val view = requireView().findViewById<SearchParamsToolbarView>(R.id.searchParamsView)
        view.setParamsText(buildTitleString(from, to, isComplex, departDate, returnDate))
    }

    override fun showNeedHotelTooltip() {

    }

    override fun restartSearching() {

    }

    override fun hideNeedHotelTooltip() {

    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(activity)
    }

    override fun showSubscriptionNotAvailableForBusinessClassToast() {
        Toasts.Search.showSubscriptionNotAvailableForBusinessClass(activity)
    }

    override fun showSubscriptionErrorToast(throwable: Throwable) {
        Toasts.Subscriptions.showError(activity, throwable)
    }

    override fun showSubscriptionsAddedToast() {
        Toasts.Subscriptions.showDirectionAdded(activity)
    }

    override fun showSubscriptionsRemovedToast() {
        Toasts.Subscriptions.showDirectionRemoved(activity)
    }

    override fun showErrorPlaceholder(message: String) {
        showErrorPlaceholderView(getString(R.string.search_error_title), message)
    }

    override fun showNoResultsPlaceholder() {
        showErrorPlaceholderView(
            getString(R.string.waiting_label_no_results),
            getString(R.string.search_nothing_found_message)
        )
    }

    override fun finishSearching() {
        presenter.showResults()
    }

    /**
     * Fills the placeholder with the given title and message. It then fades the placeholder in
     * while the counter, message and progress view fade out to GONE, all in one set. The
     * individual animators are built with their start flag off so that the set controls when they
     * run. Finally it stops the side menu progress and dismisses suggestions.
     */
    private fun showErrorPlaceholderView(title: String, message: String) {
        requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).setData(title, message)
        animatorSet?.cancel()
        animatorSet = AnimatorSet()

        animatorSet?.let {
            var fadeInSeq =
                it.play(requireView().findViewById<SearchingPlaceHolder>(R.id.noResults)!!.fadeIn(false))
            requireView().findViewById<TextView>(R.id.tvTicketsFound)?.let {
                fadeInSeq.with(it.fadeOut(hiddenVisibility = View.GONE, startAnimation = false))
            }
            requireView().findViewById<TextView>(R.id.searchMessage)?.let {
                fadeInSeq.with(it.fadeOut(hiddenVisibility = View.GONE, startAnimation = false))
            }
            requireView().findViewById<PlanesProgressView>(R.id.progressView)?.let {
                fadeInSeq.with(it.fadeOut(hiddenVisibility = View.GONE, startAnimation = false))
            }
        }

        animatorSet?.start()
        (requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.stopProgressBar()
        dismissSuggestions()
    }

    override fun dismissSuggestions(animate: Boolean) {

    }

    override fun changeVisibilityPriceCalendarButton(isVisible: Boolean) {
        if (!isVisible) {
            (requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.hidePriceCalendar()
        }
    }

    /**
     * Does the reverse of showErrorPlaceholderView: the placeholder fades out to GONE while the
     * counter, message and progress view fade back in. The side menu progress bar is restarted.
     */
    override fun hideNoResultsView() {
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        val fadeOutSeq =
            animatorSet
                ?.play(requireView().findViewById<SearchingPlaceHolder>(R.id.noResults).fadeOut(View.GONE, false))

        requireView().findViewById<TextView>(R.id.tvTicketsFound)?.let {
            fadeOutSeq?.with(it.fadeIn(false))
        }
        requireView().findViewById<TextView>(R.id.searchMessage)?.let {
            fadeOutSeq?.with(it.fadeIn(false))
        }
        requireView().findViewById<PlanesProgressView>(R.id.progressView)?.let {
            fadeOutSeq?.with(it.fadeIn(false))
        }

        animatorSet?.start()
        (requireView().findViewById<View>(R.id.sideMenu) as? ResultsSideMenu)?.startProgressBar()
    }

    override fun onSearchStarted() {
        // Each new search first restores the searching views in case a placeholder is showing.
        hideNoResultsView()
    }

    /**
     * The presenter decides whether the reselect was consumed.
     */
    override fun onReselect(): Boolean = presenter.onTabReselect()

    /**
     * The presenter decides whether the back press was consumed.
     */
    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    /**
     * Assembles the component from the app component, the searching dependencies and a
     * FragmentModule bound to this fragment.
     */
    private fun createComponent() {
        component = DaggerSearchingComponent.builder()
            .appComponent(appComponent())
            .searchingDependencies(searchingDependencies())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    /**
     * Produces "<from> <dot> <to>, <depart>" and adds " <dash> <return>" when a return date is
     * given. Both dates are parsed as yyyy-MM-dd.
     */
    private fun buildTitleString(
        from: String,
        to: String,
        isComplex: Boolean,
        departDate: String,
        returnDate: String?
    ): String {
        val sb = StringBuilder().apply {
            append(from)
            append(" ")
            // A complex route gets the three-dot symbol between the cities. Any other route gets a
            // single dot.
            if (isComplex) {
                append(resources.getString(R.string.symbol_three_big_dots))
            } else {
                append(resources.getString(R.string.symbol_big_dot))
            }
            val format =
                when {
                    // A one-way trip always uses "d MMMM". A round trip uses "d MMMM" on a
                    // portrait tablet, "dd.MM" on low-density screens, and otherwise "dd MMM" with
                    // a non-breaking space so the day and month stay together.
                    returnDate != null -> if (AndroidUtils.isTablet(requireActivity()) && AndroidUtils.isPortrait(requireActivity())) {
                        "d MMMM"
                    } else if (DensityUtil.isLowDensity(activity)) {
                        "dd.MM"
                    } else {
                        "dd\u00A0MMM"
                    }

                    else -> "d MMMM"
                }
            append(" ").append(to).append(", ")
            append(DateUtils.convertDateFromToWithoutDot(departDate, "yyyy-MM-dd", format))

            // The dash and return date are added only when returnDate is not null.
            returnDate?.also {
                append(" ").append(getString(R.string.symbol_dash)).append(" ")
                append(DateUtils.convertDateFromToWithoutDot(returnDate, "yyyy-MM-dd", format))
            }
        }

        return sb.toString()
    }
}
