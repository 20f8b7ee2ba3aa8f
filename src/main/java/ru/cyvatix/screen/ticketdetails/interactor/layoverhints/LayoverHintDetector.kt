package ru.cyvatix.screen.ticketdetails.interactor.layoverhints

import ru.cyvatix.core.search.`object`.Stopover

/**
 * Tells whether a stopover deserves one kind of warning; null when it does not.
 */
interface LayoverHintDetector {

    /**
     * Null means this detector's warning does not apply to the stopover.
     */
    fun detect(stopover: Stopover): LayoverHint?
}
