/*
 * Reacts to the bulk removal of outdated subscriptions by rewriting the screen's item list in
 * three phases. On start, every non-actual ticket, direction and flexible item is marked Removing.
 * On success, the items whose ids the server reported are dropped and the actual and outdated
 * sections are rebuilt. On error, Outdated is put back on non-actual items. Unrelated events get
 * null, so the mediator can move on to the next modifier, and all sorting and section assembly is
 * delegated to commonRepository.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.api.subscriptions.objects.response.SubscriptionsRemovedResponse
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.repositories.subscriptions.SubscriptionsOutdatedRemovingEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.HasActualityListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoveOutdatedModifier @Inject constructor(private val commonRepository: AllSubscriptionsCommonRepository) :
    SubscriptionEventModifier {

    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? {
        // Any other event type yields null, which tells the caller this modifier does not handle
        // it; after this check the when below can cover just the three removal phases.
        if (event !is SubscriptionsOutdatedRemovingEvent) return null

        return when (event) {
            is SubscriptionsOutdatedRemovingEvent.RemovingStart -> applyRemoveOutdatedStart(items)
            is SubscriptionsOutdatedRemovingEvent.RemovingSuccess -> applyRemoveOutdatedSuccess(
                items,
                event.resultInfo
            )
            is SubscriptionsOutdatedRemovingEvent.RemovingError -> applyRemoveOutdatedError(items)
        }
    }

    private fun applyRemoveOutdatedStart(items: List<AllSubscriptionsListItem>): List<AllSubscriptionsListItem> =
        setStatusToAllOutdated(items, SubscriptionStatus.Removing)


    private fun applyRemoveOutdatedSuccess(
        items: List<AllSubscriptionsListItem>,
        resultInfo: SubscriptionsRemovedResponse.RemovedSubscriptionsIds
    ): List<AllSubscriptionsListItem> {
        // Only SubscriptionListItem entries survive, so any other row kind in items is dropped
        // here and the list is rebuilt from subscriptions alone. An item is removed only when its
        // id is in the set for its own kind. For example, a direction whose directionId appears in
        // directionSubscriptionIds disappears, while a ticket with the same id string stays,
        // because tickets are checked against ticketSubscriptionIds.
        val subscriptionListItems = items
            .filterIsInstance<SubscriptionListItem>()
            .filter {
                when (it) {
                    is SubscriptionsTicket -> it.ticketDbModel.ticketId !in resultInfo.ticketSubscriptionIds
                    is SubscriptionsDirection -> it.directionDbModel.directionId !in resultInfo.directionSubscriptionIds
                    is SubscriptionFlexibleListItem -> it.flexibleDbModel.id !in resultInfo.flexibleSubscriptionIds
                    else -> true
                }
            }

        // Non-actual items the server did not remove go from Removing back to Outdated. The cast
        // holds because every input here is a SubscriptionListItem and copy keeps the item's
        // class.
        val outDateModifiedItems = setStatusToAllOutdated(
            subscriptionListItems,
            SubscriptionStatus.Outdated
        ).map { it as SubscriptionListItem }

        // The split followed by concatenation re-sorts the survivors into the actual section
        // followed by the outdated section.
        val (actual, outdated) = commonRepository.toActualAndOutdatedSortedLists(outDateModifiedItems)

        return commonRepository.concatSubscriptionItems(actual, outdated)
    }

    /**
     * Restores Outdated on each non-actual ticket, direction or flexible item so none stays marked
     * Removing after the request failed; actual items and other rows pass through unchanged and
     * keep their position.
     */
    private fun applyRemoveOutdatedError(items: List<AllSubscriptionsListItem>): List<AllSubscriptionsListItem> {
        return items.map {
            when {
                it is SubscriptionsTicket && !it.isActual -> it.copy(status = SubscriptionStatus.Outdated)
                it is SubscriptionsDirection && !it.isActual -> it.copy(status = SubscriptionStatus.Outdated)
                it is SubscriptionFlexibleListItem && !it.isActual -> it.copy(status = SubscriptionStatus.Outdated)
                else -> it
            }
        }
    }

    /**
     * Sets status only on items that report isActual false; actual items and other row kinds are
     * returned as they are. The start phase uses it with Removing and the success phase with
     * Outdated.
     */
    private fun setStatusToAllOutdated(
        items: List<AllSubscriptionsListItem>,
        status: SubscriptionStatus
    ): List<AllSubscriptionsListItem> {
        return items.map {
            if (it is HasActualityListItem && !it.isActual) {
                when (it) {
                    is SubscriptionsTicket -> it.copy(status = status)
                    is SubscriptionsDirection -> it.copy(status = status)
                    is SubscriptionFlexibleListItem -> it.copy(status = status)
                    else -> it
                }
            } else {
                it
            }
        }
    }
}
