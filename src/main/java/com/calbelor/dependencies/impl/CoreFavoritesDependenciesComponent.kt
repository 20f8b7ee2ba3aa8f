/*
 * Dagger answers CoreFavoritesDependencies from four Apis. Account sync itself needs
 * CoreDatabaseApi, so creation runs database, then account sync, then favorites.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.core.favorites.di.CoreFavoritesDependencies
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the CoreFavorites module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        CoreAccountDataSyncApi::class,
        CoreDatabaseApi::class,
        CoreUtilsApi::class,
        CalbelorSdkApi::class
    ]
)
internal interface CoreFavoritesDependenciesComponent : CoreFavoritesDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Each argument must already be built; passing a component made with different instances
         * splits shared state between modules.
         */
        fun create(
            coreAccountDataSyncApi: CoreAccountDataSyncApi,
            coreDatabaseApi: CoreDatabaseApi,
            coreUtilsApi: CoreUtilsApi,
            calbelorSdkApi: CalbelorSdkApi
        ): CoreFavoritesDependenciesComponent
    }
}
