/*
 * Dagger component for one assisted booking flow, scoped with FeatureScope, so bindings with that
 * scope are created once per component instance. The Factory binds the flow's
 * AssistedBookingInitParams as an instance and takes the AppComponent; AssistedBookingModule adds
 * the flow's own objects. The component implements the Dependencies interfaces of the first step,
 * loading, payment, ticket bottom sheet and payment-success components. Each of those is therefore
 * created with this component as its dependencies and reads the getters below. inject fills the
 * activity's injected members.
 */
package ru.cyvatix.screen.assistedbooking.di

import android.content.SharedPreferences

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository

import com.ixdelia.utils.resources.StringProvider
import com.squareup.moshi.Moshi

import dagger.BindsInstance
import dagger.Component

import ru.cyvatix.BusProvider
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.di.AppComponent
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepComponent
import ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet.AssistedTicketBottomSheetComponent
import ru.cyvatix.screen.assistedbooking.loading.AssistedBookingLoadingComponent
import ru.cyvatix.screen.assistedbooking.loading.payment.AssistedPaymentSuccessfulComponent
import ru.cyvatix.screen.assistedbooking.payment.PaymentComponent
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.screen.auth.AuthRouter
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.utils.AppBuildInfo

/**
 * One assisted booking flow (AssistedBookingActivity); its screens' components take it as their
 * Dependencies. Read off DaggerAssistedBookingComponent.
 */
@FeatureScope
@Component(
    dependencies = [AppComponent::class],
    modules = [AssistedBookingModule::class]
)
interface AssistedBookingComponent :
    AssistedBookingFirstStepComponent.Dependencies,
    AssistedBookingLoadingComponent.Dependencies,
    PaymentComponent.Dependencies,
    AssistedTicketBottomSheetComponent.Dependencies,
    AssistedPaymentSuccessfulComponent.Dependencies {

    /**
     * Getters declared by more than one Dependencies interface collapse into one declaration here.
     * Deleting a line here does not drop the getter, because the parent interfaces still declare
     * it.
     */
    override fun getSelectedPassengersRepository(): SelectedPassengersRepository
    override fun getDocumentsRepository(): DocumentsRepository
    override fun getProfileStorage(): ProfileStorage
    override fun getSettingsRepository(): SettingsRepository
    override fun getCurrencyRatesRepository(): CurrencyRatesRepository
    override fun getDocumentDetailsInteractor(): DocumentDetailsInteractor
    override fun getBuyStatisticsPersistentData(): BuyStatisticsPersistentData
    override fun getDeviceDataProvider(): DeviceDataProvider
    /**
     * getMoshi is the only getter here that overrides nothing, so this component exposes it beyond
     * what the Dependencies interfaces ask for.
     */
    fun getMoshi(): Moshi
    override fun getAppBuildInfo(): AppBuildInfo
    override fun getSharedPreferences(): SharedPreferences
    override fun getProfileRepository(): ProfileRepository
    override fun getAuthRouter(): AuthRouter
    override fun getBrowserStatisticsInteractor(): BrowserStatisticsInteractor
    /**
     * Returns the same type as getBuyStatisticsPersistentData, so both names resolve to one
     * binding; this name comes from another parent interface.
     */
    override fun getBuyStatsPersistentData(): BuyStatisticsPersistentData
    override fun getBuyRepository(): BuyRepository
    override fun getBusProvider(): BusProvider
    override fun getBuyReviewInteractor(): BuyReviewInteractor
    override fun getHotelsSearchInteractor(): HotelsSearchInteractor
    override fun getPlanesRepository(): PlanesRepository
    override fun getRemoteConfigRepository(): AsRemoteConfigRepository
    override fun getAssistedBookingRepository(): AssistedBookingRepository
    override fun getAssistedBookingDataStore(): AssistedBookingDataStore
    override fun getAssistedStatistics(): AssistedStatistics
    override fun getAppRouter(): AppRouter
    override fun getDevSettings(): DevSettings
    override fun getStringProvider(): StringProvider

    fun inject(activity: AssistedBookingActivity)

    @Component.Factory
    interface Factory {
        // initParams becomes a binding in this graph, so anything built here, such as the booking
        // repository, can take AssistedBookingInitParams. A new component per flow keeps each
        // flow's params separate.
        fun create(
            @BindsInstance initParams: AssistedBookingInitParams,
            appComponent: AppComponent
        ): AssistedBookingComponent
    }
}
