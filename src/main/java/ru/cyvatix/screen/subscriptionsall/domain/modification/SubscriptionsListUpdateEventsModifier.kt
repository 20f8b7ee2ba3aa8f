/*
 * Applies subscription update events to the screen's item list and returns a new list, or null
 * when the event is not an update event. A start event marks the ticket and direction items whose
 * search params match the event as Updating. An error event gives those items back the status the
 * mapping repositories compute from their stored model. A success event drops the matching items,
 * reloads the tickets and the direction for those params from the raw repositories, and rebuilds
 * the list as actual and outdated groups.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateEvent
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

@Singleton
class SubscriptionsListUpdateEventsModifier @Inject constructor(
    private val commonRepository: AllSubscriptionsCommonRepository,
    private val ticketsRepository: AllSubscriptionsTicketsRepository,
    private val rawTicketsRepository: TicketSubscriptionsRepository,
    private val directionsRepository: AllSubscriptionsDirectionsRepository,
    private val rawDirectionsRepository: DirectionSubscriptionsRepository
) : SubscriptionEventModifier {

    /**
     * Null means this modifier did not handle the event; every update event yields a non-null
     * list.
     */
    override fun tryToApplyEvent(items: List<AllSubscriptionsListItem>, event: AllSubscriptionsEvent)
            : List<AllSubscriptionsListItem>? =
        if (event is SubscriptionsUpdateEvent) {
            // The when has no else branch, so these three cases cover every
            // SubscriptionsUpdateEvent subtype.
            when (event) {
                is SubscriptionsUpdateEvent.UpdateStart -> applyUpdateStart(items, event.searchParams)
                is SubscriptionsUpdateEvent.UpdateError -> applyUpdateFailed(items, event.searchParams)
                is SubscriptionsUpdateEvent.UpdateSuccess -> applyUpdateSuccess(items, event.searchParams)
            }
        } else {
            null
        }

    /**
     * Ticket items match on searchParams and direction items on parsedSearchParams, both compared
     * with equals. The list keeps its size and order, and only matching items change.
     */
    private fun applyUpdateStart(
        subscriptionItems: List<AllSubscriptionsListItem>,
        params: SearchParams
    ): List<AllSubscriptionsListItem> = subscriptionItems.map { listItem ->
        when {
            listItem is SubscriptionsTicket && listItem.ticketDbModel.searchParams == params ->
                listItem.copy(status = SubscriptionStatus.Updating)
            listItem is SubscriptionsDirection && listItem.directionDbModel.parsedSearchParams == params ->
                listItem.copy(status = SubscriptionStatus.Updating)
            else -> listItem
        }
    }

    /**
     * The error status is not fixed here: each matching item is recomputed from its saved db
     * model, so a failed update returns it to what its stored data implies.
     */
    private fun applyUpdateFailed(
        subscriptionItems: List<AllSubscriptionsListItem>,
        params: SearchParams
    ): List<AllSubscriptionsListItem> = subscriptionItems.map { listItem ->
        when {
            listItem is SubscriptionsTicket && listItem.ticketDbModel.searchParams == params ->
                listItem.copy(status = ticketsRepository.getTicketSubscriptionStatus(listItem.ticketDbModel))
            listItem is SubscriptionsDirection && listItem.directionDbModel.parsedSearchParams == params ->
                listItem.copy(status = directionsRepository.getDirectionSubscriptionStatus(listItem.directionDbModel))
            else -> listItem
        }
    }

    /**
     * Items that are not SubscriptionListItem are not carried into the rebuilt list. Example: for
     * [ticket A with P, ticket B with Q, flexible F] and success for P, B and F are kept, A is
     * replaced by the stored tickets for P, and the P direction is added if one exists.
     */
    private fun applyUpdateSuccess(
        subscriptionItems: List<AllSubscriptionsListItem>,
        params: SearchParams
    ): List<AllSubscriptionsListItem> {
        // Items of the updated search are dropped here and reloaded from the repositories below
        val updatableTicketItems = subscriptionItems
            .filterIsInstance<SubscriptionListItem>()
            .filterNot {
                // Flexible subscriptions are not tied to a search, so they are always kept.
                when (it) {
                    is SubscriptionsTicket -> it.ticketDbModel.searchParams == params
                    is SubscriptionsDirection -> it.directionDbModel.parsedSearchParams == params
                    is SubscriptionFlexibleListItem -> false
                }
            }

        // Read fresh, so tickets the update added or removed appear as stored; the result can be
        // empty.
        val updatedTickets = rawTicketsRepository.getTicketsBySearchParams(params)
            .map { ticketsRepository.toListItem(it) }

        // When no direction subscription exists for the params, this is null and no direction is
        // added.
        val updatedDirection = rawDirectionsRepository.getDirectionSubscriptionSyncBy(params)
            ?.let { directionsRepository.toListItem(it) }

        // Reloaded items are appended at the end, so merge order does not decide the final order.
        val allItems = (updatableTicketItems + updatedTickets)
            .let { if (updatedDirection != null) it + updatedDirection else it }
        // The final order comes from this split and the concatenation below.
        val (actualList, outdatedList) = commonRepository.toActualAndOutdatedSortedLists(allItems)
        return commonRepository.concatSubscriptionItems(actualList, outdatedList)
    }
}
