/*
 * Tracks the lowest positive bestPrice among recorded proposals; get returns 0 until one is
 * recorded.
 */
package ru.cyvatix.repositories.searching.metrics

import kotlin.math.min
import ru.cyvatix.core.search.`object`.Proposal

class CheapestTicketPrice : Metrics<Proposal, Long> {

    private var minPrice: Long = 0

    override fun record(data: Proposal) {
        if (data.bestPrice <= 0) return
        // Zero marks an unset minimum, so the first positive price is taken as it is rather than
        // compared with 0.
        minPrice = if (minPrice > 0) min(minPrice, data.bestPrice) else data.bestPrice
    }

    override fun get(): Long = minPrice
}
