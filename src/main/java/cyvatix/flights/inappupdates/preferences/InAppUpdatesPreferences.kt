package cyvatix.flights.inappupdates.preferences

import io.pritavia.typedvalue.date.LocalDateValue

/**
 * Stored state of the in-app updates feature.
 */
interface InAppUpdatesPreferences {

    /**
     * When the user was last asked for a flexible update.
     */
    val lastFlexibleUpdateRequestDate: LocalDateValue
}
