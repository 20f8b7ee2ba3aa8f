/*
 * Routes the airport picker's navigation through the current activity and app-level routers.
 * Closing simply triggers the activity's back press. Opening the country selector hides the
 * keyboard before showing an overlay. Choosing a city for discovery closes the picker, then the
 * search form, then passes the city to the explore router.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.router

import cyvatix.common.navigation.AppRouter
import cyvatix.common.ui.util.hideKeyboard
import javax.inject.Inject
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.airportselector.country_selector.view.CountrySelectorFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.launch.RouterRegistry

class SelectAirportRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val routerRegistry: RouterRegistry
) : BaseActivityRouter(activityProvider) {

    fun closeAirportsPicker() {
        activity()?.onBackPressed()
    }

    fun openCountrySelector(
        countryCode: String,
        name: String,
        requestCode: String
    ) {
        activity()?.currentFocus?.hideKeyboard()
        appRouter.openOverlay(CountrySelectorFragment.newInstance(countryCode, name, requestCode))
    }

    fun openDiscover(originCity: PlaceAutocompleteItem) {
        closeAirportsPicker()
        appRouter.closeSearchForm(false)
        // exploreRouter is nullable, so without a registered explore router nothing opens even
        // though both screens were already closed.
        routerRegistry.exploreRouter?.openAnywhere(originCity.countryCode, originCity.name, originCity.code)
    }
}
