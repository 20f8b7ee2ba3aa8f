/*
 * Builds the singleton HostsConfig from an optional forced flight engine host. A null value falls
 * back to DELTA_HOST, and any non-null value takes precedence.
 */
package ru.cyvatix.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.cyvatix.api.HostsConfig

@Module
open class HostConfigModule {

    companion object {
        private const val DELTA_HOST = "https://mobile-api.example/"
    }

    @Provides
    @Singleton
    fun provideHostConfig(
        @FlightEngineHost forceHost: String?
    ): HostsConfig {
        return HostsConfig(
            forceHost ?: DELTA_HOST
        )
    }

}
