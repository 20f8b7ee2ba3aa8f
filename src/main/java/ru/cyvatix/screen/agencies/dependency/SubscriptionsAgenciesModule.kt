/*
 * Supplies the agencies interactor for the subscriptions flow as a Dagger module. It swaps the
 * search-params and search-data repositories for SubscriptionsDBHandler and keeps the composer,
 * booking type provider, baggage and buy repositories and search manager. The result is exposed as
 * the same AgenciesInteractor interface.
 */
package ru.cyvatix.screen.agencies.dependency

import dagger.Module
import dagger.Provides
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer
import ru.cyvatix.screen.agencies.interactor.SubscriptionsAgenciesInteractor
import ru.cyvatix.search.SearchManager
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

@Module
class SubscriptionsAgenciesModule : AgenciesModule {

    @Provides
    fun provideAgenciesInteractor(
        agenciesComposer: AgenciesViewModelComposer,
        assistedBookingTypeProvider: AssistedBookingTypeProvider,
        baggageInfoRepository: BaggageInfoRepository,
        buyRepository: BuyRepository,
        searchManager: SearchManager,
        subscriptionsHandler: SubscriptionsDBHandler
    ): AgenciesInteractor {
        // Arguments go in by position and must follow the SubscriptionsAgenciesInteractor
        // constructor order.
        return SubscriptionsAgenciesInteractor(
            agenciesComposer,
            assistedBookingTypeProvider,
            baggageInfoRepository,
            buyRepository,
            searchManager,
            subscriptionsHandler
        )
    }
}
