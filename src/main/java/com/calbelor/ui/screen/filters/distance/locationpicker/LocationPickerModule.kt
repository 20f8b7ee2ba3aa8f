/*
 * Exposes the repository's current filters and sort to the location picker's dependency graph.
 * Each provider fails fast instead of handing out null.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import dagger.Module
import dagger.Provides

@Module
class LocationPickerModule {

    @Provides
    fun provideFilters(filtersRepository: FiltersRepository): Filters {
        // checkNotNull throws IllegalStateException when the repository holds no filters.
        return checkNotNull(filtersRepository.filters)
    }

    @Provides
    fun provideSort(filtersRepository: FiltersRepository): Sort {
        return checkNotNull(filtersRepository.sort)
    }
}
