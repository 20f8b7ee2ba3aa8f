/*
 * Binds the two interfaces that CoreFiltersApi hands out to their implementations.
 */
package com.calbelor.core.filters.di

import com.calbelor.core.filters.FiltersPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.impl.FiltersPreferencesImpl
import com.calbelor.core.filters.impl.FiltersRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
internal interface CoreFiltersModule {

    /**
     * This binding is unscoped, unlike the favorites repository binding. Whether filter state is
     * shared depends on FiltersRepositoryImpl itself.
     */
    @Binds
    fun bindFiltersRepository(impl: FiltersRepositoryImpl): FiltersRepository

    @Binds
    fun bindFiltersPreferences(impl: FiltersPreferencesImpl): FiltersPreferences
}
