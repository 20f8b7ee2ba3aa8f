package ru.cyvatix.screen.purchase_browser.statistics.model

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/**
 * What the buy statistics need about the offer the user goes to buy: the ticket, the search, the
 * agency (gate) and offer (terms) chosen and, when bought from the agencies list, their positions
 * in it.
 */
class BoughtTicketParams(
    val proposal: Proposal,
    val searchParams: SearchParams?,
    val gateKey: String,
    val airlines: Map<String, AirlineData>?,
    val gatesInfo: Map<String, GateData>?,
    val termsKey: String?,
    val searchId: String?,
    val baggageFromUpsell: Boolean,
    val fromFavourites: Boolean = false,
    val agencyIndex: Int? = null,
    val offerIndex: Int? = null,
    val isLocalBaggageFilterEnabled: Boolean = false
)
