/*
 * Builds the Dagger singleton graph for the shared utilities from outside dependencies and keeps
 * it in a process-wide holder, so init must run before any get.
 */
package com.calbelor.utils.di

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        CoreUtilsModule::class
    ],
    dependencies = [
        CoreUtilsDependencies::class
    ]
)
interface CoreUtilsComponent : CoreUtilsApi {
    @Component.Factory
    interface Factory {
        fun create(dependencies: CoreUtilsDependencies): CoreUtilsComponent
    }

    companion object {
        /**
         * Calling get before init throws UninitializedPropertyAccessException, and calling init
         * again replaces the graph, so every singleton in it is created anew.
         */
        private lateinit var instance: CoreUtilsComponent

        fun init(dependencies: CoreUtilsDependencies) {
            instance = DaggerCoreUtilsComponent.factory().create(dependencies)
        }

        fun get(): CoreUtilsApi {
            return instance
        }
    }
}
