package ru.cyvatix.repositories.filters.domain.filtering

import ru.cyvatix.core.search.`object`.Proposal

/**
 * @return Filtered list of tickets
 * @param matchers is list of functions which get ticket and return percent value how well ticket match the filter,
 * so 0.5 means that this ticket match half of the filter.
 * 0 means that this ticket should be filtered
 */
fun List<Proposal>.filter(matchers: List<(Proposal) -> Double>): FiltersResult {
    val softFilteredTicketsJourneys = mutableListOf<Proposal>()
    val hardFilteredTicketsJourneys = mutableListOf<Proposal>()
    this.forEach {
        // Reset the filtered prices to all terms before matching, so a prior pass leaves no trace.
        it.filteredNativePrices = it.terms
        val match = matchers.smallestMatch(it)
        if (match > 0) {
            hardFilteredTicketsJourneys.add(it)
            if (match == 1.0) {
                softFilteredTicketsJourneys.add(it)
            }
        }
    }
    // Full matches win; partial matches are returned only when no proposal matched fully.
    val result =
        if (softFilteredTicketsJourneys.isNotEmpty()) softFilteredTicketsJourneys
        else hardFilteredTicketsJourneys
    return FiltersResult(result, softFilteredTicketsJourneys.isEmpty())
}

fun List<(Proposal) -> Double>.smallestMatch(proposal: Proposal): Double {
    if (this.isEmpty()) {
        // With no matchers there is no minimum to return, so an empty list is an error.
        throw IllegalStateException("matchers can't be empty")
    }
    return this.iterator()
        .let { list ->
            var match = list.next()(proposal)
            // A zero score cannot be beaten, so the remaining matchers are skipped.
            if (match == 0.0) return 0.0
            while (list.hasNext()) {
                val mtch = list.next()(proposal)
                if (mtch == 0.0) return 0.0
                if (match.compareTo(mtch) > 0) match = mtch
            }
            match
        }
}
