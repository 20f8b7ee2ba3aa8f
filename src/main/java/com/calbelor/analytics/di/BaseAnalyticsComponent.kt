/*
 * Builds the Dagger graph behind BaseAnalyticsApi and holds one instance of it in a companion. The
 * Amplitude client and AppsFlyer are bound as ready-made instances. The caller constructs the
 * module because it needs constructor arguments, and the caller also supplies the dependencies.
 * `init` must run once before any `get`.
 */
package com.calbelor.analytics.di

import cyvatix.common.statistics.appsflyer.AppsFlyer
import com.calbelor.analytics.BaseAnalyticsApi
import com.ixdelia.core.amplitude.AmplitudeClient
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [BaseAnalyticsModule::class],
    dependencies = [BaseAnalyticsDependencies::class]
)
interface BaseAnalyticsComponent : BaseAnalyticsApi {
    @Component.Builder
    interface Builder {
        fun baseAnalyticsDependencies(baseAnalyticsDependencies: BaseAnalyticsDependencies): Builder
        fun baseAnalyticsModule(baseAnalyticsModule: BaseAnalyticsModule): Builder
        @BindsInstance
        fun bindAmplitudeClient(amplitudeClient: AmplitudeClient): Builder

        @BindsInstance
        fun bindAppsFlyer(appsFlyer: AppsFlyer): Builder

        fun build(): BaseAnalyticsComponent
    }

    companion object {
        private lateinit var instance: BaseAnalyticsComponent

        fun init(
            amplitudeClient: AmplitudeClient,
            baseAnalyticsDependencies: BaseAnalyticsDependencies,
            baseAnalyticsModule: BaseAnalyticsModule,
            appsFlyer: AppsFlyer
        ) {
            // The order of builder calls does not matter, but Dagger's `build` throws if the
            // required dependencies or the module with constructor arguments were not set.
            instance = DaggerBaseAnalyticsComponent.builder()
                .baseAnalyticsModule(baseAnalyticsModule)
                .baseAnalyticsDependencies(baseAnalyticsDependencies)
                .bindAmplitudeClient(amplitudeClient)
                .bindAppsFlyer(appsFlyer)
                .build()
        }

        /**
         * Throws UninitializedPropertyAccessException if called before `init`.
         */
        fun get(): BaseAnalyticsApi = instance
    }
}
