package ru.cyvatix.utils.extentions

import ru.cyvatix.core.search.`object`.Proposal

/**
 * The ticket has a codeshare flight: one sold by another airline than the one operating it.
 */
fun Proposal.codeshare(): Boolean =
    allFlights.any { !it.marketingCarrier.equals(it.operatingCarrier, ignoreCase = true) }
