/*
 * Builds the Dagger graph for the filters module from CoreFiltersModule and the supplied
 * CoreFiltersDependencies, and keeps one component in the companion object so callers reach it
 * through the narrower CoreFiltersApi.
 */
package com.calbelor.core.filters.di

import com.calbelor.core.filters.CoreFiltersApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        CoreFiltersModule::class
    ],
    dependencies = [
        CoreFiltersDependencies::class
    ]
)
internal interface CoreFiltersComponent : CoreFiltersApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: CoreFiltersDependencies): CoreFiltersComponent
    }

    companion object {

        private lateinit var instance: CoreFiltersComponent

        fun init(coreFiltersDependencies: CoreFiltersDependencies) {
            instance = DaggerCoreFiltersComponent.factory().create(coreFiltersDependencies)
        }

        /**
         * init must run first, because reading the lateinit instance before it is set throws.
         */
        fun get(): CoreFiltersApi = instance
    }
}
