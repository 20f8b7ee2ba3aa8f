/*
 * Applies flexible-subscription events to the all-subscriptions list and returns a new list
 * without changing the input. tryToApplyEvent yields null for any other event type and otherwise
 * dispatches each event kind to its own handler. Start events put a fixed transient status on
 * matching items, and error events recompute that status from the flexible repository. Added and
 * removal-success events rebuild the whole list through the common repository's split into actual
 * and outdated sorted lists.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.FlexibleSubscriptionEvent
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

@Singleton
class SubscriptionsListFlexibleEventsModifier @Inject constructor(
    private val flexibleRepository: AllSubscriptionsFlexibleRepository,
    private val commonRepository: AllSubscriptionsCommonRepository
) : SubscriptionEventModifier {

    /**
     * A null result means the event is not a FlexibleSubscriptionEvent; every other case returns a
     * list. The when has no else branch, so any new subtype needs a branch here before the code
     * compiles.
     */
    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? {
        if (event !is FlexibleSubscriptionEvent) return null
        return when (event) {
            is FlexibleSubscriptionEvent.RemovingStart -> applyRemovingStart(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.RemovingSuccess -> applyRemovingSuccess(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.RemovingError -> applyRemovingFailed(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.Added -> applySubscriptionAdded(items, event.subscription)
            is FlexibleSubscriptionEvent.UpdateStart -> applyUpdateStart(items, event.subscriptionId)
            is FlexibleSubscriptionEvent.UpdateSuccess -> applyUpdateSuccess(items, event.subscriptionDb)
            is FlexibleSubscriptionEvent.UpdateError -> applyUpdateError(items, event.subscriptionId)
        }
    }

    /**
     * Only flexible items whose model id equals subscriptionId get Removing, and every such
     * duplicate is marked; other items are kept as the same instances. For example, [A id "1", B
     * id "2"] with "2" gives [A, B with Removing], and an unknown id leaves the content unchanged.
     */
    private fun applyRemovingStart(
        subscriptionItems: List<AllSubscriptionsListItem>,
        subscriptionId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.map { item ->
            if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
                item.copy(status = SubscriptionStatus.Removing)
            } else {
                item
            }
        }
    }

    /**
     * Drops every flexible item with the id, and also any entry that is not a
     * SubscriptionListItem, before the sorted split. The output order and any extra entries come
     * from concatSubscriptionItems, not from the input order.
     */
    private fun applyRemovingSuccess(
        subscriptionItems: List<AllSubscriptionsListItem>,
        subscriptionId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.filter { item ->
            !(item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId)
        }.filterIsInstance<SubscriptionListItem>().let(commonRepository::toActualAndOutdatedSortedLists).let { (actual, outdated) ->
            commonRepository.concatSubscriptionItems(actual, outdated)
        }
    }

    /**
     * Clears the Removing mark by asking the flexible repository for a status derived from the
     * item's stored model.
     */
    private fun applyRemovingFailed(
        subscriptionItems: List<AllSubscriptionsListItem>,
        subscriptionId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.map { item ->
            if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
                item.copy(status = flexibleRepository.getFlexibleSubscriptionStatus(item.flexibleDbModel))
            } else {
                item
            }
        }
    }
    /**
     * The mapped item is appended without checking for an existing id, then re-sorted and rebuilt
     * as after a removal.
     */
    private fun applySubscriptionAdded(
        subscriptionItems: List<AllSubscriptionsListItem>,
        subscriptionDb: FlexibleSubscriptionDatabaseModel
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems
            .filterIsInstance<SubscriptionListItem>()
            .plus(flexibleRepository.toListItem(subscriptionDb))
            .let(commonRepository::toActualAndOutdatedSortedLists)
            .let { (actual, outdated) -> commonRepository.concatSubscriptionItems(actual, outdated) }
    }

    /**
     * Matching works as in applyRemovingStart, but the mark is Updating.
     */
    private fun applyUpdateStart(
        subscriptionItems: List<AllSubscriptionsListItem>,
        subscriptionId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.map { item ->
            if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
                item.copy(status = SubscriptionStatus.Updating)
            } else {
                item
            }
        }
    }

    /**
     * Matches on the incoming model's id and swaps that model in with a recomputed status. No
     * re-sort happens here, so the item keeps its position.
     */
    private fun applyUpdateSuccess(
        subscriptionItems: List<AllSubscriptionsListItem>,
        subscriptionDb: FlexibleSubscriptionDatabaseModel
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.map { item ->
            if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionDb.id) {
                item.copy(
                    flexibleDbModel = subscriptionDb,
                    status = flexibleRepository.getFlexibleSubscriptionStatus(item.flexibleDbModel)
                )
            } else {
                item
            }
        }
    }

    /**
     * The Updating mark is replaced by the status the repository derives from the item's model, as
     * in applyRemovingFailed.
     */
    private fun applyUpdateError(
        subscriptionItems: List<AllSubscriptionsListItem>,
        subscriptionId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems.map { item ->
            if (item is SubscriptionFlexibleListItem && item.flexibleDbModel.id == subscriptionId) {
                item.copy(status = flexibleRepository.getFlexibleSubscriptionStatus(item.flexibleDbModel))
            } else {
                item
            }
        }
    }
}
