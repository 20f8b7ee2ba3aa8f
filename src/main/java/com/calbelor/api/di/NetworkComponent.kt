/*
 * Creates one Dagger graph from NetworkModule and caller-supplied NetworkDependencies, keeps it in
 * a static field and hands it out only as NetworkApi, so callers see the exposed bindings but not
 * the component itself.
 */
package com.calbelor.api.di

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [NetworkModule::class],
    dependencies = [NetworkDependencies::class]
)
internal interface NetworkComponent : NetworkApi {
    companion object {
        private lateinit var instance: NetworkComponent
        fun init(networkDependencies: NetworkDependencies, networkModule: NetworkModule) {
            instance = DaggerNetworkComponent
                .builder()
                .networkDependencies(networkDependencies)
                .networkModule(networkModule)
                .build()
        }

        /**
         * Calling get before init throws, because the lateinit field is still unset; a second init
         * replaces the graph.
         */
        fun get(): NetworkApi = instance
    }

    @Component.Builder
    interface Builder {
        fun networkDependencies(dependencies: NetworkDependencies): Builder
        fun networkModule(module: NetworkModule): Builder
        fun build(): NetworkComponent
    }
}
