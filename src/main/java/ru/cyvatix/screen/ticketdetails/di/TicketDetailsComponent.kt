package ru.cyvatix.screen.ticketdetails.di

import cyvatix.common.di.scope.ScreenScope
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.interactor.dataprovider.SearchResultTicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams
import ru.cyvatix.screen.ticketdetails.presenter.TicketDetailsPresenter

/**
 * The graph of the ticket details screen for a ticket of the current search results (see
 * DaggerTicketDetailsComponent).
 */
@ScreenScope
@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class, TicketDetailsComponent.DataProviderModule::class]
)
interface TicketDetailsComponent {

    fun getTicketDetailsPresenter(): TicketDetailsPresenter

    @Component.Factory
    interface Factory {
        fun create(
            appComponent: AppComponent,
            fragmentModule: FragmentModule,
            @BindsInstance ticketDetailsParams: TicketDetailsParams
        ): TicketDetailsComponent
    }

    /** One data provider per screen, reading the ticket from the search results. */
    @Module
    abstract class DataProviderModule {
        @Binds
        @ScreenScope
        abstract fun bindDataProvider(provider: SearchResultTicketDetailsDataProvider): TicketDetailsDataProvider
    }
}
