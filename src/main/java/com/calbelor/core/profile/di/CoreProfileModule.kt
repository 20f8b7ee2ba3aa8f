/*
 * Binds ProfilePreferences to ProfilePreferencesImpl, so every request for the interface receives
 * the singleton implementation.
 */
package com.calbelor.core.profile.di

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl
import dagger.Binds
import dagger.Module

@Module
internal interface CoreProfileModule {

    @Binds
    fun bindProfilePreferences(impl: ProfilePreferencesImpl): ProfilePreferences
}
