package ru.cyvatix.search.layover

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.core.search.`object`.Stopover

/**
 * A stopover in a country that asks for a transit visa (as the search's airport data tells).
 */
@Singleton
class VisaRequiredLayoverChecker @Inject constructor() {

    /**
     * Only passes on the flag the stopover already carries; nothing is computed here.
     */
    fun isVisaRequired(stopover: Stopover): Boolean = stopover.isVisaRequired
}
