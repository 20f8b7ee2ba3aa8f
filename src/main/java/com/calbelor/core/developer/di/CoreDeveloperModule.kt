/*
 * Lets Dagger supply DeveloperPreferencesImpl wherever DeveloperPreferences is requested.
 */
package com.calbelor.core.developer.di

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import dagger.Binds
import dagger.Module

@Module
internal interface CoreDeveloperModule {

    /**
     * This binding has no scope here, so instance sharing depends on the implementation class.
     */
    @Binds
    fun bindDeveloperPreferences(impl: DeveloperPreferencesImpl): DeveloperPreferences
}
