package ru.cyvatix.screen.results.di

import dagger.Module
import dagger.Provides
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.repositories.searching.SearchParamsRepository

/**
 * Provides the passengers of the current search to the results screen graph.
 */
@Module
class ResultsModule {

    /**
     * Unscoped, so each injection reads the passengers again from the repository.
     */
    @Provides
    fun providePassengers(searchParamsRepository: SearchParamsRepository): Passengers =
        searchParamsRepository.getPassengers()
}
