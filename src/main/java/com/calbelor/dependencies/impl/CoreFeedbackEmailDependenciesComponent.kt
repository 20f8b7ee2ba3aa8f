package com.calbelor.dependencies.impl

import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.email.di.CoreFeedbackEmailDependencies
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import dagger.Component

/**
 * Hands the CoreFeedbackEmail module what it needs, taken from the components of the modules it depends on.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        NetworkKeysApi::class
    ]
)
internal interface CoreFeedbackEmailDependenciesComponent : CoreFeedbackEmailDependencies {

    /**
     * Taken from ApplicationApi or NetworkKeysApi, the only APIs listed.
     */
    fun buildInfo(): BuildInfo

    fun featureFlagsRepository(): FeatureFlagsRepository

    @Component.Factory
    interface Factory {
        /**
         * Both APIs must already exist.
         */
        fun create(
            applicationApi: ApplicationApi,
            networkKeysApi: NetworkKeysApi
        ): CoreFeedbackEmailDependenciesComponent
    }
}
