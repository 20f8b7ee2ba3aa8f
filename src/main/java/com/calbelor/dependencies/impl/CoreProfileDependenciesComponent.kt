package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.profile.di.CoreProfileDependencies
import dagger.Component

/**
 * Hands the CoreProfile module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
/**
 * ApplicationApi is the only source, so CoreProfileDependencies may expose only what
 * ApplicationApi provides.
 */
internal interface CoreProfileDependenciesComponent : CoreProfileDependencies {

    @Component.Factory
    interface Factory {
        fun create(
            applicationApi: ApplicationApi
        ): CoreProfileDependenciesComponent
    }
}
