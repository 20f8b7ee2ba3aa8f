/*
 * Moves the app from the price chart to the searching screen on the search tab and then announces
 * on the event bus that the search params have changed.
 */
package ru.cyvatix.screen.pricechart

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent
import ru.cyvatix.screen.searching.SearchingFragmentFactory

class PriceChartRouter @Inject constructor(
    private val appRouter: AppRouter
) {

    fun openSearchingScreen() {
        // The bottom sheet and overlays are closed and the search tab's back stack is cleared
        // first, so the searching screen opens on an empty tab.
        with(appRouter) {
            closeModalBottomSheet()
            closeAllOverlays()
            clearTabBackStack(SearchTab)
            openScreen(SearchingFragmentFactory.createFragment(), SearchTab, false)
        }
        // Posted after navigation, so subscribers see the event once the searching screen has been
        // opened.
        BusProvider.getInstance().post(SearchParamsChangedEvent())
    }

}
