/*
 * Supplies the picker graph with the current filters and sort, taken from the repository.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort

import dagger.Module
import dagger.Provides

@Module
class DistanceTargetPickerModule {

    /**
     * checkNotNull throws IllegalStateException when the repository holds no filters yet.
     */
    @Provides
    fun provideFilters(
        filtersRepository: FiltersRepository
    ): Filters = checkNotNull(filtersRepository.filters)

    @Provides
    fun provideSort(
        filtersRepository: FiltersRepository
    ): Sort = checkNotNull(filtersRepository.sort)
}
