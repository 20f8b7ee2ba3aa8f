package com.calbelor.ui.screen.search

import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.search.list.ResultsListComponent
import com.calbelor.ui.screen.search.map.ResultsMapComponent
import cyvatix.common.di.scope.FeatureScope
import dagger.Component

/**
 * The search results graph; the presenter, router and the params of the running search live as
 * long as the component, and the list and map subcomponents share them.
 */
@FeatureScope
@Component(
    dependencies = [SearchFeatureDependencies::class],
    modules = [SearchScreenModule::class]
)
interface SearchFeatureComponent {

    fun presenter(): SearchPresenter

    fun router(): SearchRouter

    fun searchInitialData(): SearchInitialData

    fun searchParams(): SearchParams

    fun searchPreferences(): SearchPreferences

    /**
     * Subcomponents inherit every binding here, so the list and the map get the same scoped
     * presenter, router and search params.
     */
    fun resultsListComponent(): ResultsListComponent

    fun resultsMapComponent(): ResultsMapComponent

    @Component.Factory
    interface Factory {
        /**
         * This graph sees only the provision methods of the dependencies interface.
         */
        fun create(dependencies: SearchFeatureDependencies): SearchFeatureComponent
    }
}
