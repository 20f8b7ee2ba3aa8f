/*
 * Manages direction subscriptions. It reads them from the local subscriptions database, and it
 * adds them, removes them or changes their flexibility on the server, writing each result back to
 * the database. Each add or remove is wrapped in a SubscriptionTask registered with
 * tasksRepository. Its outcome is posted to the event bus and to the relay behind observe(), and
 * then the task is removed. Added directions also go out on addedDirectionsRelay, and flexibility
 * changes on changedDirectionOptionsRelay, while changingOptionsDirectionIds tracks the changes
 * still in flight. A subscription can be deferred by marking it pending; it is sent when the auth
 * status stream emits 0.
 */
package ru.cyvatix.repositories.subscriptions

import android.annotation.SuppressLint
import android.app.Application
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import ru.cyvatix.BusProvider
import ru.cyvatix.api.RetryRx2Func
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.SubscriptionFlexibilityParams
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.otto_events.subscriptions.DirectionEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskDirectionUnsubscribingStartedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionTask
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import timber.log.Timber

/**
 * Being a singleton, its pending flag, in-flight id list and relays are shared by every caller,
 * and the auth-status subscription started in init is held in disposables, which nothing in this
 * class clears.
 */
@Singleton
open class DirectionSubscriptionsRepository @Inject constructor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val network: SubscriptionsService,
    private val deviceDataProvider: DeviceDataProvider,
    private val tasksRepository: SubscriptionTasksRepository,
    private val statistics: SubscriptionsStatistics,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val database: SubscriptionsDBHandler,
    private val eventBus: BusProvider,
    private val profileStorage: ProfileStorage,
    application: Application
) {

    companion object {
        /**
         * checkFor404Error maps an HTTP error with this code on delete to completion, so the local
         * row is still removed.
         */
        const val RESPONSE_CODE_ALREADY_DELETED = 404

        /**
         * Both values are passed to RetryRx2Func on the subscribe call only; TIMEOUT_MS evaluates
         * to 3 * 1000 = 3000.
         */
        private const val RETRY_COUNT = 1
        private const val TIMEOUT_MS = 3 * 1_000

    }

    /**
     * Resolved once at construction and sent with every subscribe request through
     * createDirectionSubscribeParams.
     */
    private val host = CoreDefined.getHost(application)
    /**
     * Synchronized because ids are added on the caller's thread and removed inside doOnEvent on an
     * io thread; being a list, an id added twice needs two removals before contains turns false.
     */
    private val changingOptionsDirectionIds = Collections.synchronizedList(mutableListOf<String>())
    /**
     * PublishRelay does not replay: subscribers see only events emitted after they subscribe, and
     * it never terminates.
     */
    private val relay = PublishRelay.create<BaseSubscriptionEvent>()
    private val addedDirectionsRelay = PublishRelay.create<DirectionEvent.Added>()
    private val changedDirectionOptionsRelay = PublishRelay.create<DirectionEvent.DirectionOptionsChangesEvent>()
    private val disposables = CompositeDisposable()
    /**
     * Cleared in flushPendingSubscription before the deferred subscribe is sent, so one mark
     * yields at most one subscribe.
     */
    private var currentDirectionIsPendingSubscription: Boolean = false

    init {
        // Runs after the property initializers above, so disposables and the relays already exist
        // when auth events arrive.
        startObserveAuthStatus()
    }

    /**
     * Returned as Observable so callers can listen but cannot push events themselves.
     */
    fun observe(): Observable<BaseSubscriptionEvent> = relay

    fun observeAddedDirections(): Observable<DirectionEvent.Added> = addedDirectionsRelay

    fun observeDirectionOptionsChanges(): Observable<DirectionEvent.DirectionOptionsChangesEvent> = changedDirectionOptionsRelay

    private fun startObserveAuthStatus() {
        profileStorage.observeAuthStatus()
            .subscribeOn(Schedulers.io())
            .subscribeBy(onNext = {
                // status 0 means the user is logged in, so a pending subscription can be sent
                if (it == 0) {
                    // Runs on the io scheduler that the auth stream was subscribed on.
                    flushPendingSubscription()
                }
            })
            .addTo(disposables)
    }

    // region Load
    fun loadAllDirections(): Single<List<DirectionSubscriptionDBModel>> {
        // fromCallable defers the database read until subscription, so the caller's scheduler
        // decides the thread.
        return Single.fromCallable { loadDirectionsSync() }
    }

    fun loadDirection(directionId: String): Single<DirectionSubscriptionDBModel> {
        // In RxJava 2 a null from fromCallable becomes a NullPointerException error, so a missing
        // id errors rather than emitting.
        return Single.fromCallable { loadDirectionSync(directionId) }
    }

    /**
     * Unlike loadDirectionBySearchParams, a missing row errors with NoSuchElementException;
     * removeDirection by params routes that error to onRemoveDirectionError.
     */
    open fun loadDirection(searchParams: SearchParams): Single<DirectionSubscriptionDBModel> {
        return Single.fromCallable {
            // Rows are keyed by searchParams.hashString, the same value used as the task id when
            // adding.
            database.getDirectionBySearchParamsHash(searchParams.hashString)
                    ?: throw NoSuchElementException("There is no subscription for direction: $searchParams")
        }
    }
    fun loadDirectionBySearchParams(searchParams: SearchParams): Single<DirectionSubscriptionDBModel> {
        // A null lookup surfaces as a NullPointerException error under RxJava 2's fromCallable
        // rules.
        return Single.fromCallable { getDirectionSubscriptionSyncBy(searchParams) }
    }
    fun getDirectionSubscriptionSyncBy(searchParams: SearchParams): DirectionSubscriptionDBModel? {
        return database.getDirectionBySearchParamsHash(searchParams.hashString)
    }

    fun hasDirectionSubscription(searchParams: SearchParams): Single<Boolean> {
        return Single.fromCallable {  hasDirectionSubscriptionSync(searchParams) }
    }
    /**
     * Queries the database on the calling thread.
     */
    fun hasDirectionSubscriptionSync(searchParams: SearchParams): Boolean {
        return getDirectionSubscriptionSyncBy(searchParams) != null
    }

    fun loadDirectionsSync(): MutableList<DirectionSubscriptionDBModel> {
        return database.allDirections
    }

    fun loadDirectionSync(directionId: String): DirectionSubscriptionDBModel? {
        return database.getDirection(directionId)
    }

    open fun addDirectionSubscription(params: SearchParams, source: String, referenceScreen: String, flexibility: Int? = null) {
        // Without search data the subscription is sent with a minimum price of 0.
        val minPrice = searchDataRepository.getSearchData()?.minPrice ?: 0L
        addDirectionSubscription(params, minPrice, source, referenceScreen, flexibility)
    }

    fun markCurrentDirectionAsPendingSubscription() { currentDirectionIsPendingSubscription = true }

    private fun flushPendingSubscription() {
        if (currentDirectionIsPendingSubscription) {
            currentDirectionIsPendingSubscription = false
            // Uses the search params current at flush time, not those present when the direction
            // was marked.
            addDirectionSubscription(searchParamsRepository.getSearchParams(), "waiting screen", "waiting")
        }
    }

    @SuppressLint("CheckResult")
    fun addDirectionSubscription(params: SearchParams, minPrice: Long, source: String, referenceScreen: String, flexibility: Int? = null) {
        // The task is registered before the request so it exists for the whole request; its id is
        // params.hashString.
        val task = tasksRepository.createAndAddTask(
            11,
            params.hashString,
            source, referenceScreen
        )
        // Only the network call is retried; the database write comes after the retry.
        network.subscribeToRoute(createDirectionSubscribeParams(params, minPrice, flexibility))
            .retry(RetryRx2Func(TIMEOUT_MS, RETRY_COUNT))
            .flatMap { response ->
                Single.fromCallable {
                    // The write happens inside flatMap so it runs on the io thread and its failure
                    // reaches the error branch; the pair carries the response and the saved row to
                    // the success handler.
                    response to database.addDirectionSubscription(response, params, minPrice)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ (response, directionDb) ->
                database.addDirectionSubscription(response, params, minPrice)
                // Statistics are built from the server's direction info, not from the saved row.
                val direction = response.info.direction
                statistics.sendToStatisticsDirectionAddedEvent(
                    task,
                    DirectionSubscriptionStatData.fromExtendedDirectionSubscriptionApiModel(direction)
                )
                // Listeners receive the database model returned by the write.
                addedDirectionsRelay.accept(DirectionEvent.Added(directionDb))
                notifyTaskFinished(task)
            }, { e ->
                if (commonSubscriptionsRepository.subscriptionsNotSynchronizedWithServer(e)) {
                    commonSubscriptionsRepository.updateSubscriptions()
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            notifyTaskFinished(task)
                        }, {
                            notifyTaskFailed(it, task)
                        })
                } else {
                    notifyTaskFailed(e, task)
                }
            })
    }

    /**
     * Sets isChecked, posts to the bus, drops the task, then emits on the relay, so relay
     * listeners see the task already removed.
     */
    private fun notifyTaskFinished(task: SubscriptionTask) {
        task.isChecked = true
        eventBus.post(SubscriptionTaskSucceedEvent(task))
        tasksRepository.removeTask(task)
        relay.accept(SubscriptionTaskSucceedEvent(task))
    }

    /**
     * Same order as notifyTaskFinished, with isChecked false and the error attached.
     */
    private fun notifyTaskFailed(error: Throwable, task: SubscriptionTask) {
        task.isChecked = false
        eventBus.post(SubscriptionTaskFailedEvent(task, error))
        tasksRepository.removeTask(task)
        relay.accept(SubscriptionTaskFailedEvent(task, error))

        Timber.e(error, "Add direction subscription")
    }
    //endregion

    //region Remove
    @SuppressLint("CheckResult")
    fun removeDirection(direction: DirectionSubscriptionDBModel, source: String, referenceScreen: String) {
        val directionId = direction.directionId
        // This overload keys the task by directionId, whereas removal by search params keys it by
        // hashString.
        val task = tasksRepository.createAndAddTask(
            12,
            directionId,
            source,
            referenceScreen
        )
        removeDirection(direction, task)
    }

    @SuppressLint("CheckResult")
    fun removeDirection(params: SearchParams, source: String, referenceScreen: String) {
        // Built and added directly so the started event can be emitted before the row lookup
        // finishes.
        val task = SubscriptionTask(
            12,
            params.hashString,
            source,
            referenceScreen
        )
        tasksRepository.addTask(task)
        relay.accept(SubscriptionTaskDirectionUnsubscribingStartedEvent(task))
        // A missing row produces an error, which reports the task as failed.
        loadDirection(params)
            .subscribeOn(Schedulers.io())
            .subscribe({
                removeDirection(it, task)
            }, {
                onRemoveDirectionError(it, task)
            })
    }

    @SuppressLint("CheckResult")
    fun changeFlexibilty(
        directionId: String,
        flexibility: Int,
        source: String,
        referringScreen: String
    ) {
        // Marked before the request, so isDirectionChangingFlexibility is true while it is
        // pending.
        changingOptionsDirectionIds.add(directionId)
        changedDirectionOptionsRelay.accept(DirectionEvent.DirectionOptionsChangesEvent.Progress(directionId))
        network.updateFlexibility(deviceDataProvider.token, directionId, SubscriptionFlexibilityParams(flexibility))
            .doOnEvent { e ->
                val directionDb = if (e == null) database.updateDirectionSubscriptionFlexibility(directionId, flexibility) else null
                // Removed on both outcomes before the event is emitted, so listeners querying the
                // list see the change as finished.
                changingOptionsDirectionIds.remove(directionId)
                // Success requires both a successful request and an updated row; a null row after
                // a successful request yields Error with a null throwable.
                val event = if (directionDb != null && e == null) {
                    val success = DirectionEvent.DirectionOptionsChangesEvent.Success(directionId, directionDb)
                    sendDirectionFlexibilityChangedStatisticEvent(directionDb, source, referringScreen)
                    success
                } else {
                    DirectionEvent.DirectionOptionsChangesEvent.Error(directionId, e)
                }
                changedDirectionOptionsRelay.accept(event)
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = Timber::e)
    }

    /**
     * Reads the synchronized list, so it may be called from any thread.
     */
    fun isDirectionChangingFlexibility(directionId: String): Boolean = changingOptionsDirectionIds.contains(directionId)

    private fun sendDirectionFlexibilityChangedStatisticEvent(
        directionDb: DirectionSubscriptionDBModel,
        source: String,
        referringScreen: String
    ) {

        // Statistics are taken from the updated database row.
        val statData = DirectionSubscriptionStatData.fromDirectionSubscriptionDBModel(directionDb)
        // This task is only used for statistics and is never registered with tasksRepository.
        val task = SubscriptionTask(11, statData.searchParams.hashString, source, referringScreen)
        statistics.sendToStatisticsDirectionAddedEvent(task, statData)
    }

    @SuppressLint("CheckResult")
    private fun removeDirection(direction: DirectionSubscriptionDBModel, task: SubscriptionTask) {
        // When called from the public overload with SearchParams, this is the second started event
        // for the same task.
        relay.accept(SubscriptionTaskDirectionUnsubscribingStartedEvent(task))

        val token = deviceDataProvider.token
        // The device token is sent both as the path argument and inside SignatureParams.
        network.removeDirectionSubscription(token, direction.directionId, SignatureParams(token))
            .onErrorResumeNext { this.checkFor404Error(it) }
            .doOnComplete {
                // The local row is deleted only after the server completes, including a 404 mapped
                // to completion by checkFor404Error.
                database.removeDirectionSubscription(direction.directionId)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Removal outcomes set isChecked the opposite way from additions: false on
                // success, true on failure.
                task.isChecked = false
                eventBus.post(SubscriptionTaskSucceedEvent(task))
                relay.accept(SubscriptionTaskSucceedEvent(task))
                tasksRepository.removeTask(task)
                val params = direction.parsedSearchParams
                statistics.sendRemoveDirectionStatisticsEvent(
                    task,
                    params,
                    direction.minPrice,
                    direction.flexibility
                )
            }, {
                onRemoveDirectionError(it, task)
            })
    }

    /**
     * Uses the same bus, task-removal and relay order as notifyTaskFailed.
     */
    private fun onRemoveDirectionError(error: Throwable, task: SubscriptionTask) {
        task.isChecked = true
        eventBus.post(SubscriptionTaskFailedEvent(task, error))
        tasksRepository.removeTask(task)
        relay.accept(SubscriptionTaskFailedEvent(task, error))
        Timber.e(error, "Remove direction subscription")
    }

    private fun checkFor404Error(throwable: Throwable): Completable {
        // For example, an HttpException with code 404 becomes completion and the row is deleted,
        // while a 500 or a non-HTTP error passes through to onRemoveDirectionError.
        return (if (throwable is HttpException && throwable.code() == RESPONSE_CODE_ALREADY_DELETED) {
            Completable.complete()
        } else {
            Completable.error(throwable)
        })
    }
    //endregion

    //region Reset
    private fun onNewPriceReceivedReset(task: SubscriptionTask, directionId: String) {
        // Drops the task before clearing the local new-price flag for the direction.
        tasksRepository.removeTask(task)
        database.resetNewPriceReceivedLocal(directionId)
    }

    private fun onResetNewPriceReceivedError(error: Throwable, task: SubscriptionTask) {
        // Emits failure on the bus and the relay before removing the task, and leaves isChecked
        // unchanged.
        eventBus.post(SubscriptionTaskFailedEvent(task, error))
        relay.accept(SubscriptionTaskFailedEvent(task, error))
        tasksRepository.removeTask(task)
        Timber.tag("Reset new price").e(error)
    }

    /**
     * Combines the device token and marker, the host resolved at construction, the search params,
     * the minimum price and the optional flexibility.
     */
    private fun createDirectionSubscribeParams(params: SearchParams, minPrice: Long, flexibility: Int?): DirectionSubscribeParams {
        return DirectionSubscribeParams(
            deviceDataProvider.token,
            deviceDataProvider.marker,
            host,
            params,
            minPrice,
            flexibility
        )
    }
    //endregion
}
