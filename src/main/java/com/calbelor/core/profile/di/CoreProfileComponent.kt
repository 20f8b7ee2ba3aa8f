/*
 * Holds one process-wide Dagger component that builds the profile graph from the host's
 * dependencies and exposes it as CoreProfileApi. init must run before get, or get throws
 * UninitializedPropertyAccessException, and calling init again replaces the component.
 */
package com.calbelor.core.profile.di

import com.calbelor.core.profile.CoreProfileApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [CoreProfileModule::class],
    dependencies = [CoreProfileDependencies::class]
)
internal interface CoreProfileComponent : CoreProfileApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: CoreProfileDependencies): CoreProfileComponent
    }

    companion object {

        private lateinit var instance: CoreProfileComponent

        fun init(dependencies: CoreProfileDependencies) {
            instance = DaggerCoreProfileComponent
                .factory()
                .create(dependencies)
        }

        fun get(): CoreProfileApi {
            return instance
        }
    }
}
