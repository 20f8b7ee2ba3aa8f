package com.calbelor.dependencies.impl

import com.calbelor.sdk.model.SearchParams
import dagger.Module
import dagger.Provides

/**
 * Hands the search form the parameters it opens with; null opens it with the stored ones.
 */
@Module
class SearchFormFeatureModule(
    private val initialSearchParams: SearchParams?
) {

    /**
     * The nullable return type makes the binding nullable, so consumers must ask for
     * SearchParams?.
     */
    @Provides
    fun provideInitialSearchParams(): SearchParams? = initialSearchParams
}
