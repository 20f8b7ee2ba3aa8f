/*
 * Dagger graph for the ticket details bottom sheet. The booking init data and init params are
 * bound as instances when the component is created. The planes and remote config repositories come
 * from the Dependencies object, and callers read the presenter from the presenter property.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.model.AssistedBookingInitData

import dagger.BindsInstance
import dagger.Component

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.plane.PlanesRepository

@Component(dependencies = [AssistedTicketBottomSheetComponent.Dependencies::class])
interface AssistedTicketBottomSheetComponent {

    val presenter: AssistedTicketBottomSheetPresenter

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance data: AssistedBookingInitData,
            @BindsInstance initParams: AssistedBookingInitParams,
            dependencies: Dependencies
        ): AssistedTicketBottomSheetComponent
    }

    interface Dependencies {
        fun getPlanesRepository(): PlanesRepository
        fun getRemoteConfigRepository(): AsRemoteConfigRepository
    }
}
