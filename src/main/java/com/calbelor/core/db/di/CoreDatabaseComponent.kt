/*
 * Creates the singleton database graph from CoreDatabaseModule and an externally supplied
 * CoreDatabaseDependencies. `init` must run before `get`, which returns only the CoreDatabaseApi
 * view of the component.
 */
package com.calbelor.core.db.di

import com.calbelor.core.db.api.CoreDatabaseApi

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules = [CoreDatabaseModule::class],
    dependencies = [CoreDatabaseDependencies::class]
)
internal interface CoreDatabaseComponent : CoreDatabaseApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: CoreDatabaseDependencies): CoreDatabaseComponent
    }

    companion object {
        private lateinit var instance: CoreDatabaseComponent

        fun init(dependencies: CoreDatabaseDependencies) {
            instance = DaggerCoreDatabaseComponent.factory().create(dependencies)
        }

        fun get(): CoreDatabaseApi = instance
    }
}
