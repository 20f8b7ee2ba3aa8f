/*
 * Binds the rate-us interfaces to their injectable implementations, so consumers depend only on
 * the interfaces.
 */
package com.calbelor.core.rateus.di

import com.calbelor.core.rateus.preferences.RateUsPreferences
import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.rateus.tracker.RateUsConditionsTrackerImpl
import dagger.Binds
import dagger.Module

@Module
interface CoreRateUsModule {

    @Binds
    fun bindRateUsConditionsTracker(impl: RateUsConditionsTrackerImpl): RateUsConditionsTracker

    @Binds
    fun bindRateUsPreferences(impl: RateUsPreferencesImpl): RateUsPreferences
}
