/*
 * Builds a Dagger component that exposes DeeplinkResolverApi from supplied dependencies and holds
 * it as one static instance, so init must be called before get.
 */
package com.calbelor.deeplink

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [
        DeeplinkResolverDependencies::class
    ]
)
interface DeeplinkResolverComponent : DeeplinkResolverApi {

    companion object {
        /**
         * Calling get before init throws UninitializedPropertyAccessException, and a second init
         * replaces the instance.
         */
        private lateinit var instance: DeeplinkResolverComponent

        fun init(dependencies: DeeplinkResolverDependencies) {
            instance = DaggerDeeplinkResolverComponent.factory().create(dependencies)
        }

        fun get(): DeeplinkResolverApi {
            return instance
        }
    }

    @Component.Factory
    interface Factory {
        fun create(dependencies: DeeplinkResolverDependencies): DeeplinkResolverComponent
    }
}
