/*
 * Exposes typed app settings stored in the Application's default SharedPreferences. One
 * PreferenceDelegate backs every value, and each value is bound to its own key with an optional
 * default. The three deeplink values are ExpirationStringValue entries, which read as empty once
 * their time limit has passed since the last write.
 */
package com.calbelor.app.preferences

import android.app.Application
import android.preference.PreferenceManager.getDefaultSharedPreferences
import com.calbelor.app.preferences.value.ExpirationStringValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import java.util.concurrent.TimeUnit.DAYS
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppPreferencesImpl @Inject constructor(
    app: Application
) : AppPreferences {

    /**
     * All values share this delegate, so each key below must stay distinct within the default
     * preferences file.
     */
    private val delegate = PreferenceDelegate(
        getDefaultSharedPreferences(app)
    )

    override val sessionsCount =
        IntValue(delegate, SESSIONS_COUNT, 0)

    override val searchCount =
        IntValue(delegate, SEARCH_COUNT, 0)

    override val addToFavoriteToastShown =
        BoolValue(delegate, ADD_FAVORITE_TOAST_SHOWN)

    /**
     * Defaults to true, so the hint shows until something stores false.
     */
    override val showResultsSwipeHintAnimation =
        BoolValue(delegate, SHOW_RESULT_SWIPE_HINT_ANIMATION, true)

    override val urlSource =
        StringValue(delegate, URL_SOURCE)

    override val deeplinkUtmDetails =
        ExpirationStringValue(
            delegate,
            DEEPLINK_UTM_DETAILS,
            DEEPLINK_DEFAULT_EXPIRATION
        )
    /**
     * Kept for 30 days, longer than the 7 days allowed for the UTM details and HLS values.
     */
    override val deeplinkMarker =
        ExpirationStringValue(
            delegate,
            DEEPLINK_MARKER,
            DEEPLINK_MARKER_EXPIRATION
        )
    override val deeplinkHls =
        ExpirationStringValue(
            delegate,
            DEEPLINK_HLS,
            DEEPLINK_DEFAULT_EXPIRATION
        )

    companion object {
        // 30 days is 30 × 86,400,000 = 2,592,000,000 ms. The 7-day limit below is 604,800,000 ms.
        private val DEEPLINK_MARKER_EXPIRATION: Long =
            DAYS.toMillis(30)
        private val DEEPLINK_DEFAULT_EXPIRATION: Long =
            DAYS.toMillis(7)
        private const val URL_SOURCE = "URL_SOURCE"
        private const val SESSIONS_COUNT = "SESSIONS_COUNT"
        private const val SEARCH_COUNT = "SEARCH_COUNT"
        private const val ADD_FAVORITE_TOAST_SHOWN = "ADD_FAVORITE_TOAST_SHOWN"
        // ExpirationStringValue also writes the key plus ".TIMESTAMP", such as
        // DEEPLINK_MARKER.TIMESTAMP, so no other setting may use those names.
        private const val DEEPLINK_UTM_DETAILS = "DEEPLINK_UTM_DETAILS"
        private const val SHOW_RESULT_SWIPE_HINT_ANIMATION = "SHOW_RESULT_SWIPE_HINT_ANIMATION"
        private const val DEEPLINK_MARKER = "DEEPLINK_MARKER"
        private const val DEEPLINK_HLS = "DEEPLINK_HLS"
    }
}
