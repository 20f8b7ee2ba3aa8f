/*
 * Stores the time of the last forwarded statistics event in a private shared-preferences file, so
 * the value is kept between process restarts.
 */
package cyvatix.common.statistics.interceptors

import android.content.Context
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

private const val PREFS_NAME = "statistics.interceptors"

private const val KEY_LAST_EVENT_TIMESTAMP = "lastStatisticsEventTimestamp"

internal class InterceptorsPreferences(context: Context) {

    private val delegate = PreferenceDelegate(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    /**
     * Defaults to 0 when nothing is stored, so on the first check the gap from 0 exceeds any
     * positive period.
     */
    val lastStatisticsEventTimestamp = LongValue(delegate, KEY_LAST_EVENT_TIMESTAMP, 0L)
}
