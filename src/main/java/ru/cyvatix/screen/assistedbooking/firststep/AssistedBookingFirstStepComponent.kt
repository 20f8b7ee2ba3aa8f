/*
 * Dagger component for the assisted booking first step; its only output is the presenter. The
 * Factory binds the screen's init data, init params and activity provider as instances and takes a
 * Dependencies object, which AssistedBookingComponent implements. All other parent bindings are
 * read from the flow through the getters below. Since no modules are listed, everything else the
 * presenter needs must come from @Inject constructors fed by these inputs.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.content.SharedPreferences

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

import dagger.BindsInstance
import dagger.Component

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.utils.AppBuildInfo

@Component(dependencies = [AssistedBookingFirstStepComponent.Dependencies::class])
interface AssistedBookingFirstStepComponent {

    val presenter: AssistedBookingFirstStepPresenter

    @Component.Factory
    interface Factory {
        /**
         * These three values are bound for this component only. AssistedBookingInitParams exists
         * in the parent flow too, but reaches the first step only through this argument, because
         * Dependencies has no getter for it.
         */
        fun create(
            @BindsInstance assistedBookingInitData: AssistedBookingInitData,
            @BindsInstance assistedBookingInitParams: AssistedBookingInitParams,
            @BindsInstance baseActivityProvider: BaseActivityProvider,
            dependencies: Dependencies
        ): AssistedBookingFirstStepComponent
    }

    /**
     * What the first step takes from the assisted booking flow (AssistedBookingComponent).
     */
    interface Dependencies {
        /**
         * Only the types named by these getters are visible from the parent flow. A new dependency
         * from the flow needs a getter here, which AssistedBookingComponent then has to be able to
         * satisfy.
         */
        fun getAppBuildInfo(): AppBuildInfo
        fun getAppRouter(): AppRouter
        fun getAssistedBookingDataStore(): AssistedBookingDataStore
        fun getAssistedStatistics(): AssistedStatistics
        fun getAuthRouter(): AuthRouter
        fun getBrowserStatisticsInteractor(): BrowserStatisticsInteractor
        fun getBuyRepository(): BuyRepository
        fun getBuyStatisticsPersistentData(): BuyStatisticsPersistentData
        fun getCurrencyRatesRepository(): CurrencyRatesRepository
        fun getDeviceDataProvider(): DeviceDataProvider
        fun getDocumentDetailsInteractor(): DocumentDetailsInteractor
        fun getDocumentsRepository(): DocumentsRepository
        fun getProfileRepository(): ProfileRepository
        fun getProfileStorage(): ProfileStorage
        fun getRemoteConfigRepository(): AsRemoteConfigRepository
        fun getSelectedPassengersRepository(): SelectedPassengersRepository
        fun getSettingsRepository(): SettingsRepository
        fun getSharedPreferences(): SharedPreferences
    }
}
