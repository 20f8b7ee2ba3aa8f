/*
 * Holds one process-wide Dagger component that builds the account sync API from its module and
 * externally supplied dependencies. `init` must run before `get`, because `instance` is
 * `lateinit`, and calling `init` again replaces the stored component.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [CoreAccountDataSyncModule::class],
    dependencies = [CoreAccountDataSyncDependencies::class]
)
interface CoreAccountDataSyncComponent : CoreAccountDataSyncApi {

    @Component.Factory
    interface Factory {
        fun create(
            dependencies: CoreAccountDataSyncDependencies
        ): CoreAccountDataSyncComponent
    }

    companion object {
        private lateinit var instance: CoreAccountDataSyncComponent

        fun init(dependencies: CoreAccountDataSyncDependencies) {
            instance = DaggerCoreAccountDataSyncComponent
                .factory()
                .create(dependencies)
        }

        /**
         * Returns the component typed as the public API, so callers see only the sync API members.
         */
        fun get(): CoreAccountDataSyncApi =
            instance
    }
}
