/*
 * Builds and holds the singleton Dagger graph that assembles feature navigators from screen
 * navigators exposed by ScreenNavigatorApi.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.navigator.ScreenNavigatorApi
import com.calbelor.navigator.ScreenNavigatorComponent
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [FeatureNavigatorModule::class], dependencies = [ScreenNavigatorApi::class])
interface FeatureNavigatorComponent : FeatureNavigatorApi {

    @Component.Factory
    interface Factory {
        fun create(screenNavigatorApi: ScreenNavigatorApi): FeatureNavigatorComponent
    }

    companion object {
        /**
         * Unset until init runs, so calling get first throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: FeatureNavigatorComponent

        fun init() {
            // ScreenNavigatorComponent must already be usable; calling init again replaces the
            // graph and its singletons.
            instance = DaggerFeatureNavigatorComponent.factory()
                .create(ScreenNavigatorComponent.get())
        }

        fun get(): FeatureNavigatorApi = instance
    }
}
