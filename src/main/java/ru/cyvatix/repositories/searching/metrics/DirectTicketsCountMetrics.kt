/*
 * Counts the recorded proposals flagged as direct; the count only grows and is never reset.
 */
package ru.cyvatix.repositories.searching.metrics

import ru.cyvatix.core.search.`object`.Proposal

class DirectTicketsCountMetrics : Metrics<Proposal, Int> {

    private var directTicketsCount: Int = 0

    override fun record(data: Proposal) {
        if (data.isDirect) {
            directTicketsCount++
        }
    }

    override fun get(): Int = directTicketsCount
}
