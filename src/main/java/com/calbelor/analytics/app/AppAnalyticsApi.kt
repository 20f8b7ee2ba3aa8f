package com.calbelor.analytics.app

/**
 * What the component of this module hands out.
 */
interface AppAnalyticsApi {

    /**
     * The analytics, its data holder and its interactor are handed out together.
     */
    fun appAnalytics(): AppAnalytics

    fun appAnalyticsData(): AppAnalyticsData

    fun appAnalyticsInteractor(): AppAnalyticsInteractor
}
