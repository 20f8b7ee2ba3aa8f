package ru.cyvatix.preferences

import com.calbelor.core.profile.preferences.value.UnitSystemValue
import io.pritavia.typedvalue.TypedValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import ru.cyvatix.preferences.value.RegionalSettingsRequestState

/**
 * Typed access to app-wide persisted settings; each member reads and writes one stored key.
 */
interface AppPreferences {

    val appRegion: StringValue

    val currency: StringValue

    val firstLaunch: BoolValue

    /**
     * Время начала сессии в разделе Flights в милисекундах со времени эпохи UTC (System.currentTimeMillis())
     */
    val flightsSessionStartMillis: LongValue

    /**
     * Время начала сессии в разделе Cars в милисекундах со времени эпохи UTC (System.currentTimeMillis())
     */
    val carsSessionStartMillis: LongValue

    /**
     * Время начала сессии в разделе Explore в милисекундах со времени эпохи UTC (System.currentTimeMillis())
     */
    val exploreSessionStartMillis: LongValue

    val hotelTabOpened: BoolValue

    // Указывает на то, что регион уже определен
    val isRegionDetected: BoolValue

    /**
     * Set once recurring background jobs have been scheduled, so scheduling is not repeated.
     */
    val jobsScheduled: BoolValue

    val regionalSettingsRequestState: TypedValue<RegionalSettingsRequestState>

    /**
     * Maps a key to a timestamp; the value type only fixes String to Long pairs, not their
     * meaning.
     */
    val hotelsSuggestionHistory: TypedValue<Map<String, Long>>

    val priceChartSuggestionHistory: TypedValue<Map<String, Long>>

    /**
     * Holds a single String and Long pair, so a new entry replaces the previous one.
     */
    val supportCallHistory: TypedValue<Pair<String, Long>>

    val onboardingShown: BoolValue

    val searchFinishedNotificationId: IntValue

    val totalPricePerPassenger: BoolValue

    val widgetAdded: BoolValue

    val contactEmail: StringValue

    val contactPhoneNumber: StringValue

    val lastMailingActualizationTimeMillis: LongValue

    /**
     * Timestamp of the last places database update, in the same unit as the implementation's
     * default.
     */
    val placesDBLastUpdateTime: LongValue

    val placesDBInvalid: BoolValue

    val placesDBVersion: IntValue

    val placesDBLanguage: StringValue

    val unitSystem: UnitSystemValue
}
