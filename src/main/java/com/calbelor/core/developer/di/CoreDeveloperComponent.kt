/*
 * Builds and holds one process-wide Dagger component that exposes CoreDeveloperApi. A caller must
 * run init with the dependencies and the feature availability before any call to get. The
 * availability is bound as an instance, so it can be injected directly, while the dependencies
 * object and CoreDeveloperModule supply the rest of the graph.
 */
package com.calbelor.core.developer.di

import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [CoreDeveloperDependencies::class],
    modules = [
        CoreDeveloperModule::class
    ]
)
interface CoreDeveloperComponent : CoreDeveloperApi {

    companion object {
        /**
         * If get reads this lateinit property before init has run, Kotlin throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: CoreDeveloperComponent

        /**
         * Each call builds a fresh component and replaces the previous one, so earlier callers of
         * get may keep the old one.
         */
        fun init(coreDeveloperDependencies: CoreDeveloperDependencies, availability: DeveloperFeatureAvailability) {
            instance = DaggerCoreDeveloperComponent.builder()
                .coreDeveloperDependencies(coreDeveloperDependencies)
                .bindDeveloperFeatureAvailability(availability)
                .build()
        }

        fun get(): CoreDeveloperApi {
            return instance
        }
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindDeveloperFeatureAvailability(featureAvailability: DeveloperFeatureAvailability): Builder
        fun coreDeveloperDependencies(dependencies: CoreDeveloperDependencies): Builder
        fun build(): CoreDeveloperComponent
    }
}
