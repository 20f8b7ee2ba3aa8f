/*
 * Dagger component that builds the search services from outside dependencies plus module bindings
 * and holds one process-wide instance.
 */
package com.calbelor.core.search.di

import com.calbelor.core.search.CoreSearchApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        CoreSearchDependencies::class
    ],
    modules = [
        CoreSearchModule::class
    ]
)
interface CoreSearchComponent : CoreSearchApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: CoreSearchDependencies): CoreSearchComponent
    }

    companion object {
        private lateinit var instance: CoreSearchComponent

        /**
         * Calling init again replaces the instance, and callers that already hold the old one keep
         * using it.
         */
        fun init(dependencies: CoreSearchDependencies) {
            instance = DaggerCoreSearchComponent.factory()
                .create(dependencies)
        }

        /**
         * Call init first, because reading the lateinit instance before that throws.
         */
        fun get(): CoreSearchApi = instance
    }
}
