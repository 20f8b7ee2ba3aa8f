package com.calbelor.analytics.favorites

/**
 * What the favorites analytics component hands out.
 */
interface FavoritesAnalyticsApi {

    /**
     * The only thing this component hands out; there is no data holder or interactor.
     */
    fun favoritesAnalytics(): FavoritesAnalytics
}
