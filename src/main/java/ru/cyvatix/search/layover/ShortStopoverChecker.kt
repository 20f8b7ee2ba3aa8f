/*
 * Marks a stopover as short when it lasts under 60 minutes, so a stop of exactly 60 minutes is not
 * short.
 */
package ru.cyvatix.search.layover

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Stopover

@Singleton
class ShortStopoverChecker @Inject constructor() {

    fun isShortStopover(stopover: Stopover): Boolean {
        return stopover.duration < SHORT_STOPOVER_DURATION_MINUTES
    }

    companion object {
        internal const val SHORT_STOPOVER_DURATION_MINUTES = 60
    }
}
