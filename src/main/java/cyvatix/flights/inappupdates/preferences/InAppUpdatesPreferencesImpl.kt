/*
 * Stores the date of the last flexible update request in SharedPreferences, read and written
 * through a typed LocalDateValue.
 */
package cyvatix.flights.inappupdates.preferences

import android.content.SharedPreferences
import io.pritavia.typedvalue.date.LocalDateValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

internal class InAppUpdatesPreferencesImpl(sharedPreferences: SharedPreferences) : InAppUpdatesPreferences {

    private val delegate = PreferenceDelegate(sharedPreferences)

    override val lastFlexibleUpdateRequestDate: LocalDateValue =
        LocalDateValue(delegate, KEY_LAST_FLEXIBLE_UPDATE_REQUEST_DATE)

    private companion object {

        // The stored key says soft rather than flexible; renaming it would drop dates already
        // saved under this key.
        const val KEY_LAST_FLEXIBLE_UPDATE_REQUEST_DATE = "last_soft_update_request_date"
    }
}
