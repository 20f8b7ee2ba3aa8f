package ru.cyvatix.screen.ticketdetails.di

import cyvatix.common.di.scope.ScreenScope
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.interactor.dataprovider.SubscriptionTicketDetailsDataProvider
import ru.cyvatix.screen.ticketdetails.presenter.SubscriptionTicketPresenter

/**
 * The graph of the subscribed ticket screen: its data come from the stored subscription with the
 * given id (see DaggerSubscriptionTicketComponent).
 */
@ScreenScope
@Component(
    dependencies = [AppComponent::class],
    modules = [FragmentModule::class, SubscriptionTicketComponent.DataProviderModule::class]
)
interface SubscriptionTicketComponent {

    fun getSubscriptionTicketPresenter(): SubscriptionTicketPresenter

    @Component.Factory
    interface Factory {
        fun create(
            dependencies: AppComponent,
            fragmentModule: FragmentModule,
            @BindsInstance @SubscriptionTicketId id: String
        ): SubscriptionTicketComponent
    }

    /** One data provider per screen, shared by the detectors and the items builder. */
    @Module
    abstract class DataProviderModule {
        /**
         * One provider per component instance: every injection within it shares the same object,
         * and a new component makes a new one.
         */
        @Binds
        @ScreenScope
        abstract fun bindDataProvider(provider: SubscriptionTicketDetailsDataProvider): TicketDetailsDataProvider
    }
}
