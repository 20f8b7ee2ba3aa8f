/*
 * Assembles the auth feature's dependencies from four Api components plus an AuthProcessor bound
 * directly as an instance. It uses a Builder rather than a Factory, so each part is given through
 * its own setter before build().
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.BindsInstance
import dagger.Component

/**
 * Hands the AuthFeature module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        NetworkApi::class,
        CoreUtilsApi::class
    ]
)
internal interface AuthFeatureDependenciesComponent : AuthFeatureDependencies {

    @Component.Builder
    interface Builder {
        /**
         * Makes AuthProcessor a binding in its own right, usable without any Api providing it. The
         * setter returns the builder so calls can chain.
         */
        @BindsInstance
        fun bindAuthProcessor(authProcessor: AuthProcessor): Builder

        /**
         * Each Api setter records one component dependency; calling it twice keeps the last value.
         */
        fun applicationApi(applicationApi: ApplicationApi): Builder

        fun baseAnalyticsApi(baseAnalyticsApi: BaseAnalyticsApi): Builder

        fun networkApi(networkApi: NetworkApi): Builder

        fun coreUtilsApi(coreUtilsApi: CoreUtilsApi): Builder

        /**
         * Fails with IllegalStateException if any of the five setters was not called.
         */
        fun build(): AuthFeatureDependenciesComponent
    }
}
