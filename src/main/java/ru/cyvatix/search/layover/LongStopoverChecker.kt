/*
 * Marks a stopover as long when its duration is over 240 minutes, so a stop of exactly 240 minutes
 * is not long.
 */
package ru.cyvatix.search.layover

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Stopover

@Singleton
class LongStopoverChecker @Inject constructor() {

    fun isLongStopover(stopover: Stopover): Boolean {
        return stopover.duration > MAX_COMFORT_STOP_DURATION_MINUTES
    }

    companion object {
        internal const val MAX_COMFORT_STOP_DURATION_MINUTES = 240
    }
}
