/*
 * Dagger module for the rating card. It provides Filters and SearchInitialData as snapshots of the
 * repositories' current state, the card interactor, and the card presenter exposed under the
 * generic presenter type the base view expects.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class RatingFilterCardModule {

    @Provides
    fun provideFilters(
        filtersRepository: FiltersRepository
    ): Filters {
        // Throws IllegalStateException when the repository has no filters yet, so the component
        // must only be built after filters exist.
        return checkNotNull(filtersRepository.filters)
    }

    @Provides
    fun provideRatingFilterInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        filters: Filters
    ): RatingFilterCardContract.Interactor {
        return RatingFilterCardInteractor(searchRepository, filtersRepository, filters)
    }

    @Provides
    fun provideSearchInitialData(
        searchRepository: SearchRepository
    ): SearchInitialData {
        // Requires searchStream to already hold a value, otherwise checkNotNull throws.
        return checkNotNull(searchRepository.searchStream.value).initialData
    }

    @Provides
    @Suppress("UNCHECKED_CAST")
    fun provideRatingFilterPresenter(
        interactor: RatingFilterCardContract.Interactor,
        analyticsInteractor: FiltersAnalyticsInteractor,
        rxSchedulers: RxSchedulers
    ): RatingFilterPresenter<in RatingFilterContract.View> {
        // The unchecked cast succeeds at runtime because generics are erased. The presenter still
        // expects a RatingFilterCardContract.View, so only views that implement it should be
        // attached.
        return RatingFilterCardPresenter(interactor, analyticsInteractor, rxSchedulers)
            as RatingFilterPresenter<in RatingFilterContract.View>
    }
}
