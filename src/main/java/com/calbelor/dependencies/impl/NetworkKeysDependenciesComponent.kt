package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkKeysDependencies
import com.calbelor.app.ApplicationApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the NetworkKeys module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class
    ]
)
/**
 * NetworkKeysDependencies must be fully served by ApplicationApi and CoreUtilsApi.
 */
internal interface NetworkKeysDependenciesComponent : NetworkKeysDependencies {

    @Component.Factory
    interface Factory {
        /**
         * Both arguments are required; null throws NullPointerException.
         */
        fun create(
            applicationApi: ApplicationApi,
            coreUtilsApi: CoreUtilsApi
        ): NetworkKeysDependenciesComponent
    }
}
