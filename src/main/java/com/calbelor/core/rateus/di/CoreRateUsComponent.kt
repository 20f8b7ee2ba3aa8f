/*
 * Dagger singleton component that exposes CoreRateUsApi, built from CoreRateUsDependencies plus
 * the module bindings and kept in a static holder.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.rateus.CoreRateUsApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        CoreRateUsModule::class
    ],
    dependencies = [
        CoreRateUsDependencies::class
    ]
)
interface CoreRateUsComponent : CoreRateUsApi {

    companion object {

        private lateinit var instance: CoreRateUsApi

        /**
         * Must run before get, because reading an unset lateinit throws; calling it again replaces
         * the stored graph with a new one.
         */
        fun init(dependencies: CoreRateUsDependencies) {
            instance = DaggerCoreRateUsComponent
                .factory()
                .create(dependencies)
        }

        fun get(): CoreRateUsApi {
            return instance
        }
    }

    @Component.Factory
    interface Factory {
        fun create(dependencies: CoreRateUsDependencies): CoreRateUsComponent
    }

}
