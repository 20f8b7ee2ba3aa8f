/*
 * Builds the account-sync dependencies from four existing components and installs them into
 * CoreAccountDataSyncComponent in a single call.
 */
package com.calbelor.dependencies

import com.calbelor.api.di.NetworkComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerCoreAccountDataSyncDependenciesComponent
import com.calbelor.utils.di.CoreUtilsComponent

object CoreAccountDataSyncInitializer {
    /**
     * The database, profile, utils and network components are read through get at the moment init
     * runs. The generated factory wires only what is passed here.
     */
    fun init() {
        CoreAccountDataSyncComponent.init(
            DaggerCoreAccountDataSyncDependenciesComponent.factory()
                .create(
                    CoreDatabaseComponent.get(),
                    CoreProfileComponent.get(),
                    CoreUtilsComponent.get(),
                    NetworkComponent.get()
                )
        )
    }
}
