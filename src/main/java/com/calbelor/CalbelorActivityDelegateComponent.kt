/*
 * Builds and holds a Dagger singleton component that creates CalbelorActivityDelegate from ten API
 * interfaces, each taken from another component's get(). The component declares no modules, so the
 * delegate's dependencies can come only from provision methods on those interfaces or from @Inject
 * constructors. init() must run before get(), because get() reads a lateinit field. After that,
 * callers ask the component for calbelorActivityDelegate().
 */
package com.calbelor

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.location.CoreLocationApi
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.deeplink.DeeplinkResolverApi
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        AppAnalyticsApi::class,
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        CoreAccountDataSyncApi::class,
        CoreLocationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        DeeplinkResolverApi::class,
        CalbelorSdkApi::class,
        SearchAnalyticsApi::class
    ]
)
interface CalbelorActivityDelegateComponent {

    /**
     * Dagger generates DaggerCalbelorActivityDelegateComponent with an implementation of this
     * factory. Every interface in the dependencies list has to be passed here, so adding or
     * removing a dependency means changing both that list and these parameters.
     */
    @Component.Factory
    interface Factory {
        fun create(
            appAnalyticsApi: AppAnalyticsApi,
            applicationApi: ApplicationApi,
            baseAnalyticsApi: BaseAnalyticsApi,
            coreAccountDataSyncApi: CoreAccountDataSyncApi,
            coreLocationApi: CoreLocationApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            deeplinkResolverApi: DeeplinkResolverApi,
            calbelorSdkApi: CalbelorSdkApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ): CalbelorActivityDelegateComponent
    }

    /**
     * The single entry point of the graph. Whether each call returns a new delegate or a shared
     * one depends on how CalbelorActivityDelegate itself is scoped, not on this method.
     */
    fun calbelorActivityDelegate(): CalbelorActivityDelegate

    companion object {

        /**
         * If get() reads this before init() has assigned it, UninitializedPropertyAccessException
         * is thrown.
         */
        private lateinit var instance: CalbelorActivityDelegateComponent

        /**
         * Each call builds a new graph and replaces the stored one. Holders of an earlier
         * component keep the graph they already have.
         */
        fun init() {
            instance = DaggerCalbelorActivityDelegateComponent
                .factory()
                .create(
                    appAnalyticsApi = AppAnalyticsComponent.get(),
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    coreAccountDataSyncApi = CoreAccountDataSyncComponent.get(),
                    coreLocationApi = CoreLocationComponent.get(),
                    coreProfileApi = CoreProfileComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    deeplinkResolverApi = DeeplinkResolverComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                    searchAnalyticsApi = SearchAnalyticsComponent.get()
                )
        }

        /**
         * Returns whatever the last init() stored, with no check and no lazy creation.
         */
        fun get(): CalbelorActivityDelegateComponent = instance
    }
}
