/*
 * Persists usage statistics and rate-dialog state in SharedPreferences, and remembers how the
 * origin and destination were last chosen. Most properties read their value once at construction
 * and keep it in a backing field; setters and increment methods update that field and write it
 * back with apply. firstLaunchTime is read only at construction, so calling saveFirstLaunchTime
 * does not change it on the same instance. The getters for a saved country or no-airports city
 * return a value only while the matching source key holds the marker written alongside it.
 */
package ru.cyvatix.repositories.statistics

import android.content.SharedPreferences

open class StatsPrefsRepository(private val prefs: SharedPreferences) {

    /**
     * Read once at construction, so a value written to these preferences elsewhere is not seen
     * until a new instance is created.
     */
    var isAppsflyerTracked: Boolean = prefs.getBoolean(APPSFLYER_TRACKED, false)
        set(value) {
            field = value
            prefs.edit().putBoolean(APPSFLYER_TRACKED, value).apply()
        }

    var isFirstLaunchTracked: Boolean = prefs.getBoolean(FIRST_LAUNCH_TRACKED, false)
        set(value) {
            field = value
            prefs.edit().putBoolean(FIRST_LAUNCH_TRACKED, value).apply()
        }

    /**
     * Zero until saveFirstLaunchTime has stored a time; being a val read at construction, it keeps
     * whatever value was stored at that moment.
     */
    val firstLaunchTime: Long = prefs.getLong(FIRST_LAUNCH_TIME, 0)

    open var isRateDialogDisabled: Boolean = prefs.getBoolean(RATE_DIALOG_SHOWN, false)
        set(value) {
            field = value
            prefs.edit().putBoolean(RATE_DIALOG_SHOWN, value).apply()
        }

    var lastRateDialogShowTime: Long = prefs.getLong(RATE_DIALOG_LAST_SHOW_TIME, 0L)
        set(value) {
            field = value
            prefs.edit().putLong(RATE_DIALOG_LAST_SHOW_TIME, value).apply()
        }

    var lastAppRateTime: Long = prefs.getLong(APP_RATE_TIME, 0L)
        set(value) {
            field = value
            prefs.edit().putLong(APP_RATE_TIME, value).apply()
        }

    var lastAppRateSuggestionShowTime: Long = prefs.getLong(APP_RATE_SUGGESTION_SHOW_TIME, 0L)
        set(value) {
            field = value
            prefs.edit().putLong(APP_RATE_SUGGESTION_SHOW_TIME, value).apply()
        }

    var lastAppRateSuggestionShowSearchesCount: Long =
        prefs.getLong(APP_RATE_SUGGESTION_SEARCHES_COUNT, 0L)
        set(value) {
            field = value
            prefs.edit().putLong(APP_RATE_SUGGESTION_SEARCHES_COUNT, value).apply()
        }

    /**
     * The private setter leaves the increment method as the only way to change this counter, and
     * that method writes the new value back.
     */
    var appLaunchesCount: Long = prefs.getLong(APP_LAUNCHES_COUNT, 0L)
        private set

    var searchesCount: Long = prefs.getLong(SEARCHES_COUNT, 0L)
        private set

    var ticketViewsCount: Long = prefs.getLong(TICKET_VIEWS_COUNT, 0L)
        private set

    var buyTransitionsCount: Long = prefs.getLong(BUY_TRANSITIONS_COUNT, 0L)
        private set

    /**
     * Falls back to "usual" when no source has been saved, and is read fresh on every access,
     * unlike the cached properties.
     */
    private val savedDestinationSource: String?
        get() = prefs.getString(DESTINATION_SOURCE, "usual")

    private val savedOriginSource: String?
        get() = prefs.getString(ORIGIN_SOURCE, "usual")

    fun saveFirstLaunchTime() {
        // FIRST_LAUNCH stays false until this method has run once, so the timestamp is written
        // only on the first call and later calls do nothing.
        val isFirstLaunch = prefs.getBoolean(FIRST_LAUNCH, false).not()
        if (isFirstLaunch) {
            val firstLaunchTime = System.currentTimeMillis()
            prefs.edit()
                .putLong(FIRST_LAUNCH_TIME, firstLaunchTime)
                .putBoolean(FIRST_LAUNCH, true)
                .apply()
        }
    }

    fun incrementAppLaunchesCount() {
        // Increments the cached field and then stores it, so a count of 4 becomes 5 both in memory
        // and in preferences.
        appLaunchesCount++
        prefs.edit().putLong(APP_LAUNCHES_COUNT, appLaunchesCount).apply()
    }

    fun incrementSearchesCount() {
        searchesCount++
        prefs.edit().putLong(SEARCHES_COUNT, searchesCount).apply()
    }

    fun incrementTicketViewsCount() {
        ticketViewsCount++
        prefs.edit().putLong(TICKET_VIEWS_COUNT, ticketViewsCount).apply()
    }

    fun incrementBuyTransitionsCount() {
        buyTransitionsCount++
        prefs.edit().putLong(BUY_TRANSITIONS_COUNT, buyTransitionsCount).apply()
    }

    fun getSavedSelectedCountry(): String? {
        // Returns the country only while the destination source is "country"; after
        // saveDestinationNoAirportsCity or resetDestinationSource it gives null even though
        // SELECTED_COUNTRY still holds the old code.
        return if (savedDestinationSource == "country") {
            prefs.getString(SELECTED_COUNTRY, null)
        } else {
            null
        }
    }

    fun getSavedOriginNoAirportsCity(): String? {
        return if (savedOriginSource == "no_airports_city") {
            prefs.getString(SELECTED_ORIGIN_NO_CITY_PLACE, null)
        } else {
            null
        }
    }

    fun getSavedDestinationNoAirportsCity(): String? {
        return if (savedDestinationSource == "no_airports_city") {
            prefs.getString(SELECTED_DESTINATION_NO_CITY_PLACE, null)
        } else {
            null
        }
    }

    /**
     * Writes the name and switches the origin source in one edit, so getSavedOriginNoAirportsCity
     * returns this name afterwards.
     */
    fun saveOriginNoAirportsCity(name: String) {
        prefs.edit()
            .putString(SELECTED_ORIGIN_NO_CITY_PLACE, name)
            .putString(ORIGIN_SOURCE, "no_airports_city")
            .apply()
    }

    fun saveDestinationNoAirportsCity(name: String) {
        prefs.edit()
            .putString(SELECTED_DESTINATION_NO_CITY_PLACE, name)
            .putString(DESTINATION_SOURCE, "no_airports_city")
            .apply()
    }

    /**
     * Shares DESTINATION_SOURCE with saveDestinationNoAirportsCity, so whichever of the two was
     * called last decides which destination getter returns a value.
     */
    fun saveCountry(countryCode: String) {
        prefs.edit()
            .putString(SELECTED_COUNTRY, countryCode)
            .putString(DESTINATION_SOURCE, "country")
            .apply()
    }

    /**
     * Resets only the source: the stored country and city values remain, but their getters return
     * null until a save method sets the source again.
     */
    fun resetDestinationSource() {
        prefs.edit().putString(DESTINATION_SOURCE, "usual").apply()
    }

    fun resetOriginSource() {
        prefs.edit().putString(ORIGIN_SOURCE, "usual").apply()
    }

    /**
     * Preference keys. Renaming one leaves the values stored under the old key unread, so those
     * counters and flags would restart from their defaults.
     */
    private companion object Params {
        private const val FIRST_LAUNCH = "first_launch_stats"
        private const val APPSFLYER_TRACKED = "appsflyer_tracked"
        private const val FIRST_LAUNCH_TRACKED = "first_launch_tracked"
        private const val FIRST_LAUNCH_TIME = "first_launch_time_stats"
        private const val RATE_DIALOG_SHOWN = "rate_dialog_shown"
        private const val RATE_DIALOG_LAST_SHOW_TIME = "rate_dialog_last_show_time"
        private const val APP_RATE_TIME = "app_rate_time"
        private const val APP_RATE_SUGGESTION_SHOW_TIME = "app_rate_suggestion_show_time"
        private const val APP_RATE_SUGGESTION_SEARCHES_COUNT = "app_rate_suggestion_searches_count"
        private const val APP_LAUNCHES_COUNT = "app_launches_count"
        private const val SEARCHES_COUNT = "searches_count"
        private const val TICKET_VIEWS_COUNT = "ticket_views_count"
        private const val BUY_TRANSITIONS_COUNT = "buy_transitions_count"
        private const val SELECTED_COUNTRY = "selected_country"
        private const val SELECTED_ORIGIN_NO_CITY_PLACE = "selected_origin_no_city_place"
        private const val SELECTED_DESTINATION_NO_CITY_PLACE = "selected_destination_no_city_place"
        private const val DESTINATION_SOURCE = "destination_source"
        private const val ORIGIN_SOURCE = "origin_source"
    }
}
