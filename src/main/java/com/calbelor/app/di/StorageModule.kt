/*
 * Dagger module that makes AppPreferencesImpl the object injected wherever AppPreferences is
 * requested.
 */
package com.calbelor.app.di

import com.calbelor.app.preferences.AppPreferences
import com.calbelor.app.preferences.AppPreferencesImpl
import dagger.Binds
import dagger.Module

@Module
interface StorageModule {

    @Binds
    fun bindAppPreferences(impl: AppPreferencesImpl): AppPreferences
}
