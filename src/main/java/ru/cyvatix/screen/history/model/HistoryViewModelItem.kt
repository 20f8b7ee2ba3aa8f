/*
 * Carries one history entry's places, dates, price, trip class, passengers, database and server
 * ids, and the outdated and complex flags used by the history screen.
 */
package ru.cyvatix.screen.history.model

import ru.cyvatix.core.search.params.Passengers

data class HistoryViewModelItem(val databaseItemId: Long,
                                val serverItemId: Long,
                                val places: List<String>,
                                val dates: List<String>,
                                val price: Long,
                                val tripClass: String,
                                val isOutdated: Boolean,
                                val isComplex: Boolean,
                                val passengers: Passengers) {

    /**
     * Needs at least two places and at least one date, so a single place with any dates fails, and
     * two places with no dates also fail.
     */
    fun isValid(): Boolean {
        return places.size >= 2 && dates.isNotEmpty()
    }
}
