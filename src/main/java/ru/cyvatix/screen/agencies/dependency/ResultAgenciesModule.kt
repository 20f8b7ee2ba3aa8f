/*
 * Supplies the agencies interactor for the results flow as a Dagger module. Dagger passes in the
 * buy, search-params, search-data and baggage-info repositories, the search manager, the
 * view-model composer and the assisted-booking type provider. The module wraps them in a
 * ResultAgenciesInteractor, exposed only through the AgenciesInteractor interface.
 */
package ru.cyvatix.screen.agencies.dependency

import dagger.Module
import dagger.Provides
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer
import ru.cyvatix.screen.agencies.interactor.ResultAgenciesInteractor
import ru.cyvatix.search.SearchManager

@Module
class ResultAgenciesModule : AgenciesModule {

    @Provides
    fun provideAgenciesInteractor(
        buyRepository: BuyRepository,
        searchParamsRepository: SearchParamsRepository,
        searchDataRepository: SearchDataRepository,
        searchManager: SearchManager,
        agenciesComposer: AgenciesViewModelComposer,
        baggageInfoRepository: BaggageInfoRepository,
        assistedBookingTypeProvider: AssistedBookingTypeProvider
    ): AgenciesInteractor {
        // Arguments go in by position, so their order here must match the ResultAgenciesInteractor
        // constructor, while the provider's own parameter order is free.
        return ResultAgenciesInteractor(
            buyRepository,
            searchParamsRepository,
            searchDataRepository,
            searchManager,
            agenciesComposer,
            baggageInfoRepository,
            assistedBookingTypeProvider
        )
    }
}
