/*
 * Tells Dagger how to supply the feature's preferences, wrapping the SharedPreferences taken from
 * the component's dependencies.
 */
package cyvatix.flights.inappupdates.di

import android.content.SharedPreferences
import cyvatix.common.di.scope.FeatureScope
import cyvatix.flights.inappupdates.preferences.InAppUpdatesPreferences
import cyvatix.flights.inappupdates.preferences.InAppUpdatesPreferencesImpl
import dagger.Module
import dagger.Provides

@Module
object InAppUpdatesModule {

    /**
     * Scoped so that one preferences wrapper is reused for the life of an InAppUpdatesComponent.
     */
    @FeatureScope
    @JvmStatic
    @Provides
    fun provideInAppUpdatesPreferences(sharedPreferences: SharedPreferences): InAppUpdatesPreferences =
        InAppUpdatesPreferencesImpl(sharedPreferences)
}
