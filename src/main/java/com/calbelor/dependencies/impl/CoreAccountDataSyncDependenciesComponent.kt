/*
 * Dagger answers CoreAccountDataSyncDependencies from the database, profile, utils and network
 * Apis. The account sync component can therefore be created only once those four exist.
 */
package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkApi
import com.calbelor.core.account.sync.di.CoreAccountDataSyncDependencies
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the CoreAccountDataSync module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        CoreDatabaseApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        NetworkApi::class
    ]
)
internal interface CoreAccountDataSyncDependenciesComponent : CoreAccountDataSyncDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Arguments are matched by type, not by position in the dependencies array, so each Api
         * type may appear only once.
         */
        fun create(
            coreDatabaseApi: CoreDatabaseApi,
            coreProfileApi: CoreProfileApi,
            coreUtilsApi: CoreUtilsApi,
            networkApi: NetworkApi
        ): CoreAccountDataSyncDependenciesComponent
    }
}
