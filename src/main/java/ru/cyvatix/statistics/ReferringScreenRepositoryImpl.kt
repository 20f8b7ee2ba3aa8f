/*
 * Keeps a running record of where the user is, built from navigation events and view changes, so
 * analytics can ask which screen the user came from. handleNavigationEvent sends each event to a
 * handler that updates the per-tab screen lists, the current screen or the overlay. setViewScreen
 * and clearViewScreen track standalone views separately. currentReferringScreen reads this shared
 * state and turns one class into a fixed label. Classes are matched by exact equality, so a
 * subclass of a tracked fragment or view counts as untracked.
 */
package ru.cyvatix.statistics

import android.view.View

import cyvatix.common.navigation.CloseOverlayEvent
import cyvatix.common.navigation.CloseScreenEvent
import cyvatix.common.navigation.NavigationEvent
import cyvatix.common.navigation.OpenOverlayEvent
import cyvatix.common.navigation.OpenScreenEvent
import cyvatix.common.navigation.SwitchTabEvent
import cyvatix.common.navigation.Tab

import com.facebook.stetho.inspector.elements.DocumentView

import java.util.LinkedList

import ru.cyvatix.navigation.ExploreTabConfig
import ru.cyvatix.screen.agencies.fragment.AgenciesFragment
import ru.cyvatix.screen.airportselector.country_selector.view.CountrySelectorFragment
import ru.cyvatix.screen.filters.ui.FiltersFragment
import ru.cyvatix.screen.information.InformationView
import ru.cyvatix.screen.pricechart.PriceChartFragment
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.screen.settings.SettingsView
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketFragment
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment

import timber.log.Timber

internal class ReferringScreenRepositoryImpl : ReferringScreenRepositoryInterface {

    /**
     * Set only by SwitchTabEvent; while it is null, closing a screen leaves no current screen.
     */
    private var currentTab: Tab? = null

    /**
     * Open screen classes per tab, in opening order and without duplicates; the insertion-ordered
     * map keeps log output in first-seen tab order.
     */
    private var screens: MutableMap<Tab, LinkedList<Class<*>>> = LinkedHashMap()
    private var currentScreen: Class<*>? = null
    private var currentViewScreen: Class<*>? = null
    private var overlayScreen: Class<*>? = null

    /**
     * A view screen wins over an overlay, which wins over the current screen, and the label comes
     * from that class alone with no fallback. For example, SettingsView plus a ResultsFragment
     * overlay gives "settings". Overlay and view values are only ever set to labelled classes, so
     * null means nothing is set or the current screen is unlabelled.
     */
    override val currentReferringScreen: String?
        get() = convertToReferringScreen(currentViewScreen ?: overlayScreen ?: currentScreen)

    override fun handleNavigationEvent(event: NavigationEvent) {
        Timber.tag(TAG).d("handle event: ${event.javaClass}")

        // Any other NavigationEvent type matches no branch and is only logged.
        when (event) {
            is OpenOverlayEvent -> onOverlayOpened(event.fragment)
            is CloseOverlayEvent -> onOverlayClosed(event.closedFragment)
            is SwitchTabEvent -> onTabSwitched(event.tab)
            is OpenScreenEvent -> onScreenOpened(event.fragment, event.tab)
            is CloseScreenEvent -> onScreenClosed(event.closedFragment, event.tab)
        }

        Timber.tag(TAG).d("current tab: ${currentTab?.tag} , current screen : ${currentScreen?.name} , overlay screen: ${overlayScreen?.simpleName}, view screen: ${currentViewScreen?.simpleName}")
        Timber.tag(TAG).d(composeLogMessage())
    }

    override fun setViewScreen(screen: View) {
        currentViewScreen = getAvailableViewScreen(screen.javaClass, currentViewScreen)
    }

    override fun clearViewScreen() {
        currentViewScreen = null
    }

    /**
     * Writes "tag : [SearchFormFragment, ResultsFragment]" for each tab, with no separator between
     * tabs.
     */
    private fun composeLogMessage(): String {
        val stringBuilder = StringBuilder()

        screens.forEach { (key, value) ->
            stringBuilder.append(key.tag + " : ")
            stringBuilder.append(value.map { clazz -> clazz.simpleName}.toString())
        }
        return stringBuilder.toString()
    }

    private fun onOverlayOpened(fragment: Class<*>) {
        Timber.tag(TAG).d("onOverlayOpened: ${fragment.name}")

        overlayScreen = getAvailableOverlayScreen(fragment, overlayScreen)
    }

    // Only tracked screens replace the previous overlay; others keep it
    private fun getAvailableOverlayScreen(overlay: Class<*>, prevOverlay: Class<*>?): Class<*>? = when (overlay) {
        SearchFormFragment::class.java,
        SearchingFragment::class.java,
        SimpleSearchingFragment::class.java,
        ResultsFragment::class.java,
        FiltersFragment::class.java,
        ExploreTabConfig.explorePriceMapFragmentClass,
        PriceChartFragment::class.java,
        PurchaseBrowserFragment::class.java,
        TicketDetailsFragment::class.java,
        ProfileFragment::class.java,
        CountrySelectorFragment::class.java,
        AgenciesFragment::class.java -> overlay
        else -> prevOverlay
    }

    // Only tracked views replace the previous view screen; others keep it
    private fun getAvailableViewScreen(viewScreen: Class<*>, prevViewScreen: Class<*>?): Class<*>? = when (viewScreen) {
        DocumentView::class.java,
        SettingsView::class.java,
        InformationView::class.java -> viewScreen
        else -> prevViewScreen
    }

    /**
     * Some labels are shared: both searching fragments give "waiting", and the price map,
     * subscription ticket and price chart give "price calendar". Any other class, or null, gives
     * null.
     */
    private fun convertToReferringScreen(fragment: Class<*>?) = when (fragment) {
        SearchFormFragment::class.java -> "search"
        SearchingFragment::class.java,
        SimpleSearchingFragment::class.java -> "waiting"
        ResultsFragment::class.java -> "results"
        FiltersFragment::class.java -> "filters"
        ExploreTabConfig.explorePriceMapFragmentClass,
        SubscriptionTicketFragment::class.java,
        PriceChartFragment::class.java -> "price calendar"
        DocumentView::class.java -> "passengers"
        PurchaseBrowserFragment::class.java -> "browser"
        SettingsView::class.java -> "settings"
        InformationView::class.java -> "information"
        TicketDetailsFragment::class.java -> "ticket"
        ProfileFragment::class.java -> "profile"
        CountrySelectorFragment::class.java -> "country"
        AgenciesFragment::class.java -> "agency list"
        else -> null
    }

    private fun onOverlayClosed(fragment: Class<*>) {
        Timber.tag(TAG).d("onOverlayClosed: ${fragment.name}")

        // Cleared whichever fragment is reported closed, so closing an untracked overlay also
        // drops a tracked one.
        overlayScreen = null
    }

    private fun onTabSwitched(tab: Tab) {
        Timber.tag(TAG).d("onTabSwitched: ${tab.tag}")

        currentTab = tab

        // Only the view screen is dropped; the overlay and current screen stay until their own
        // events arrive.
        clearViewScreen()
    }

    private fun onScreenOpened(fragment: Class<*>, tab: Tab) {
        Timber.tag(TAG).d("onScreenOpened: ${fragment.name}")

        currentScreen = fragment

        // A screen already in the list keeps its old position. With [SearchForm, Results],
        // reopening SearchForm leaves the list unchanged, so closing SearchForm later makes
        // Results current again.
        screens.get(tab)?.apply {
            if (!contains(fragment)) add(fragment)
        } ?: screens.put(tab, LinkedList<Class<*>>().apply { add(fragment) })
    }

    private fun onScreenClosed(fragment: Class<*>, tab: Tab) {
        Timber.tag(TAG).d("onScreenClosed: ${fragment.name}")

        screens.get(tab)?.apply {
            remove(fragment)
        }

        // The new current screen comes from the current tab's list, not the event's tab. Closing
        // Results from [SearchForm, Results] makes SearchForm current; an empty or missing list
        // gives null.
        currentScreen = currentTab?.let { tab ->
            screens.get(tab)?.lastOrNull()
        }
    }

    companion object {
        private val TAG: String = ReferringScreenRepositoryImpl::class.java.simpleName
    }

}
