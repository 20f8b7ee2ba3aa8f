/*
 * Turns stored ticket subscriptions into screen list items and turns subscription bus events into
 * a single stream of TicketEvent values. loadTicketSubscriptions reads every stored ticket and
 * sends each through toListItem, which combines the route, date and segment helpers of the common
 * repository with a status from getTicketSubscriptionStatus. That status is read from the task and
 * update repositories at the moment of mapping, so a list item shows the state at the time it was
 * built. Later changes reach the screen through getTicketEventsObservable, including the outcome
 * of removeTicket, which returns nothing itself.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskTicketUnsubscribingStartedEvent
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.TicketEvent
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket

@Singleton
class AllSubscriptionsTicketsRepository @Inject constructor(
    private val commonRepository: AllSubscriptionsCommonRepository,
    private val segmentViewModelBuilder: SegmentViewModelBuilder,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository
) {

    fun getTicketEventsObservable(): Observable<TicketEvent> {
        // Each source subscribes to the repository on its own, and merge makes no ordering promise
        // between sources; an error from any one source ends the whole merged stream.
        return Observable
            .merge(
                listOf(
                    getRemovingTicketsIdsObservable(),
                    getRemovedTicketsIdsSuccessObservable(),
                    getRemovedTicketsIdsErrorObservable(),
                    getAddedTicketsIdsObservable()
                )
            )
    }

    /**
     * Runs synchronously on the caller's thread, and each item's status is computed at that
     * moment.
     */
    fun loadTicketSubscriptions(): List<SubscriptionsTicket> {
        return ticketSubscriptionsRepository.getAllTicketsSync().toListItems()
    }

    /**
     * Throws if the first search segment date is not yyyy-MM-dd or createdAt is not an ISO
     * date-time.
     */
    fun toListItem(ticketDb: TicketSubscriptionDBData): SubscriptionsTicket {
        val ticketSegments = commonRepository.getSubscriptionSegments(segments = ticketDb.searchParams.segments)
        val tripRoute = commonRepository.getTripRoute(segments = ticketSegments)
        val isActual = commonRepository.isActual(getSubscriptionDate(ticketDb))
        val createdAt = LocalDateTime.parse(ticketDb.createdAt, DateTimeFormatter.ISO_DATE_TIME)
        val flightDates = commonRepository.getFlightDates(ticketDb.searchParams.segments)
        // These view models come from the proposal's segments, while ticketSegments above come
        // from the search parameters' segments.
        val segments = ticketDb.proposal.segments.map { segmentViewModelBuilder.mapFrom(it) }
        val subscriptionStatus = getTicketSubscriptionStatus(ticketDb)

        return SubscriptionsTicket(
            segments = ticketSegments,
            tripRoute = tripRoute,
            isActual = isActual,
            createdDate = createdAt,
            flightDates = flightDates,
            ticketDbModel = ticketDb,
            segmentViewModels = segments,
            status = subscriptionStatus
        )
    }

    private fun List<TicketSubscriptionDBData>.toListItems(): List<SubscriptionsTicket> {
        return this.map { toListItem(it) }
    }

    /**
     * Checks run in order and the first match wins: a ticket that has a pending unsubscribe task
     * and has also dropped out of results is Removing, not DisappearedFromResult.
     */
    fun getTicketSubscriptionStatus(ticket: TicketSubscriptionDBData): SubscriptionStatus {
        return when {
            // task type 2 is the ticket unsubscribe task
            subscriptionTasksRepository.hasSubscriptionTask(
                ticket.ticketId,
                2
            ) -> SubscriptionStatus.Removing

            // Updating applies only while a search is running whose parameters equal this
            // ticket's, compared with ==.
            subscriptionsUpdateRepository.isSearching
                    && ticket.searchParams == subscriptionsUpdateRepository.updatingSearchParams() ->
                        SubscriptionStatus.Updating

            ticket.isDisappearedFromResults -> SubscriptionStatus.DisappearedFromResult

            // Actuality is judged from the first search segment's date only.
            !commonRepository.isActual(getSubscriptionDate(ticket)) -> SubscriptionStatus.Outdated

            commonRepository.isPriceUnknown(ticket.price) -> SubscriptionStatus.UnknownPrice

            else -> SubscriptionStatus
                .Updated(LocalDateTime.parse(ticket.createdAt, DateTimeFormatter.ISO_DATE_TIME))
        }
    }

    /**
     * Needs at least one search segment whose date is in yyyy-MM-dd form, otherwise indexing or
     * parsing throws.
     */
    private fun getSubscriptionDate(dmModel: TicketSubscriptionDBData): LocalDate {
        val firstSegmentDate = dmModel.searchParams.segments[0].date
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        return LocalDate.parse(firstSegmentDate, formatter)
    }

    /**
     * Nothing comes back from this call; progress and outcome arrive as Removing events on
     * getTicketEventsObservable.
     */
    fun removeTicket(ticket: SubscriptionsTicket) {
        ticketSubscriptionsRepository.removeTicket(
            ticket.ticketDbModel,
            "favourites",
            "favourites"
        )
    }

    /**
     * The `is` check in the filter lets map read subscriptionTask, and ticketId is filled from the
     * task's id field.
     */
    private fun getRemovingTicketsIdsObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository
            .observe()
            .filter { event: BaseSubscriptionEvent? ->
                event is SubscriptionTaskTicketUnsubscribingStartedEvent &&
                        event.subscriptionTask.taskType == 2
            }
            .map { event ->
                TicketEvent.RemovingStart(
                    ticketId = event.subscriptionTask.id
                )
            }
    }

    /**
     * Same filter as the removing-start stream, but it matches succeeded tasks and emits
     * RemovingSuccess.
     */
    private fun getRemovedTicketsIdsSuccessObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository
            .observe()
            .filter { event: BaseSubscriptionEvent? ->
                event is SubscriptionTaskSucceedEvent
                        && event.subscriptionTask.taskType == 2
            }
            .map { event ->
                TicketEvent.RemovingSuccess(
                    ticketId = event.subscriptionTask.id
                )
            }
    }

    /**
     * Matches failed unsubscribe tasks and emits RemovingError, so a subscriber can undo the
     * Removing state.
     */
    private fun getRemovedTicketsIdsErrorObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository
            .observe()
            .filter { event: BaseSubscriptionEvent? ->
                event is SubscriptionTaskFailedEvent
                        && event.subscriptionTask.taskType == 2
            }
            .map { event ->
                TicketEvent.RemovingError(
                    ticketId = event.subscriptionTask.id
                )
            }
    }

    /**
     * Emits the raw database record, so a subscriber must call toListItem to get a displayable
     * item.
     */
    private fun getAddedTicketsIdsObservable(): Observable<TicketEvent> {
        return ticketSubscriptionsRepository.observeAddedTickets().map { newTicket ->
            TicketEvent.Added(
                ticketDb = newTicket
            )
        }
    }
}
