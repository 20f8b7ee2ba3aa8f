/*
 * Builds and holds one process-wide Dagger graph that exposes CoreAuthApi. The graph gets its
 * AuthFeatureAvailability from `init` as a bound instance. `init` must run before `get`, because
 * `get` on the unset lateinit field throws.
 */
package com.calbelor.core.auth.di

import com.calbelor.core.auth.CoreAuthApi
import com.calbelor.core.auth.feature.AuthFeatureAvailability

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component
internal interface CoreAuthComponent : CoreAuthApi {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindAuthFeatureAvailability(impl: AuthFeatureAvailability): Builder

        fun build(): CoreAuthComponent
    }

    companion object {

        private lateinit var instance: CoreAuthComponent

        /**
         * A second call builds a new graph and replaces the stored one.
         */
        fun init(authAvailability: AuthFeatureAvailability) {
            instance = DaggerCoreAuthComponent
                .builder()
                .bindAuthFeatureAvailability(authAvailability)
                .build()
        }

        fun get(): CoreAuthComponent = instance
    }
}
