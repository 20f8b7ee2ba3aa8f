/*
 * Dagger-generated implementation of DistanceTargetCardDependencies, which answers its six methods
 * from the five core APIs handed to the factory.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.app.ApplicationApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds DistanceTargetCardDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
/**
 * A method that has no provider among those APIs, or that has two, fails the build.
 */
interface DistanceTargetCardDependenciesComponent : DistanceTargetCardDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Every API listed in the annotation must be passed here and must not be null, and Dagger
         * checks this when create runs.
         */
        fun create(
            applicationApi: ApplicationApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            coreFiltersApi: CoreFiltersApi,
            calbelorSdkApi: CalbelorSdkApi
        ): DistanceTargetCardDependenciesComponent
    }
}
