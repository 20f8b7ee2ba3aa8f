/*
 * Dagger graph for the Sapsan ticket screen, created by its factory from the app graph, a
 * FragmentModule and the ticket details the screen shows.
 */
package ru.cyvatix.screen.sapsan_ticket.di

import cyvatix.common.di.scope.ScreenScope
import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainPresenter
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams

/**
 * The graph of the Sapsan train ticket screen.
 */
@ScreenScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface SapsanTrainComponent {

    val sapsanTrainPresenter: SapsanTrainPresenter

    @Component.Factory
    interface Factory {
        /**
         * tickets is bound as an instance, so any binding in this graph can inject
         * TicketDetailsParams directly.
         */
        fun create(appComponent: AppComponent, fragmentModule: FragmentModule, @BindsInstance tickets: TicketDetailsParams): SapsanTrainComponent
    }
}
