/*
 * Dagger singleton component that builds the SDK graph from CalbelorSdkModule and an external
 * CalbelorSdkDependencies. The graph is held in a static instance that init fills and get returns
 * typed as CalbelorSdkApi.
 */
package com.calbelor.sdk.di

import com.calbelor.sdk.CalbelorSdkApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [CalbelorSdkModule::class],
    dependencies = [CalbelorSdkDependencies::class]
)
internal interface CalbelorSdkComponent : CalbelorSdkApi {

    @Component.Builder
    interface Builder {
        fun calbelorSdkModule(module: CalbelorSdkModule): Builder
        fun calbelorSdkDependencies(dependencies: CalbelorSdkDependencies): Builder
        fun build(): CalbelorSdkComponent
    }

    companion object {

        /**
         * Calling get before init throws UninitializedPropertyAccessException, and a second init
         * replaces the instance.
         */
        private lateinit var instance: CalbelorSdkComponent

        fun init(
            calbelorSdkDependencies: CalbelorSdkDependencies,
            calbelorSdkModule: CalbelorSdkModule
        ) {
            // Each call builds a fresh graph, so singletons from an earlier init are not reused.
            instance = DaggerCalbelorSdkComponent
                .builder()
                .calbelorSdkDependencies(calbelorSdkDependencies)
                .calbelorSdkModule(calbelorSdkModule)
                .build()
        }

        /**
         * Exposes only the CalbelorSdkApi surface, not the full component.
         */
        fun get(): CalbelorSdkApi {
            return instance
        }
    }
}
