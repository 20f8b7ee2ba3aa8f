/*
 * Provides the feature-scoped search initial data and search params, both read from the current
 * value of the search repository's stream.
 */
package com.calbelor.ui.screen.search

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import dagger.Module
import dagger.Provides

@Module
internal class SearchScreenModule {

    @Provides
    @FeatureScope
    fun searchInitialData(searchRepository: SearchRepository): SearchInitialData {
        // Throws IllegalStateException when the stream has no current value or that value has no
        // initial data. The graph must therefore be built only after the stream holds one.
        return searchRepository.searchStream.value?.initialData
            ?: error("Required value was null.")
    }

    @Provides
    @FeatureScope
    fun searchParams(searchInitialData: SearchInitialData): SearchParams {
        return searchInitialData.searchParams
    }
}
