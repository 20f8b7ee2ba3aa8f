/*
 * A Dagger component that builds the screen navigators from ScreenNavigatorModule and five
 * upstream APIs, exposed as ScreenNavigatorApi through a static holder. init has to run before
 * get. Otherwise the lateinit field is unset and reading it throws
 * UninitializedPropertyAccessException.
 */
package com.calbelor.navigator

import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        ApplicationApi::class,
        AppAnalyticsApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class
    ],
    modules = [ScreenNavigatorModule::class]
)
interface ScreenNavigatorComponent : ScreenNavigatorApi {

    @Component.Factory
    interface Factory {
        /**
         * Dagger generates this factory, and each argument supplies one of the dependency APIs
         * listed in the annotation.
         */
        fun create(
            applicationApi: ApplicationApi,
            appAnalyticsApi: AppAnalyticsApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): ScreenNavigatorComponent
    }

    companion object {

        /**
         * init overwrites this field, so calling it again builds a new graph with fresh
         * singletons.
         */
        private lateinit var instance: ScreenNavigatorComponent

        fun init() {
            // This reads get() on the five upstream components, so those have to be set up first.
            instance = DaggerScreenNavigatorComponent
                .factory()
                .create(
                    ApplicationComponent.get(),
                    AppAnalyticsComponent.get(),
                    CoreProfileComponent.get(),
                    CoreUtilsComponent.get(),
                    CalbelorSdkComponent.get()
                )
        }

        /**
         * Returns the component typed as its API, keeping the factory and init out of callers'
         * view.
         */
        fun get(): ScreenNavigatorApi = instance
    }
}
