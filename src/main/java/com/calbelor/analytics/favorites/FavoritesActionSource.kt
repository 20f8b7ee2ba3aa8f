/*
 * Names where a favorite toggle happened, reported as the like referrer.
 */
package com.calbelor.analytics.favorites

enum class FavoritesActionSource {
    RESULTS,
    FAVORITES,
    HOTEL
}
