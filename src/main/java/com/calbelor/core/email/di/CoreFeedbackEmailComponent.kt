/*
 * Builds a singleton Dagger component that exposes CoreFeedbackEmailApi from
 * CoreFeedbackEmailModule and CoreFeedbackEmailDependencies. Call init before get, because get
 * reads a lateinit property and throws if init never ran.
 */
package com.calbelor.core.email.di

import com.calbelor.core.email.CoreFeedbackEmailApi
import com.calbelor.core.email.composer.FeedbackEmailComposer

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        CoreFeedbackEmailModule::class
    ],
    dependencies = [
        CoreFeedbackEmailDependencies::class
    ]
)
interface CoreFeedbackEmailComponent : CoreFeedbackEmailApi {

    companion object {
        private lateinit var instance: CoreFeedbackEmailComponent

        /**
         * Passing null for emailComposer makes the module build its own composer. Each call builds
         * a new graph and replaces the stored instance.
         */
        fun init(emailComposer: FeedbackEmailComposer?, dependencies: CoreFeedbackEmailDependencies) {
            instance = DaggerCoreFeedbackEmailComponent.builder()
                .coreFeedbackEmailDependencies(dependencies)
                .coreFeedbackEmailModule(CoreFeedbackEmailModule(emailComposer))
                .build()
        }

        fun get(): CoreFeedbackEmailApi = instance
    }

    @Component.Builder
    interface Builder {
        fun coreFeedbackEmailDependencies(dependencies: CoreFeedbackEmailDependencies): Builder
        fun coreFeedbackEmailModule(coreFeedbackEmailModule: CoreFeedbackEmailModule): Builder
        fun build(): CoreFeedbackEmailComponent
    }
}
