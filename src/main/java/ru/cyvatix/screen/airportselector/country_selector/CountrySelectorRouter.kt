package ru.cyvatix.screen.airportselector.country_selector

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/**
 * Navigation of the country selector, which is opened as an overlay over the airport picker.
 */
class CountrySelectorRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    /** Back to the airport picker under this screen. */
    fun returnToAirportSelectorScreen() {
        // This does one appRouter.back() step.
        appRouter.back()
    }

    /** Closes this screen once a city was picked and sent on. */
    fun closeScreen() {
        // This is the same single back step as returnToAirportSelectorScreen.
        appRouter.back()
    }
}
