/*
 * Manages ticket subscriptions: it adds and removes them through the subscriptions service, keeps
 * the local database handler in step and reports each outcome. Adding a ticket or removing a
 * stored ticket creates a subscription task and runs the network call on the io scheduler. It then
 * sets the task's checked flag, posts a success or failure event to both the event bus and the
 * local relay, and removes the task. Successfully added tickets are also emitted on a second
 * relay, and the query methods read straight from the database handler.
 */
package ru.cyvatix.repositories.subscriptions

import android.annotation.SuppressLint

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.core.featureflags.FeatureFlagsRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

import ru.cyvatix.BusProvider
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.subscribe.TicketSubscribeParams
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskTicketUnsubscribingStartedEvent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionTask
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel

import timber.log.Timber

@Singleton
class TicketSubscriptionsRepository @Inject constructor(
    private val appPreferences: AppPreferences,
    private val eventBus: BusProvider,
    private val featureFlags: FeatureFlagsRepository,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val searchDataRepository: SearchDataRepository,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val subscriptionsService: SubscriptionsService,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val subscriptionTasksRepository: SubscriptionTasksRepository
) {

    /**
     * Hot relay for task events, including the unsubscribing-started event that only this relay
     * gets; subscribers see only events emitted after they subscribe.
     */
    private val relay = PublishRelay.create<BaseSubscriptionEvent>()
    /**
     * Emits the stored record of each added ticket, but only on the direct success path; the
     * resync path in addTicketSubscription never emits here.
     */
    private val addedTicketsRelay = PublishRelay.create<TicketSubscriptionDBData>()

    fun getSubscriptionsCount(): Single<Int> {
        // fromCallable defers the database read until subscription, and with no scheduler set it
        // runs on the subscriber's thread.
        return Single.fromCallable { subscriptionsDBHandler.getAllTickets().size }
    }

    fun observe(): Observable<BaseSubscriptionEvent> {
        return relay
    }

    fun observeAddedTickets(): Observable<TicketSubscriptionDBData> {
        return addedTicketsRelay
    }

    fun getAllTicketsSync(): List<TicketSubscriptionDBData> {
        return subscriptionsDBHandler.allTickets
    }

    /**
     * Fire-and-forget: the Disposable is dropped, so the caller cannot cancel the request and
     * learns the result only through the bus or the relays.
     */
    @SuppressLint("CheckResult")
    fun addTicketSubscription(
        model: AddTicketSubscriptionModel,
        source: String,
        referenceScreen: String
    ) {
        val task = subscriptionTasksRepository
            .createAndAddTask(1, model.proposalId, source, referenceScreen)

        addTicket(model)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { (response, data) ->
                    searchDataRepository.setProposalIsInFavouritesFlag(model.proposalId)
                    // A successful add leaves the task checked and a successful removal leaves it
                    // unchecked; each failure path sets the opposite value.
                    task.setChecked(true)
                    subscriptionsStatistics.sendToStatisticsTicketAddedEvent(task, response)
                    subscriptionTasksRepository.removeTask(task)

                    eventBus.post(SubscriptionTaskSucceedEvent(task))
                    // The bus and the relay each get their own event instance for the same task.
                    relay.accept(SubscriptionTaskSucceedEvent(task))
                    addedTicketsRelay.accept(data)
                },
                {
                    // Out of sync with the server: reload subscriptions and treat the task as done
                    if (commonSubscriptionsRepository.subscriptionsNotSynchronizedWithServer(it)) {
                        // Only completion of the reload matters, so the list is discarded; the
                        // database and the favourite marks are updated inside updateSubscriptions
                        // first. If the reload fails, the reload error is reported rather than the
                        // original one.
                        updateSubscriptions()
                            .ignoreElement()
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                {
                                    task.setChecked(true)
                                    eventBus.post(SubscriptionTaskSucceedEvent(task))
                                    subscriptionTasksRepository.removeTask(task)
                                    relay.accept(SubscriptionTaskSucceedEvent(task))
                                },
                                { err -> onAddTicketError(err, task) }
                            )
                    } else {
                        onAddTicketError(it, task)
                    }
                }
            )
    }

    /**
     * Failure path shared by the direct add and the resync fallback: the task is unchecked and
     * removed, and the error goes to the bus, the relay and the log.
     */
    private fun onAddTicketError(error: Throwable, task: SubscriptionTask) {
        task.setChecked(false)
        eventBus.post(SubscriptionTaskFailedEvent(task, error))
        subscriptionTasksRepository.removeTask(task)
        relay.accept(SubscriptionTaskFailedEvent(task, error))
        Timber.tag("Subscribe to ticket").e(error)
    }

    @SuppressLint("CheckResult")
    fun removeTicket(proposal: Proposal, searchParams: SearchParams, source: String, referenceScreen: String) {
        // Removes every stored ticket whose hash equals the proposal id generated for the search
        // passengers. No match does nothing, and several matches each get their own task and
        // request, whose Disposables are dropped.
        Observable.fromCallable { getAllTicketsSync() }
            .flatMapIterable { it }
            .filter { it.proposalHash == proposal.generateId(searchParams.passengers) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data -> removeTicket(data, source, referenceScreen) },
                { Timber.e(it) }
            )
    }

    /**
     * Returns the Disposable so the caller can cancel the removal.
     */
    fun removeTicket(ticket: TicketSubscriptionDBData, source: String, referenceScreen: String): Disposable {
        val task = subscriptionTasksRepository
            .createAndAddTask(2, ticket.ticketId, source, referenceScreen)
        relay.accept(SubscriptionTaskTicketUnsubscribingStartedEvent(task))

        // The 404 mapping comes before doOnComplete, so the local record is also deleted when the
        // server no longer has the subscription. Any other error skips the deletion.
        return subscriptionsService.removeTicketSubscriptionV6(
            deviceDataProvider.token,
            ticket.ticketId,
            SignatureParams(deviceDataProvider.token)
        )
            .onErrorResumeNext { checkFor404Error(it) }
            .doOnComplete { subscriptionsDBHandler.removeTicketSubscription(ticket) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The favourite flag is cleared by the proposal sign, while the add path sets
                    // it by proposalId.
                    searchDataRepository.removeProposalIsInFavouritesFlag(ticket.proposal.sign)
                    task.setChecked(false)
                    eventBus.post(SubscriptionTaskSucceedEvent(task))
                    subscriptionTasksRepository.removeTask(task)
                    relay.accept(SubscriptionTaskSucceedEvent(task))

                    subscriptionsStatistics.sendRemoveTicketStatisticsEvent(
                        task,
                        ticket.searchParams,
                        ticket.proposal.bestPrice,
                        true,
                        true
                    )
                },
                {
                    // On failure the local record stays and the task is re-checked, since the
                    // ticket is still subscribed.
                    task.setChecked(true)
                    eventBus.post(SubscriptionTaskFailedEvent(task, it))
                    subscriptionTasksRepository.removeTask(task)
                    relay.accept(SubscriptionTaskFailedEvent(task, it))
                    Timber.tag("Unsubscribe from ticket").e(it)
                }
            )
    }

    fun hasTicketSubscriptions(searchParams: SearchParams): Single<Boolean> {
        return Single.fromCallable { hasTicketSubscriptionsSync(searchParams) }
    }

    fun hasTicketSubscriptionsSync(searchParams: SearchParams): Boolean {
        // True when at least one stored ticket matches the search params.
        return !getTicketsBySearchParams(searchParams).isNullOrEmpty()
    }

    fun hasTicketSubscription(ticketSign: String): Single<Boolean> {
        return Single.fromCallable { hasTicketSubscriptionSync(ticketSign) }
    }

    fun hasTicketSubscriptionSync(ticketSign: String): Boolean {
        return subscriptionsDBHandler.hasTicketWithSign(ticketSign)
    }

    // A 404 response counts as a successful removal
    private fun checkFor404Error(throwable: Throwable): Completable {
        // Only an HttpException with code 404 is turned into completion; other codes and non-HTTP
        // errors still fail the stream.
        val is404Error = throwable is HttpException && throwable.code() == 404
        return if (is404Error) {
            Completable.complete()
        } else {
            Completable.error(throwable)
        }
    }

    private fun addTicket(model: AddTicketSubscriptionModel): Single<Pair<ItemSubscriptionCreatedResponse, TicketSubscriptionDBData>> {
        val params = createSubscribeParams(model)

        // The server response comes first and the database write follows in the same chain. The
        // pair carries the response for statistics and the stored record for addedTicketsRelay.
        return subscriptionsService.subscribeToTicket(params)
            .flatMap { response ->
                Single.fromCallable {
                    val ticketDb = subscriptionsDBHandler.addTicketSubscription(response, model)
                    response to ticketDb
                }
            }
    }

    /**
     * Combines the device token and marker with the search params, the proposal and the minimum
     * price from the model.
     */
    private fun createSubscribeParams(model: AddTicketSubscriptionModel): TicketSubscribeParams {
        return TicketSubscribeParams(
            deviceDataProvider.token,
            deviceDataProvider.marker,
            model.searchParams,
            model.proposal,
            model.minPrice
        )
    }

    fun getTicketsBySearchParams(searchParams: SearchParams): List<TicketSubscriptionDBData> {
        // orEmpty turns a null result from the handler into an empty list, so callers never see
        // null.
        return subscriptionsDBHandler.getTicketsBySearchParams(searchParams).orEmpty()
    }

    private fun updateSubscriptions(): Single<SubscriptionsApiModel> {
        // doOnSuccess replaces all stored subscriptions and marks subscribed proposals before the
        // success reaches downstream, so the resync handler in addTicketSubscription runs with the
        // database already updated.
        return subscriptionsService.getSubscriptions(
            deviceDataProvider.token,
            deviceDataProvider.host,
            appPreferences.currency.get()
        ).doOnSuccess { subscriptions ->
            subscriptionsDBHandler.updateAllSubscriptions(subscriptions)
            searchDataRepository.markSubscribedProposals(subscriptions)
        }
    }
}
