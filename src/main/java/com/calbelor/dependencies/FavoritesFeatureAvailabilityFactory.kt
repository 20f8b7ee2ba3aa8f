/*
 * Creates a FavoritesFeatureAvailability from the application component's build info, which is
 * read again on every call.
 */
package com.calbelor.dependencies

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureAvailability

object FavoritesFeatureAvailabilityFactory {
    fun create(): FavoritesFeatureAvailability = FavoritesFeatureAvailability(
        ApplicationComponent.get().buildInfo()
    )
}
