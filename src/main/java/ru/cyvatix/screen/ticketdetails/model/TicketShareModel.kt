/*
 * Immutable data class grouping a URL with a proposal, its search parameters, an airline map keyed
 * by string, a Long search time and a shortUrlLoaded flag.
 */
package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

data class TicketShareModel(
    val url: String,
    val airlines: Map<String, AirlineData>,
    val proposal: Proposal,
    val searchParams: SearchParams,
    val searchTime: Long,
    val shortUrlLoaded: Boolean
)
