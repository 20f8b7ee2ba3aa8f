package ru.cyvatix.repositories.searching.metrics

import ru.cyvatix.core.search.`object`.Proposal

class PopularBaggageTicketsCountMetrics : Metrics<Proposal, PopularBaggageTicketsCountMetrics.PopularBaggageTicketsCount> {

    /**
     * The list keeps every recorded proposal and is ordered by popularity when the result is
     * computed, so proposals with equal popularity each count.
     */
    private val mostPopularTickets = mutableListOf<Proposal>()
    /**
     * Computed on first get and cached; proposals recorded afterwards never change the result.
     */
    private val result by lazy {
        mostPopularTickets.sortByDescending { it.popularity }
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
