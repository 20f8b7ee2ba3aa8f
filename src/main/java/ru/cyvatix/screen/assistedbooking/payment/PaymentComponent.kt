/*
 * Dagger graph for the assisted booking payment screen. Four instances are bound at creation: the
 * booking params, init data, init params and activity provider. The router, data store,
 * repository, statistics, dev settings and string provider come from Dependencies. getPresenter()
 * builds the presenter from that graph.
 */
package ru.cyvatix.screen.assistedbooking.payment

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.model.AssistedBookingParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

import com.ixdelia.utils.resources.StringProvider

import dagger.BindsInstance
import dagger.Component

import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

@Component(dependencies = [PaymentComponent.Dependencies::class])
interface PaymentComponent {

    fun getPresenter(): PaymentPresenter

    @Component.Factory
    interface Factory {
        /**
         * The three booking arguments have distinct types, so each is injected by type without
         * qualifiers. Binding a second value of one of these types here would make Dagger report a
         * duplicate binding.
         */
        fun create(
            @BindsInstance assistedBookingParams: AssistedBookingParams,
            @BindsInstance assistedBookingInitData: AssistedBookingInitData,
            @BindsInstance assistedBookingInitParams: AssistedBookingInitParams,
            @BindsInstance activityProvider: BaseActivityProvider,
            dependencies: Dependencies
        ): PaymentComponent
    }

    interface Dependencies {
        fun getAppRouter(): AppRouter
        fun getAssistedBookingDataStore(): AssistedBookingDataStore
        fun getAssistedBookingRepository(): AssistedBookingRepository
        fun getAssistedStatistics(): AssistedStatistics
        fun getDevSettings(): DevSettings
        fun getStringProvider(): StringProvider
    }
}
