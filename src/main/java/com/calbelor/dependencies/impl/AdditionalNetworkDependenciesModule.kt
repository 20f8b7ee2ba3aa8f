package com.calbelor.dependencies.impl

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.core.profile.preferences.ProfilePreferences
import dagger.Module
import dagger.Provides

/**
 * What the network module takes from analytics and the profile: the analytics ids sent with each
 * request, the token of the signed-in account, and where failed requests are reported.
 */
@Module
class AdditionalNetworkDependenciesModule {

    /**
     * No scope, so each injection gets a new object. It asks the trackers for ids on each call,
     * not once.
     */
    @Provides
    fun provideAnalyticsIdsProvider(
        amplitudeTracker: AmplitudeTracker,
        firebaseTracker: FirebaseTracker
    ): AnalyticsIdsProvider = object : AnalyticsIdsProvider {

        // A missing id is sent as an empty string, not null.
        override fun amplitudeDeviceId(): String = amplitudeTracker.deviceId().orEmpty()

        // Same as above: no app instance id gives an empty string.
        override fun firebaseUserId(): String = firebaseTracker.appInstanceId().orEmpty()
    }

    /**
     * The preference is read on each call, so signing in or out applies to the next request
     * without rebuilding anything.
     */
    @Provides
    fun provideAuthJwtProvider(profilePreferences: ProfilePreferences): AuthJwtProvider =
        object : AuthJwtProvider {

            // An unset or empty token means nobody is signed in.
            override fun authJwt(): String? =
                profilePreferences.authJwt.get().takeIf { it.isNotEmpty() }
        }

    @Provides
    fun provideNetworkErrorHandler(appAnalytics: AppAnalytics): NetworkErrorHandler =
        object : NetworkErrorHandler {

            // Every API error is forwarded to analytics. Nothing here filters or drops any of
            // them.
            override fun handleApiError(error: ApiRequestError) {
                appAnalytics.sendEvent(AppAnalyticsEvent.OnApiRequestError(error))
            }
        }
}
