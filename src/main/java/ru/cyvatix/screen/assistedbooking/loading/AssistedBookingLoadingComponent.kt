/*
 * Dagger graph for the assisted booking loading screen, which exposes its presenter. The init
 * params and the activity provider are bound as instances through the factory. The routers, the
 * assisted booking and buy repositories, and the statistics objects come from the Dependencies
 * implementation passed in the same call.
 */
package ru.cyvatix.screen.assistedbooking.loading

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository

import dagger.BindsInstance
import dagger.Component

import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData

@Component(dependencies = [AssistedBookingLoadingComponent.Dependencies::class])
interface AssistedBookingLoadingComponent {

    val presenter: AssistedBookingLoadingPresenter

    @Component.Factory
    interface Factory {
        /**
         * Dependencies is a plain interface, so any object that implements its getters, such as a
         * parent component, can supply it.
         */
        fun create(
            @BindsInstance assistedBookingInitParams: AssistedBookingInitParams,
            @BindsInstance baseActivityProvider: BaseActivityProvider,
            assistedBookingDependencies: Dependencies
        ): AssistedBookingLoadingComponent
    }

    interface Dependencies {
        fun getAppRouter(): AppRouter
        fun getAssistedBookingRepository(): AssistedBookingRepository
        fun getAssistedStatistics(): AssistedStatistics
        fun getAuthRouter(): AuthRouter
        fun getBrowserStatisticsInteractor(): BrowserStatisticsInteractor
        fun getBuyRepository(): BuyRepository
        fun getBuyStatsPersistentData(): BuyStatisticsPersistentData
    }
}
