package ru.cyvatix.subscriptions.model

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams

/**
 * A ticket the user subscribes to, with the search it was found by. The gates and airlines of
 * that search are stored with the subscription so the ticket can be shown later without it.
 */
class AddTicketSubscriptionModel(
    ticket: Proposal,
    @JvmField val searchParams: SearchParams,
    searchData: SearchData?
) {

    @JvmField
    val proposal: Proposal = ticket

    /** The ticket's sign: the id subscription tasks and favourite flags use. */
    @JvmField
    val proposalId: String = ticket.sign

    /**
     * The ticket's best price at the moment of subscribing.
     */
    @JvmField
    val minPrice: Long = ticket.bestPrice

    /**
     * 0 when there is no search data.
     */
    @JvmField
    val searchTime: Long = searchData?.searchCompletionTime ?: 0L

    /**
     * An empty string when there is no search data.
     */
    @JvmField
    val searchId: String = searchData?.searchId.orEmpty()

    /**
     * An empty map when there is no search data; the same holds for airlines below.
     */
    @JvmField
    val gates: Map<String, GateData> = searchData?.gatesInfo.orEmpty()

    @JvmField
    val airlines: Map<String, AirlineData> = searchData?.airlines.orEmpty()
}
