/*
 * Builds the database layer's dependencies from five components and installs them into
 * CoreDatabaseComponent. The application, profile, utils, SDK and network components are read
 * through their get accessors.
 */
package com.calbelor.dependencies

import com.calbelor.api.di.NetworkComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerCoreDatabaseDependenciesComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent

object CoreDatabaseInitializer {
    /**
     * CoreAccountDataSyncInitializer reads CoreDatabaseComponent.get(). This init should therefore
     * run before that one when both are used.
     */
    fun init() {
        CoreDatabaseComponent.init(
            DaggerCoreDatabaseDependenciesComponent.factory()
                .create(
                    ApplicationComponent.get(),
                    CoreProfileComponent.get(),
                    CoreUtilsComponent.get(),
                    CalbelorSdkComponent.get(),
                    NetworkComponent.get()
                )
        )
    }
}
