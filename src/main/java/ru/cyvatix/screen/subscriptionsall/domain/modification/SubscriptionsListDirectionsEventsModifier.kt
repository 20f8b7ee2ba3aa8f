/*
 * Updates the subscriptions list for events about one direction subscription, matched by
 * directionId: removal start, removal outcome, newly added directions and option changes. Status
 * changes are made with map and copy, which keeps list order. Removal success and addition instead
 * rebuild the list through commonRepository so the actual and outdated sections are re-sorted.
 * directionsRepository supplies the status restored after a failed removal and the list item for a
 * new direction, and non-direction events return null so the mediator tries other modifiers.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.otto_events.subscriptions.DirectionEvent
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriptionsListDirectionsEventsModifier @Inject constructor(
    private val directionsRepository: AllSubscriptionsDirectionsRepository,
    private val commonRepository: AllSubscriptionsCommonRepository
) : SubscriptionEventModifier {

    override fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent
    ): List<AllSubscriptionsListItem>? {
        // Null tells the caller this modifier ignores the event.
        if (event !is DirectionEvent) return null

        return when (event) {
            is DirectionEvent.RemovingStart -> applyRemovingStart(items, event.directionId)
            is DirectionEvent.RemovingSuccess -> applyRemovingSuccess(items, event.directionId)
            is DirectionEvent.RemovingError -> applyRemovingFailed(items, event.directionId)
            is DirectionEvent.Added -> applyDirectionAdded(items, event.directionDb)
            is DirectionEvent.DirectionOptionsChangesEvent -> applyDirectionsOptionsEvent(items, event)
        }
    }

    /**
     * Marks only the direction with the given id as Removing; if no item matches, the output holds
     * the same items as the input.
     */
    private fun applyRemovingStart(
        subscriptionItems: List<AllSubscriptionsListItem>,
        directionId: String
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems
            .map {
                if (it is SubscriptionsDirection && it.directionDbModel.directionId == directionId) {
                    it.copy(status = SubscriptionStatus.Removing)
                } else {
                    it
                }
            }
    }

    private fun applyRemovingSuccess(
        subscriptionItems: List<AllSubscriptionsListItem>,
        directionId: String
    ): List<AllSubscriptionsListItem> {
        // Drops the matching direction, then keeps only SubscriptionListItem entries, so other row
        // kinds are produced again by the split and concatenation rather than carried over.
        val (actual, outdated) = subscriptionItems
            .filter {
                !(it is SubscriptionsDirection && it.directionDbModel.directionId == directionId)
            }
            .filterIsInstance<SubscriptionListItem>()
            .let { commonRepository.toActualAndOutdatedSortedLists(it) }
        return commonRepository.concatSubscriptionItems(actual, outdated)
    }

    private fun applyRemovingFailed(
        subscriptionItems: List<AllSubscriptionsListItem>,
        directionId: String
    ): List<AllSubscriptionsListItem> {
        // Recomputes the direction's regular status from its DB model instead of restoring a value
        // saved before Removing was set.
        return subscriptionItems
            .map {
                if (it is SubscriptionsDirection && it.directionDbModel.directionId == directionId) {
                    it.copy(status = directionsRepository.getDirectionSubscriptionStatus(it.directionDbModel))
                } else {
                    it
                }
            }
    }

    private fun applyDirectionAdded(
        subscriptionItems: List<AllSubscriptionsListItem>,
        directionDb: DirectionSubscriptionDBModel
    ): List<AllSubscriptionsListItem> {
        // The new item is appended and then sorted into its section, so its final position depends
        // on the repository's ordering, not on where it was added.
        val (actual, outdated) = subscriptionItems
            .filterIsInstance<SubscriptionListItem>()
            .plus(directionsRepository.toListItem(directionDb))
            .let { commonRepository.toActualAndOutdatedSortedLists(it) }
        return commonRepository.concatSubscriptionItems(actual, outdated)
    }

    private fun applyDirectionsOptionsEvent(
        subscriptionItems: List<AllSubscriptionsListItem>,
        event: DirectionEvent.DirectionOptionsChangesEvent
    ): List<AllSubscriptionsListItem> {
        return subscriptionItems
            .map {
                if (it is SubscriptionsDirection && it.directionDbModel.directionId == event.directionId) {
                    // Progress shows Updating; every other options event shows Updated.
                    val status = when (event) {
                        is DirectionEvent.DirectionOptionsChangesEvent.Progress -> SubscriptionOptionsStatus.Updating
                        else -> SubscriptionOptionsStatus.Updated
                    }
                    // Only Success carries a new DB model to swap in; for any other options event
                    // the existing model is kept, so the shown data stays as it was.
                    it.copy(
                        directionDbModel = if (event is DirectionEvent.DirectionOptionsChangesEvent.Success) {
                            event.newDirectionDb
                        } else {
                            it.directionDbModel
                        },
                        optionsStatus = status
                    )
                } else {
                    it
                }
            }
    }
}
