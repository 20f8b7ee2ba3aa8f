/*
 * Exposes developer settings as typed values stored in the app's default SharedPreferences. One
 * PreferenceDelegate wraps that store, and every value reads and writes through it under its own
 * string key from the companion object. Those key strings are what tie stored data to each
 * setting, so renaming one loses whatever was saved under the old name. Only the API URL and the
 * language threshold get explicit defaults here.
 */
package com.calbelor.core.developer.preferences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.core.developer.CalbelorPlatforms
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeveloperPreferencesImpl @Inject constructor(app: Application) : DeveloperPreferences {

    /**
     * Created once per instance, and the class is singleton-scoped in the graph, so all values
     * share this delegate and its preferences file.
     */
    private val delegate = PreferenceDelegate(
        PreferenceManager.getDefaultSharedPreferences(app)
    )

    /**
     * Falls back to the production URL from CalbelorPlatforms while nothing has been stored under
     * this key.
     */
    override val apiUrl = StringValue(delegate, URL_API, CalbelorPlatforms.PROD_URL)
    /**
     * Reads 50 until another number is stored.
     */
    override val medianUserLanguagePercentageThreshold = IntValue(delegate, MEDIAN_USER_LANGUAGE_PERCENTAGE_THRESHOLD, 50)
    /**
     * No default is passed for this and the next string value, so their unset value is whatever
     * StringValue uses.
     */
    override val forceABValue = StringValue(delegate, FORCE_AB_AVAILABILITY_CHECK)
    override val forceMarkerValue = StringValue(delegate, FORCE_MARKER_CHECK)
    /**
     * None of the boolean flags pass a default, so their unset value is whatever BoolValue uses.
     */
    override val forceFinalResults = BoolValue(delegate, FORCE_FINAL_RESULTS)
    override val forceLiveResults = BoolValue(delegate, FORCE_LIVE_RESULTS)
    override val shortBrowserPredictedTimeouts = BoolValue(delegate, SHORT_PREDICTED_TIME)
    override val forceShowResultsSwipeHintAnimation = BoolValue(delegate, FORCE_SHOW_RESULTS_SWIPE_HINT_ANIMATION)
    override val forceShowBedTypes = BoolValue(delegate, FORCE_SHOW_BED_TYPES)
    override val hideGateLogosOnProgress = BoolValue(delegate, HIDE_GATE_LOGOS_PROGRESS)
    override val enableMemoryLeaksDetection = BoolValue(delegate, ENABLE_MEMORY_LEAKS_DETECTION)
    override val showHotelListItemDebugView = BoolValue(delegate, SHOW_HOTEL_LIST_ITEM_DEBUG_VIEW)

    companion object {
        // Each key is written verbatim to SharedPreferences and must stay distinct, or two
        // settings would read and overwrite one stored entry.
        private const val URL_API = "URL_API"
        private const val MEDIAN_USER_LANGUAGE_PERCENTAGE_THRESHOLD = "MEDIAN_USER_LANGUAGE_PERCENTAGE_THRESHOLD"
        private const val FORCE_AB_AVAILABILITY_CHECK = "FORCE_AB_AVAILABILITY_CHECK"
        private const val FORCE_MARKER_CHECK = "FORCE_MARKER_CHECK"
        private const val FORCE_FINAL_RESULTS = "FORCE_FINAL_RESULTS"
        private const val FORCE_LIVE_RESULTS = "FORCE_LIVE_RESULTS"
        private const val SHORT_PREDICTED_TIME = "SHORT_PREDICTED_TIME"
        private const val FORCE_SHOW_RESULTS_SWIPE_HINT_ANIMATION = "FORCE_SHOW_RESULTS_SWIPE_HINT_ANIMATION"
        private const val FORCE_SHOW_BED_TYPES = "FORCE_SHOW_BED_TYPES"
        private const val HIDE_GATE_LOGOS_PROGRESS = "HIDE_GATE_LOGOS_PROGRESS"
        private const val ENABLE_MEMORY_LEAKS_DETECTION = "ENABLE_MEMORY_LEAKS_DETECTION"
        private const val SHOW_HOTEL_LIST_ITEM_DEBUG_VIEW = "SHOW_HOTEL_LIST_ITEM_DEBUG_VIEW"
    }
}
