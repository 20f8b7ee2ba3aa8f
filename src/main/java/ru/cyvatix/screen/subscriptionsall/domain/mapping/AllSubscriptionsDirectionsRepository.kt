/*
 * Builds screen items and statuses for direction subscriptions and merges the event streams the
 * screen reacts to. Loading reads the stored directions and maps each through toListItem, which
 * combines data from the common repository with this class's status logic. Status depends on state
 * held by other repositories: pending subscription tasks, the search manager's current search, and
 * any running subscription update. Removal is handed to the direction repository, and its task
 * events come back through the merged observable as removal start, success or error events.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.otto_events.subscriptions.DirectionEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskDirectionUnsubscribingStartedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionOptionsStatus
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.search.SearchManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AllSubscriptionsDirectionsRepository @Inject constructor(
    private val allSubscriptionsCommonRepository: AllSubscriptionsCommonRepository,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val searchManager: SearchManager,
    private val searchParamsRepository: SearchParamsRepository
) {

    /**
     * Merges five sources, so events from all of them interleave in arrival order. Under RxJava
     * merge rules, an error from any one source ends the whole merged stream.
     */
    fun getDirectionEventsObservable(): Observable<DirectionEvent> {
        return Observable.merge(
            listOf(
                getRemovingDirectionsIdsObservable(),
                getRemovedDirectionsIdsSuccessObservable(),
                getRemovedDirectionsIdsErrorObservable(),
                directionSubscriptionsRepository.observeAddedDirections(),
                directionSubscriptionsRepository.observeDirectionOptionsChanges()
            )
        )
    }

    /**
     * Runs on the caller's thread, and the result keeps the order of the loaded list.
     */
    fun loadDirectionSubscriptions(): List<SubscriptionsDirection> {
        val directions = directionSubscriptionsRepository.loadDirectionsSync()
        return directions.toListItems()
    }

    private fun List<DirectionSubscriptionDBModel>.toListItems() = map { toListItem(it) }

    /**
     * Search params are parsed from the model several times per item, here and in the status and
     * date helpers. createdAt must be a full ISO date-time, or parsing throws.
     */
    fun toListItem(dbModel: DirectionSubscriptionDBModel): SubscriptionsDirection {
        val subscriptionSegments = allSubscriptionsCommonRepository.getSubscriptionSegments(
            dbModel.getParsedSearchParams().segments
        )
        // While a flexibility change for this direction is pending, the options show Updating
        // rather than Updated.
        val optionsStatus = if (directionSubscriptionsRepository.isDirectionChangingFlexibility(dbModel.directionId)) {
            SubscriptionOptionsStatus.Updating
        } else {
            SubscriptionOptionsStatus.Updated
        }
        return SubscriptionsDirection(
            subscriptionSegments,
            allSubscriptionsCommonRepository.getTripRoute(subscriptionSegments),
            allSubscriptionsCommonRepository.isActual(getSubscriptionDate(dbModel)),
            LocalDateTime.parse(dbModel.createdAt, DateTimeFormatter.ISO_DATE_TIME),
            allSubscriptionsCommonRepository.getFlightDates(
                dbModel.getParsedSearchParams().segments
            ),
            dbModel,
            getDirectionSubscriptionStatus(dbModel),
            optionsStatus
        )
    }

    fun getDirectionSubscriptionStatus(direction: DirectionSubscriptionDBModel): SubscriptionStatus {
        return when {
            // 12 is the direction removal task type
            subscriptionTasksRepository.hasSubscriptionTask(
                direction.directionId,
                12
            ) -> SubscriptionStatus.Removing
            // Because && binds tighter than ||, this branch matches in two cases. One is a running
            // main search whose params match on the three fields checked by isSearchParamsEquals.
            // The other is a running subscription update whose params are fully equal. A pending
            // removal task is checked first, so Removing wins over Updating.
            searchManager.searchStatus == CyvatixSearchStatus.SEARCHING &&
                    isSearchParamsEquals(direction.getParsedSearchParams(), searchParamsRepository.searchParams) ||
                    subscriptionsUpdateRepository.isSearching() && direction.getParsedSearchParams() == subscriptionsUpdateRepository.updatingSearchParams() ->
                        SubscriptionStatus.Updating
            // Price is consulted only for actual subscriptions. An actual direction with an
            // unknown minPrice gives UnknownPrice, while a non-actual one is Outdated whatever its
            // price.
            allSubscriptionsCommonRepository.isActual(getSubscriptionDate(direction)) ->
                if (allSubscriptionsCommonRepository.isPriceUnknown(direction.minPrice)) {
                    SubscriptionStatus.UnknownPrice
                } else {
                    SubscriptionStatus.Updated(
                        LocalDateTime.parse(direction.createdAt, DateTimeFormatter.ISO_DATE_TIME)
                    )
                }
            else -> {
                SubscriptionStatus.Outdated
            }
        }
    }

    /**
     * Only segments, passengers and tripClass are compared, so the main search counts as the same
     * direction even if other fields differ.
     */
    private fun isSearchParamsEquals(first: SearchParams, second: SearchParams): Boolean {
        return first.segments == second.segments &&
                first.passengers == second.passengers &&
                first.tripClass == second.tripClass
    }

    /**
     * Uses only the first segment's date, in the yyyy-MM-dd form. An empty segment list or a date
     * in another format throws.
     */
    private fun getSubscriptionDate(dmModel: DirectionSubscriptionDBModel): LocalDate =
        LocalDate.parse(dmModel.getParsedSearchParams().segments[0].date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    fun removeDirection(direction: SubscriptionsDirection, source: String, referenceScreen: String) {
        directionSubscriptionsRepository.removeDirection(direction.directionDbModel, source, referenceScreen)
    }

    /**
     * Unlike the success and error streams, this one does not filter by task type. It emits the
     * task's id, not a direction id.
     */
    private fun getRemovingDirectionsIdsObservable(): Observable<DirectionEvent> =
        directionSubscriptionsRepository.observe()
            .filter { it is SubscriptionTaskDirectionUnsubscribingStartedEvent }
            .map { DirectionEvent.RemovingStart(it.subscriptionTask.id) }

    /**
     * Each of these three helpers calls observe() on its own, so the repository stream gets three
     * separate subscriptions.
     */
    private fun getRemovedDirectionsIdsSuccessObservable(): Observable<DirectionEvent> =
        directionSubscriptionsRepository.observe()
            .filter { it is SubscriptionTaskSucceedEvent && it.subscriptionTask.taskType == 12 }
            .map { DirectionEvent.RemovingSuccess(it.subscriptionTask.id) }

    private fun getRemovedDirectionsIdsErrorObservable(): Observable<DirectionEvent> =
        directionSubscriptionsRepository.observe()
            .filter { it is SubscriptionTaskFailedEvent && it.subscriptionTask.taskType == 12 }
            .map { DirectionEvent.RemovingError(it.subscriptionTask.id) }
}
