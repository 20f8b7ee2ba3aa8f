/*
 * Holds one process-wide Dagger component that builds the location graph from the dependencies the
 * host supplies, and exposes it only as CoreLocationApi. init must run before get, and calling
 * init again replaces the stored component.
 */
package com.calbelor.core.location.di

import com.calbelor.core.location.CoreLocationApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [CoreLocationModule::class],
    dependencies = [CoreLocationDependencies::class]
)
internal interface CoreLocationComponent : CoreLocationApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: CoreLocationDependencies): CoreLocationComponent
    }

    companion object {

        private lateinit var instance: CoreLocationComponent

        fun init(dependencies: CoreLocationDependencies) {
            instance = DaggerCoreLocationComponent
                .factory()
                .create(dependencies)
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run yet.
         */
        fun get(): CoreLocationApi {
            return instance
        }
    }
}
