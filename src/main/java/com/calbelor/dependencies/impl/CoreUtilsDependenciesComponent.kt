package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.utils.di.CoreUtilsDependencies
import dagger.Component

/**
 * Hands the CoreUtils module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
/**
 * ApplicationApi is the only source, so CoreUtilsDependencies may expose only what ApplicationApi
 * provides.
 */
internal interface CoreUtilsDependenciesComponent : CoreUtilsDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi
        ): CoreUtilsDependenciesComponent
    }
}
