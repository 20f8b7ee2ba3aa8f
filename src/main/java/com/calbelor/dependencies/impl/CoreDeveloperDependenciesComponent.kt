package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.di.CoreDeveloperDependencies
import dagger.Component

/**
 * Hands the CoreDeveloper module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class
    ]
)
/**
 * Needs only ApplicationApi, so it can be built first.
 */
internal interface CoreDeveloperDependenciesComponent : CoreDeveloperDependencies {

    @Component.Factory
    interface Factory {
        /**
         * ApplicationApi alone is enough.
         */
        fun create(
            applicationApi: ApplicationApi
        ): CoreDeveloperDependenciesComponent
    }
}
