/*
 * Builds the root search form's dependencies from four module APIs. Dagger forwards each method of
 * RootSearchFormFeatureDependencies to a matching provision on one of them. A type exposed by
 * none, or by two, fails the build at compile time.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.searchform.root.RootSearchFormFeatureDependencies
import dagger.Component

/**
 * Hands the RootSearchFormFeature module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CalbelorSdkApi::class
    ]
)
internal interface RootSearchFormFeatureDependenciesComponent : RootSearchFormFeatureDependencies {

    @Component.Factory
    interface Factory {
        /**
         * All four APIs are required and must be non-null. They are matched by type.
         */
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): RootSearchFormFeatureDependenciesComponent
    }
}
