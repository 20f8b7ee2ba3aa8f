/*
 * Builds three subscription repositories for Dagger, each @Singleton, so a component runs each
 * provider at most once and hands every consumer the same object. The providers only pass their
 * arguments on to constructors. The one link between them is that DirectionSubscriptionsRepository
 * takes the CommonSubscriptionsRepository made here, so Dagger must create that one first. All
 * three providers receive a SubscriptionsDBHandler.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences

import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.Interceptor

import ru.cyvatix.BusProvider
import ru.cyvatix.api.AsDns
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.dependencies.qualifier.DnsBypassInterceptor
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

/**
 * The class and its providers are open, so a subclass module can replace any single binding and
 * keep the others.
 */
@Module
open class SubscriptionsModule {

    /**
     * Refreshes the stored subscriptions' prices after a search; it talks to the search host over
     * its own client, built from the same DNS, hosts and DNS-bypass interceptor as the default one.
     */
    @Provides
    @Singleton
    open fun provideSubscriptionsUpdateRepository(
        subscriptionsDBHandler: SubscriptionsDBHandler,
        asApp: Application,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
        currencyRatesRepository: CurrencyRatesRepository,
        @DnsBypassInterceptor chuckInterceptor: Interceptor,
        dns: AsDns,
        devSettings: DevSettings,
        sharedPreferences: SharedPreferences,
        hostsConfig: HostsConfig
    ): SubscriptionsUpdateRepository {
        // Arguments pass straight through in parameter order. chuckInterceptor is a plain
        // Interceptor, so the @DnsBypassInterceptor qualifier on it is what chooses the
        // Interceptor binding Dagger injects. Without the qualifier, Dagger would need an
        // unqualified Interceptor binding instead.
        return SubscriptionsUpdateRepository(
            subscriptionsDBHandler,
            asApp,
            clientDeviceInfoHeaderBuilder,
            currencyRatesRepository,
            chuckInterceptor,
            dns,
            devSettings,
            sharedPreferences,
            hostsConfig
        )
    }

    /**
     * Made once per component. The same instance goes both to direct consumers and to
     * provideDirectionSubscriptionsRepository below.
     */
    @Provides
    @Singleton
    open fun provideCommonSubscriptionsRepository(
        appPreferences: AppPreferences,
        deviceDataProvider: DeviceDataProvider,
        firebaseInstanceId: FirebaseInstanceIdInterface,
        notificationsService: NotificationsService,
        profileStorage: ProfileStorage,
        searchDataRepository: SearchDataRepository,
        subscriptionsDBHandler: SubscriptionsDBHandler,
        subscriptionsPreferences: SubscriptionsPreferences,
        subscriptionsService: SubscriptionsService,
        subscriptionsStatistics: SubscriptionsStatistics,
        flexibleSubscriptionsDao: FlexibleSubscriptionsDao
    ): CommonSubscriptionsRepository {
        // Passes all eleven collaborators through unchanged. firebaseInstanceId is the interface,
        // whose token() is nullable, so this repository can receive no token. SubscriptionsService
        // and SubscriptionsStatistics reach the direction repository as well.
        return CommonSubscriptionsRepository(
            appPreferences,
            deviceDataProvider,
            firebaseInstanceId,
            notificationsService,
            profileStorage,
            searchDataRepository,
            subscriptionsDBHandler,
            subscriptionsPreferences,
            subscriptionsService,
            subscriptionsStatistics,
            flexibleSubscriptionsDao
        )
    }

    /**
     * Asking for this repository makes Dagger build the common repository first. The
     * SubscriptionsDBHandler arrives here under the name database.
     */
    @Provides
    @Singleton
    open fun provideDirectionSubscriptionsRepository(
        searchDataRepository: SearchDataRepository,
        searchParamsRepository: SearchParamsRepository,
        subscriptionsService: SubscriptionsService,
        deviceDataProvider: DeviceDataProvider,
        subscriptionTasksRepository: SubscriptionTasksRepository,
        subscriptionsStatistics: SubscriptionsStatistics,
        commonSubscriptionsRepository: CommonSubscriptionsRepository,
        database: SubscriptionsDBHandler,
        featureFlagsRepository: FeatureFlagsRepository,
        profileStorage: ProfileStorage,
        app: Application,
        eventBus: BusProvider
    ): DirectionSubscriptionsRepository {
        // Arguments are positional: eventBus goes ahead of profileStorage and app here, unlike the
        // parameter list above. Keep this call in step with the constructor's order whenever
        // either one changes.
        return DirectionSubscriptionsRepository(
            searchDataRepository,
            searchParamsRepository,
            subscriptionsService,
            deviceDataProvider,
            subscriptionTasksRepository,
            subscriptionsStatistics,
            commonSubscriptionsRepository,
            database,
            eventBus,
            profileStorage,
            app
        )
    }
}
