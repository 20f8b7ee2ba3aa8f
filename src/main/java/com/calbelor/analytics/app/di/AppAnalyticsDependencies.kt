/*
 * Lists the objects this module's component receives from the rest of the program: platform
 * objects, build info, preferences, dynamic links and the two trackers. Each comes from a plain
 * getter.
 */
package com.calbelor.analytics.app.di

import android.app.Application
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import cyvatix.common.statistics.api.StatisticsTracker

/**
 * What this module needs from the rest of the program.
 */
interface AppAnalyticsDependencies {

    fun amplitudeTracker(): AmplitudeTracker

    fun analyticsPreferences(): AnalyticsPreferences

    fun appPreferences(): AppPreferences

    /**
     * appVersion and token are both bare Strings, so only the method name tells them apart, not
     * the type.
     */
    fun appVersion(): String

    fun application(): Application

    fun buildInfo(): BuildInfo

    fun dynamicLinks(): DynamicLinks

    fun profilePreferences(): ProfilePreferences

    fun statisticsTracker(): StatisticsTracker

    fun token(): String
}
