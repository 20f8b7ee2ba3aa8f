/*
 * Keeps the smallest totalDuration among recorded proposals; get returns Int.MAX_VALUE if nothing
 * has been recorded.
 */
package ru.cyvatix.repositories.searching.metrics

import ru.cyvatix.core.search.`object`.Proposal

class FastestTicketMetrics : Metrics<Proposal, Int> {

    private var fastestTicketDuration: Int = Int.MAX_VALUE

    override fun record(data: Proposal) {
        fastestTicketDuration = minOf(data.totalDuration, fastestTicketDuration)
    }

    override fun get(): Int = fastestTicketDuration
}
