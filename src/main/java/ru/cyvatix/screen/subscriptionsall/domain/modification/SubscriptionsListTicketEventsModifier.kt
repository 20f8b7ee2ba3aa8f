/*
 * Applies ticket events to the all-subscriptions list, handling four event kinds and matching
 * items by ticketDbModel.ticketId. tryToApplyEvent yields null for non-ticket events and otherwise
 * dispatches by subtype. Removal start and failure only change the status of matching tickets in
 * place. Removal success and addition rebuild the list through the common repository's
 * actual/outdated split.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.TicketEvent
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

@Singleton
class SubscriptionsListTicketEventsModifier @Inject constructor(
    private val ticketsRepository: AllSubscriptionsTicketsRepository,
    private val commonRepository: AllSubscriptionsCommonRepository
) : SubscriptionEventModifier {

    /**
     * Null means the event is not a TicketEvent. Because the when has no else branch, every
     * TicketEvent subtype needs a branch here.
     */
    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? {
        if (event !is TicketEvent) return null
        return when (event) {
            is TicketEvent.RemovingStart -> applyRemovingStart(items, event.ticketId)
            is TicketEvent.RemovingSuccess -> applyRemovingSuccess(items, event.ticketId)
            is TicketEvent.RemovingError -> applyRemovingFailed(items, event.ticketId)
            is TicketEvent.Added -> applyTicketAdded(items, event.ticketDb)
        }
    }

    /**
     * Every ticket whose ticketId matches is copied with status Removing. Other items and the list
     * order stay as they were.
     */
    private fun applyRemovingStart(
        subscriptionItems: List<AllSubscriptionsListItem>,
        ticketId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.map { item ->
            if (item is SubscriptionsTicket && item.ticketDbModel.ticketId == ticketId) {
                item.copy(status = SubscriptionStatus.Removing)
            } else {
                item
            }
        }
    }

    /**
     * Removes the matching tickets and keeps only SubscriptionListItem entries. The common
     * repository then sorts them into actual and outdated lists and joins them, so the output
     * order comes from that repository.
     */
    private fun applyRemovingSuccess(
        subscriptionItems: List<AllSubscriptionsListItem>,
        ticketId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.filter { item ->
            !(item is SubscriptionsTicket && item.ticketDbModel.ticketId == ticketId)
        }.filterIsInstance<SubscriptionListItem>().let(commonRepository::toActualAndOutdatedSortedLists).let { (actual, outdated) ->
            commonRepository.concatSubscriptionItems(actual, outdated)
        }
    }

    /**
     * Undoes the Removing mark by recomputing the ticket's status from its stored model through
     * the tickets repository.
     */
    private fun applyRemovingFailed(
        subscriptionItems: List<AllSubscriptionsListItem>,
        ticketId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.map { item ->
            if (item is SubscriptionsTicket && item.ticketDbModel.ticketId == ticketId) {
                item.copy(status = ticketsRepository.getTicketSubscriptionStatus(item.ticketDbModel))
            } else {
                item
            }
        }
    }

    /**
     * Appends the mapped ticket without checking for a duplicate ticketId. It then re-sorts and
     * rebuilds the list the same way as a successful removal.
     */
    private fun applyTicketAdded(
        subscriptionItems: List<AllSubscriptionsListItem>,
        ticketDb: TicketSubscriptionDBData
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems
            .filterIsInstance<SubscriptionListItem>()
            .plus(ticketsRepository.toListItem(ticketDb))
            .let(commonRepository::toActualAndOutdatedSortedLists)
            .let { (actual, outdated) -> commonRepository.concatSubscriptionItems(actual, outdated) }
    }
}
