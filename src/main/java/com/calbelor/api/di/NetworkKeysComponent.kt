/*
 * Builds the graph whose module provides the @Token and @Host strings, wrapping the raw token and
 * host postfix in a NetworkKeysModule, and exposes it as NetworkKeysApi through a static holder
 * that init fills and get reads.
 */
package com.calbelor.api.di

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [NetworkKeysModule::class],
    dependencies = [NetworkKeysDependencies::class]
)
internal interface NetworkKeysComponent : NetworkKeysApi {
    companion object {
        private lateinit var instance: NetworkKeysComponent

        fun init(
            token: String?,
            hostPostfix: String?,
            networkKeysDependencies: NetworkKeysDependencies
        ) {
            // Null token or postfix is passed through unchanged, and the module's providers decide
            // what replaces it.
            instance = DaggerNetworkKeysComponent
                .builder()
                .networkKeysModule(NetworkKeysModule(token, hostPostfix))
                .networkKeysDependencies(networkKeysDependencies)
                .build()
        }

        /**
         * init must come first, since get on an uninitialised lateinit field throws.
         */
        fun get(): NetworkKeysApi = instance
    }

    @Component.Builder
    interface Builder {
        fun networkKeysDependencies(dependencies: NetworkKeysDependencies): Builder
        fun networkKeysModule(module: NetworkKeysModule): Builder
        fun build(): NetworkKeysComponent
    }
}
