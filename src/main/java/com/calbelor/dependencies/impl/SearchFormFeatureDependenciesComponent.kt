/*
 * Builds the nested search form's dependencies from nine module APIs and a SearchFormFeatureModule
 * instance. The module contributes the nullable initial SearchParams, and the APIs supply
 * everything else in SearchFormFeatureDependencies. Callers set each API and the module on the
 * Builder, then call build().
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.dependencies.navigator.FeatureNavigatorApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.ui.screen.searchform.nested.SearchFormFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the SearchFormFeature module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    modules = [SearchFormFeatureModule::class],
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        CoreDatabaseApi::class,
        CoreLocationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        FeatureNavigatorApi::class,
        CalbelorSdkApi::class,
        NetworkApi::class
    ]
)
/**
 * Besides forwarded provisions, the graph contains the SearchParams? that SearchFormFeatureModule
 * provides.
 */
internal interface SearchFormFeatureDependenciesComponent : SearchFormFeatureDependencies {

    /**
     * Setters can be called in any order, and repeating one keeps the last value.
     */
    @Component.Builder
    interface Builder {
        fun appAnalyticsApi(appAnalyticsApi: AppAnalyticsApi): Builder

        fun applicationApi(applicationApi: ApplicationApi): Builder

        fun coreDatabaseApi(coreDatabaseApi: CoreDatabaseApi): Builder

        fun coreLocationApi(coreLocationApi: CoreLocationApi): Builder

        fun coreProfileApi(coreProfileApi: CoreProfileApi): Builder

        fun coreUtilsApi(coreUtilsApi: CoreUtilsApi): Builder

        fun featureNavigatorApi(featureNavigatorApi: FeatureNavigatorApi): Builder

        fun calbelorSdkApi(calbelorSdkApi: CalbelorSdkApi): Builder

        fun networkApi(networkApi: NetworkApi): Builder

        /**
         * Required even when the params are null, because a module holding null is still a module.
         * Only the provided value is nullable.
         */
        fun searchFormFeatureModule(searchFormFeatureModule: SearchFormFeatureModule): Builder

        /**
         * Throws IllegalStateException if any API or the module was not set.
         */
        fun build(): SearchFormFeatureDependenciesComponent
    }
}
