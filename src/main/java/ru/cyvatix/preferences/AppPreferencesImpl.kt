/*
 * Implements AppPreferences by binding each property to one string key in a private
 * SharedPreferences file whose name the caller supplies. Every typed value object is built on a
 * single PreferenceDelegate, so all of them read and write that same file through it. Two
 * instances created with the same preferences name therefore see the same stored data. Where a
 * third constructor argument is passed, it is that value's default; the others rely on the typed
 * value library's own fallback.
 */
package ru.cyvatix.preferences

import android.app.Application
import android.content.Context
import com.calbelor.core.profile.preferences.value.UnitSystemValue
import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import java.util.Locale
import ru.cyvatix.preferences.value.CurrencyValue
import ru.cyvatix.preferences.value.RegionalSettingsRequestState
import ru.cyvatix.preferences.value.RegionalSettingsRequestStateValue
import ru.cyvatix.preferences.value.SupportCallHistoryValue
import ru.cyvatix.preferences.value.WaitingSuggestionsHistoryValue

/**
 * Stored key names. Lookups go only by these exact strings, so renaming one orphans any data
 * already saved under the old name.
 */
private const val KEY_APPLICATION_REGION = "application_region"
private const val KEY_CURRENCY = "currency_code"
private const val KEY_FIRST_LAUNCH = "first_launch"
private const val KEY_FLIGHTS_SESSION_START = "flights_session_start"
private const val KEY_CARS_SESSION_START = "cars_session_start"
private const val KEY_EXPLORE_SESSION_START = "explore_session_start"
/**
 * This key's casing differs from its neighbours, but only the exact string matters for finding the
 * stored value.
 */
private const val KEY_HOTELS_TAB_OPENED = "KEY_HOTELS_TAB_OPENED"
private const val KEY_IS_REGION_DETECTED = "is_region_detected"
private const val KEY_JOBS_SCHEDULED = "recurring_jobs_scheduled"
private const val KEY_REGIONAL_SETTINGS_REQUEST_STATE = "regional_settings_request_state"
private const val KEY_HOTELS_SUGGESTION_HISTORY = "hotels_suggestion_history"
private const val KEY_PRICE_CHART_SUGGESTION_HISTORY = "price_chart_suggestion_history"
private const val KEY_SUPPORT_CALL_HISTORY = "support_call_history"
private const val KEY_CONTACT_EMAIL = "PROPERTY_EMAIL"
private const val KEY_CONTACT_PHONE_NUMBER = "PROPERTY_PHONE_NUMBER"
private const val KEY_ONBOARDING_SHOWN = "onboarding_shown"
private const val KEY_SEARCH_FINISHED_NOTIFICATION_ID = "search_finished_notification_id"
private const val KEY_TOTAL_PRICE_PER_PASSENGER = "total_price_per_passenger"
private const val KEY_WIDGET_ALREADY_ADDED = "widget_already_added"
private const val KEY_LAST_MAILINGS_ACTUALIZATION_TIME_MILLIS = "PREF_LAST_MAILING_ACTUALIZATION_TIME_MILLIS"

/**
 * These keys describe the local places database: its last update time, invalid flag, version and
 * language.
 */
private const val KEY_PLACES_DB_UPDATE_TIMESTAMP = "PREF_PLACES_DB_UPDATE_TIMESTAMP"
private const val KEY_PLACES_DB_INVALID = "DB_invalid"
private const val KEY_PLACES_DB_VERSION = "DB_version"
private const val KEY_PLACES_DB_LANGUAGE = "DB_language"

private const val KEY_UNIT_SYSTEM = "unit_system"

/**
 * preferencesName selects the SharedPreferences file, and MODE_PRIVATE limits that file to this
 * app.
 */
class AppPreferencesImpl(app: Application, preferencesName: String) : AppPreferences {

    /**
     * A single delegate is shared by every value below, so they all read and write one preferences
     * file.
     */
    private val delegate
        = PreferenceDelegate(app.getSharedPreferences(preferencesName, Context.MODE_PRIVATE))

    override val appRegion = StringValue(delegate, KEY_APPLICATION_REGION)
    /**
     * Currency uses CurrencyValue rather than StringValue and passes an explicit empty-string
     * default.
     */
    override val currency = CurrencyValue(delegate, KEY_CURRENCY, "")
    /**
     * This defaults to true, so the app reports a first launch until something stores false under
     * this key.
     */
    override val firstLaunch = BoolValue(delegate, KEY_FIRST_LAUNCH, true)
    /**
     * Session start times are epoch milliseconds, as the interface documents, and read as 0L when
     * nothing has been stored.
     */
    override val flightsSessionStartMillis = LongValue(delegate, KEY_FLIGHTS_SESSION_START, 0L)
    override val carsSessionStartMillis = LongValue(delegate, KEY_CARS_SESSION_START, 0L)
    override val exploreSessionStartMillis = LongValue(delegate, KEY_EXPLORE_SESSION_START, 0L)
    /**
     * These flags use the BoolValue constructor without a default, so their fallback comes from
     * the library.
     */
    override val hotelTabOpened = BoolValue(delegate, KEY_HOTELS_TAB_OPENED)
    override val isRegionDetected = BoolValue(delegate, KEY_IS_REGION_DETECTED)
    override val jobsScheduled = BoolValue(delegate, KEY_JOBS_SCHEDULED)
    /**
     * This reads as NOT_REQUESTED until a state is stored under this key.
     */
    override val regionalSettingsRequestState = RegionalSettingsRequestStateValue(
        delegate,
        KEY_REGIONAL_SETTINGS_REQUEST_STATE,
        RegionalSettingsRequestState.NOT_REQUESTED
    )
    /**
     * The hotels and price-chart histories share one value type but use separate keys, so their
     * maps are stored apart.
     */
    override val hotelsSuggestionHistory = WaitingSuggestionsHistoryValue(
        delegate,
        KEY_HOTELS_SUGGESTION_HISTORY
    )
    override val priceChartSuggestionHistory = WaitingSuggestionsHistoryValue(
        delegate,
        KEY_PRICE_CHART_SUGGESTION_HISTORY
    )
    override val supportCallHistory = SupportCallHistoryValue(delegate, KEY_SUPPORT_CALL_HISTORY)
    override val onboardingShown = BoolValue(delegate, KEY_ONBOARDING_SHOWN)
    /**
     * The notification id reads as 0 when it is unset.
     */
    override val searchFinishedNotificationId = IntValue(delegate, KEY_SEARCH_FINISHED_NOTIFICATION_ID, 0)
    override val totalPricePerPassenger = BoolValue(delegate, KEY_TOTAL_PRICE_PER_PASSENGER)
    override val widgetAdded = BoolValue(delegate, KEY_WIDGET_ALREADY_ADDED)
    override val contactEmail = StringValue(delegate, KEY_CONTACT_EMAIL)
    override val contactPhoneNumber = StringValue(delegate, KEY_CONTACT_PHONE_NUMBER)
    override val lastMailingActualizationTimeMillis = LongValue(delegate, KEY_LAST_MAILINGS_ACTUALIZATION_TIME_MILLIS)
    /**
     * This fixed millisecond value is returned when no update time has been stored.
     */
    override val placesDBLastUpdateTime = LongValue(delegate, KEY_PLACES_DB_UPDATE_TIMESTAMP, 1435160056000L)
    override val placesDBInvalid = BoolValue(delegate, KEY_PLACES_DB_INVALID)
    override val placesDBVersion = IntValue(delegate, KEY_PLACES_DB_VERSION)
    override val placesDBLanguage = StringValue(delegate, KEY_PLACES_DB_LANGUAGE)
    /**
     * The default is computed once, while the object is constructed, from the device locale at
     * that moment. A later locale change does not alter it for this instance.
     */
    override val unitSystem = UnitSystemValue(delegate, KEY_UNIT_SYSTEM, defaultUnitSystem())

    /**
     * This returns NON_METRIC only when the default locale's country is US, LR or MM, and METRIC
     * otherwise. For example, en_US has country "US" and gives NON_METRIC, while en_GB has "GB"
     * and gives METRIC.
     */
    private fun defaultUnitSystem(): UnitSystem {
        val nonMetricCountries = listOf("US", "LR", "MM")
        val locale = Locale.getDefault()
        // This is an exact, case-sensitive match against Locale.country, which holds the
        // upper-case region code.
        return if (nonMetricCountries.contains(locale.country)) {
            UnitSystem.NON_METRIC
        } else {
            UnitSystem.METRIC
        }
    }
}
