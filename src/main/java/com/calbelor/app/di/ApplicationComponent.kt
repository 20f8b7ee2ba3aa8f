/*
 * Builds and holds the app's single Dagger graph from AppModule and StorageModule, and exposes it
 * through ApplicationApi plus three extra accessors. The companion's init must run before get.
 * init fills an AppModule with the optional collaborators, binds the Application, BuildInfo,
 * RemoteConfig and DynamicLinks instances through the Builder, and stores the built component. get
 * then returns that stored component, typed only as ApplicationApi.
 */
package com.calbelor.app.di

import android.app.Application
import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceTracker
import com.calbelor.app.ApplicationApi
import com.calbelor.app.helper.AppLaunchTracker
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.remoteconfig.RemoteConfig
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import com.ixdelia.utils.BuildInfo
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * Singleton-scoped bindings live once per built component, so each init call starts a fresh set of
 * them.
 */
@Singleton
@Component(modules = [AppModule::class, StorageModule::class])
interface ApplicationComponent : ApplicationApi {

    fun appLaunchTracker(): AppLaunchTracker

    fun memoryLeaksTracker(): MemoryLeaksTracker

    fun permissionsDelegate(): PermissionsActivityDelegate

    @Component.Builder
    interface Builder {

        /**
         * The BindsInstance methods put the passed objects straight into the graph so they can be
         * injected.
         */
        fun bindApplication(@BindsInstance application: Application): Builder

        fun bindBuildInfo(@BindsInstance buildInfo: BuildInfo): Builder

        fun bindRemoteConfig(@BindsInstance remoteConfig: RemoteConfig): Builder

        fun bindDynamicLinks(@BindsInstance dynamicLinks: DynamicLinks): Builder

        /**
         * AppModule is passed as an instance because its constructor takes the optional
         * collaborators given to init.
         */
        fun applicationModule(applicationModule: AppModule): Builder

        fun build(): ApplicationComponent
    }

    companion object {

        /**
         * Reading this before init throws UninitializedPropertyAccessException, as with any unset
         * lateinit property.
         */
        private lateinit var instance: ApplicationComponent

        fun init(
            app: Application,
            buildInfo: BuildInfo,
            remoteConfig: RemoteConfig,
            dynamicLinks: DynamicLinks,
            appRouter: AppRouter? = null,
            permissionsDelegate: PermissionsActivityDelegate? = null,
            mrButler: MrButler? = null,
            performanceTracker: PerformanceTracker? = null,
            memoryLeaksTracker: MemoryLeaksTracker? = null,
            featureFlagsRepository: FeatureFlagsRepository? = null
        ) {

            instance = DaggerApplicationComponent.builder()
                .applicationModule(
                    AppModule(
                        appRouter = appRouter,
                        permissionsDelegate = permissionsDelegate,
                        mrButler = mrButler,
                        performanceTracker = performanceTracker,
                        memoryLeaksTracker = memoryLeaksTracker,
                        featureFlagsRepository = featureFlagsRepository
                    )
                )
                .bindApplication(app)
                .bindBuildInfo(buildInfo)
                .bindRemoteConfig(remoteConfig)
                .bindDynamicLinks(dynamicLinks)
                .build()
        }

        /**
         * Returns whichever component the last init call stored.
         */
        fun get(): ApplicationApi = instance
    }
}
