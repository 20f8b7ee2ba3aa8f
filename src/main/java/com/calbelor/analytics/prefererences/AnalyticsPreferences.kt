/*
 * Exposes typed analytics settings, each bound to one key in the app's default SharedPreferences
 * through a single shared delegate, so every value reads and writes the same preference file.
 */
package com.calbelor.analytics.prefererences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.analytics.prefererences.values.AppTypeValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class AnalyticsPreferences(app: Application) {
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * The key strings are the stored names, so renaming one leaves previously saved values
     * unreachable.
     */
    val appType = AppTypeValue(delegate, key = "APP_TYPE")
    val appBuildType = StringValue(delegate, key = "APP_BUILD_TYPE")
    /**
     * Defaults to true, so an install with nothing stored reads as a first launch.
     */
    val firstLaunch = BoolValue(delegate, key = "FIRST_LAUNCH", defaultValue = true)
    val locationRequested = BoolValue(delegate, key = "LOCATION_REQUESTED")
    val feedbackCount = IntValue(delegate, key ="FEEDBACk_COUNT")
    val installTracked = BoolValue(delegate, key = "INSTALL_TRACKED")
    /**
     * The Amplitude tracker reads abGroup and abName and sends them as a "Hotels AB:" user
     * property only when abGroup is non-empty.
     */
    val abGroup = StringValue(delegate, "ab_group_id")
    val abName = StringValue(delegate, "ab_name")
    val firstSessionDate = LocalDateTimeValue(delegate, key = "HOTELS_FIRST_SESSION")
    val sessionStartMillis = LongValue(delegate, key = "LAUNCH_TIMESTAMP")
}
