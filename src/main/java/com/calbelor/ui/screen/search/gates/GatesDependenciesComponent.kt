/*
 * Dagger generates the GatesDependencies implementation here and answers each of its methods from
 * the four core APIs passed to the factory.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/** Builds GatesDependencies from the APIs of the core components. */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreDeveloperApi::class,
        CalbelorSdkApi::class
    ]
)
/**
 * Each inherited method must have exactly one provider among the four APIs, or Dagger fails at
 * compile time.
 */
interface GatesDependenciesComponent : GatesDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Every API must be passed and must not be null; the result is what GatesComponent.Factory
         * takes.
         */
        fun create(
            applicationApi: ApplicationApi,
            coreUtilsApi: CoreUtilsApi,
            coreDeveloperApi: CoreDeveloperApi,
            calbelorSdkApi: CalbelorSdkApi
        ): GatesDependenciesComponent
    }
}
