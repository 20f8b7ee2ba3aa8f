package ru.cyvatix.repositories.searching.metrics

import ru.cyvatix.core.search.`object`.Proposal

class PopularBaggageTicketsCountMetrics : Metrics<Proposal, PopularBaggageTicketsCountMetrics.PopularBaggageTicketsCount> {

    /**
     * The set orders by popularity and drops any proposal whose popularity equals one already
     * held, so ties count once.
     */
    private val mostPopularTickets = sortedSetOf<Proposal>(compareByDescending { it.popularity })
    /**
     * Computed on first get and cached; proposals recorded afterwards never change the result.
     */
    private val result by lazy {
        val amongTop50 = mostPopularTickets.take(50).count { it.hasBaggageOffer() }
        val amongTop25 = mostPopularTickets.take(25).count { it.hasBaggageOffer() }
        PopularBaggageTicketsCount(amongTop50, amongTop25)
    }

    override fun record(data: Proposal) {
        mostPopularTickets.add(data)
    }

    override fun get(): PopularBaggageTicketsCount = result

    private fun Proposal.hasBaggageOffer(): Boolean = firstOfferWithBaggage != null

    data class PopularBaggageTicketsCount(
        val amongTop50: Int,
        val amongTop25: Int
    )
}
