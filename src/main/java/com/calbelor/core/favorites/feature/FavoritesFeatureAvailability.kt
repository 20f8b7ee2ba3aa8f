package com.calbelor.core.favorites.feature

/**
 * Whether favorite hotels are offered in this build.
 */
interface FavoritesFeatureAvailability {

    /**
     * False hides favorite hotels in this build.
     */
    val isFavoritesAvailable: Boolean
}
