/*
 * Drives the all-subscriptions screen by loading direction, ticket and flexible subscriptions on
 * the io scheduler, splitting them into actual and outdated lists and publishing the result
 * through a behavior relay on the ui scheduler. Change events from five repository streams are
 * merged and applied to the loaded items one at a time through the events mediator. Error events
 * also fire a separate errors relay. Loading starts from the auth-status subscription or from
 * reloadSubscriptions. The remove, update and search methods delegate to repositories or build
 * SearchParams for the search manager.
 */
package ru.cyvatix.screen.subscriptionsall.domain

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.constants.Currencies
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.otto_events.subscriptions.DirectionEvent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.repositories.subscriptions.SubscriptionsOutdatedRemovingEvent
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateEvent
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.offers.domain.OffersDirection
import ru.cyvatix.screen.subscriptions.repository.FlexibleSubscriptionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsDirectionsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsFlexibleRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsTicketsRepository
import ru.cyvatix.screen.subscriptionsall.domain.mapping.toOffers
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.FlexibleSubscriptionEvent
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.TicketEvent
import ru.cyvatix.screen.subscriptionsall.domain.modification.SubscriptionEventsMediator
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem
import ru.cyvatix.screen.subscriptionsall.model.items.HasActualityListItem
import ru.cyvatix.screen.subscriptionsall.model.items.HasStatus
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionFlexibleListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionListItem
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsDirection
import ru.cyvatix.screen.subscriptionsall.model.items.SubscriptionsTicket
import ru.cyvatix.search.SearchManager
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.KClass

/**
 * Being a singleton, every caller shares one state relay, so all screens observing this interactor
 * see the same list and the same event updates.
 */
@Singleton
class AllSubscriptionsInteractor @Inject constructor(
    private val profileStorage: ProfileStorage,
    private val commonSubscriptionsRepository: AllSubscriptionsCommonRepository,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val allDirectionsRepository: AllSubscriptionsDirectionsRepository,
    private val allTicketsRepository: AllSubscriptionsTicketsRepository,
    private val allFlexibleSubscriptionRepository: AllSubscriptionsFlexibleRepository,
    private val flexibleSubscriptionsFlexibleRepository: FlexibleSubscriptionsRepository,
    private val eventsMediator: SubscriptionEventsMediator,
    private val rxSchedulers: RxSchedulers,
    private val featureFlags: FeatureFlagsRepository,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val outdatedSubscriptionsRepository: OutdatedSubscriptionsRepository,
    private val placesRepository: PlacesRepository,
    private val searchManager: SearchManager,
    private val appPreferences: AppPreferences
) {

    /**
     * Starts at Initial so the state getter always finds a value, and new observers immediately
     * receive the latest state.
     */
    private val stateRelay: BehaviorRelay<AllSubscriptionsState> =
        BehaviorRelay.createDefault(AllSubscriptionsState.Initial)
    /**
     * A publish relay does not replay, so an error signal reaches only observers subscribed when
     * it fires.
     */
    private val errorsRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Reads the current relay value; the default in createDefault keeps requireNotNull from
     * throwing.
     */
    private val state: AllSubscriptionsState
        get() = requireNotNull(stateRelay.value)
    val stateObservable: Observable<AllSubscriptionsState> = stateRelay
    val errorsObservable: Observable<Unit> = errorsRelay

    /**
     * Each emitted auth status is mapped to an action; status values not listed in the when leave
     * the state unchanged.
     */
    fun subscribeOnAuthStatus(): Disposable = profileStorage.observeAuthStatus().subscribeBy { status ->
        when (status) {
            // Status 0 starts a fresh load, which ends in Success or ReceivingDataError.
            0 -> {
                loadSubscriptions()
            }
            // Statuses 1 and 2 replace whatever list is shown with NotAuth, without loading
            // anything.
            1, 2 -> {
                stateRelay.accept(AllSubscriptionsState.NotAuth)
                Disposables.disposed()
            }
        }
    }

    /**
     * concatMapSingle handles events strictly in arrival order and waits for each mediator Single,
     * so every event is applied to the state produced by the previous one. If any merged stream or
     * the mediator fails, the chain ends with ReceivingDataError and later events are no longer
     * applied.
     */
    fun subscribeOnSubscriptionEvents(): Disposable = listOf(
        allTicketsRepository.getTicketEventsObservable(),
        allDirectionsRepository.getDirectionEventsObservable(),
        flexibleSubscriptionsFlexibleRepository.subscriptionsEventsObservable,
        subscriptionsUpdateRepository.updateEventsObservable,
        outdatedSubscriptionsRepository.getOutdatedRemovingObservable()
    ).let { observables ->
        Observable.merge(observables)
            .concatMapSingle { event ->
                if (event::class in ERROR_EVENTS) {
                    // An error event still continues to the mediator below, so it can both signal
                    // the error and change the items.
                    errorsRelay.accept(Unit)
                }
                // Events only modify the list once it has been loaded successfully
                (state as? AllSubscriptionsState.Success)?.items
                    ?.let { items ->
                        eventsMediator.applyEventToItems(items, event).map { AllSubscriptionsState.Success(it) }
                    } ?: Single.just(state)
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    stateRelay.accept(AllSubscriptionsState.ReceivingDataError)
                },
                onNext = stateRelay::accept
            )
    }

    /**
     * Any failure while reading or sorting subscriptions replaces the state with
     * ReceivingDataError. Otherwise the combined list becomes a new Success state.
     */
    private fun loadSubscriptions(): Disposable {
        return createAllSubscriptionsList()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    stateRelay.accept(AllSubscriptionsState.ReceivingDataError)
                },
                onSuccess = { allSubscriptions ->
                    stateRelay.accept(AllSubscriptionsState.Success(allSubscriptions))
                }
            )
    }

    /**
     * fromCallable defers the database reads until subscription, so they run on the io scheduler
     * chosen by loadSubscriptions, and exceptions become onError.
     */
    private fun createAllSubscriptionsList(): Single<List<AllSubscriptionsListItem>> {
        return Single.fromCallable {
            // The first list holds actual subscriptions and the second holds outdated ones, and
            // they are joined in that order into the final item list.
            val (actualSubscriptions, outdatedSubscriptions) = getAndSortSubscriptionsFromDb()
            return@fromCallable commonSubscriptionsRepository.concatSubscriptionItems(
                actualSubscriptions,
                outdatedSubscriptions
            )
        }
    }

    /**
     * Gathers all subscription kinds into one list and lets the common repository decide actuality
     * and sort order.
     */
    private fun getAndSortSubscriptionsFromDb(): Pair<List<AllSubscriptionsListItem>, List<AllSubscriptionsListItem>> {
        val directionSubscriptions: List<SubscriptionsDirection> = allDirectionsRepository.loadDirectionSubscriptions()
        val ticketSubscriptions: List<SubscriptionsTicket> = allTicketsRepository.loadTicketSubscriptions()

        // With the flexible-subscription flag off, flexible items are left out entirely, so none
        // reach the list or the events mediator.
        val flexibleSubscription: List<SubscriptionFlexibleListItem> = if (featureFlags.isEnabled(FeatureFlag.FLEXIBLE_SUBSCRIPTION)) {
            allFlexibleSubscriptionRepository.loadFlexibleSubscription()
        } else {
            emptyList()
        }

        // The concatenation order is directions, then tickets, then flexible; the final order
        // comes from the common repository's sorting.
        val allSubscriptions: List<SubscriptionListItem> = mutableListOf<SubscriptionListItem>().apply {
            addAll(directionSubscriptions)
            addAll(ticketSubscriptions)
            addAll(flexibleSubscription)
        }

        return commonSubscriptionsRepository.toActualAndOutdatedSortedLists(allSubscriptions)
    }

    /**
     * When logged out, nothing is loaded and the current state is kept; the already-disposed
     * Disposable lets callers treat both branches the same way.
     */
    fun reloadSubscriptions(): Disposable {
        return if (!profileStorage.isLoggedIn) {
            Disposables.disposed()
        } else {
            loadSubscriptions()
        }
    }

    /**
     * Delegates directly to the tickets repository and returns its result unchanged.
     */
    fun removeTicketSubscription(ticket: SubscriptionsTicket) = allTicketsRepository.removeTicket(ticket)

    /**
     * Passes the same fixed string as both trailing arguments, matching the flexible removal
     * below.
     */
    fun removeDirectionSubscription(direction: SubscriptionsDirection) =
        allDirectionsRepository.removeDirection(direction, "favourites", "favourites")

    /**
     * Subscribes immediately and returns the Disposable; failures here are only logged, not pushed
     * to the errors relay.
     */
    fun removeFlexibleSubscription(flexibleListItem: SubscriptionFlexibleListItem) =
        flexibleSubscriptionsFlexibleRepository.removeSubscription(flexibleListItem.flexibleDbModel.id, "favourites", "favourites")
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = { Timber.e(it) }
            )

    /**
     * Statistics are sent before the search starts, and the search uses the ticket's stored search
     * params as they are.
     */
    fun updateTicketSubscription(ticket: SubscriptionsTicket) {
        subscriptionsStatistics.sendSubscriptionTicketUpdateStarted(ticket.ticketDbModel, "favourites", "favourites")
        subscriptionsUpdateRepository.startSearch(ticket.ticketDbModel.searchParams)
    }

    /**
     * Same flow as for tickets, but directions supply their parsedSearchParams.
     */
    fun updateDirectionSubscription(direction: SubscriptionsDirection) {
        subscriptionsStatistics.sendSubscriptionDirectionUpdateStarted(direction.directionDbModel, "favourites", "favourites")
        subscriptionsUpdateRepository.startSearch(direction.directionDbModel.parsedSearchParams)
    }

    /**
     * Subscribes at once on the io scheduler; errors are logged only.
     */
    fun updateFlexibleSubscription(flexibleListItem: SubscriptionFlexibleListItem) =
        flexibleSubscriptionsFlexibleRepository.updateSubscription(flexibleListItem.flexibleDbModel)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = { Timber.e(it) }
            )

    /**
     * No schedulers are applied here, so the caller decides where loading prices and mapping them
     * to offers run.
     */
    fun loadOffersFor(flexibleSubscription: FlexibleSubscriptionDatabaseModel): Single<List<OffersDirection>> {
        return flexibleSubscriptionsFlexibleRepository.loadPrices(flexibleSubscription)
            .map { directionSubscriptions -> directionSubscriptions.toOffers(placesRepository) }
    }

    /**
     * Returns an already completed Completable when the list is not loaded or a removal is in
     * progress. For example, if one outdated item already has status Removing, a repeated call
     * starts no second removal.
     */
    fun removeOutdatedSubscriptions(): Completable {
        return (state as? AllSubscriptionsState.Success)?.items?.let { items ->
            // Skip while outdated subscriptions are already being removed
            val hasRemovingItems = items.any {
                // All four checks must hold, so actual items in Removing status do not block
                // removing outdated ones.
                it is HasActualityListItem && !it.isActual && it is HasStatus && it.status == SubscriptionStatus.Removing
            }
            when {
                hasRemovingItems -> Completable.complete()
                else -> outdatedSubscriptionsRepository.removeOutdated()
            }
        } ?: Completable.complete()
    }

    /**
     * Reuses segments, passengers and trip class from the stored params, but replaces the source
     * with the subscriptions source and the currency with the default currency.
     */
    fun startSearch(direction: DirectionSubscriptionDBModel) {
        val searchParams = direction.parsedSearchParams
        val directSearchParams = SearchParams.Builder()
            .segments(searchParams.segments)
            .source(SearchSource.Subscriptions.searchParamsSource)
            .passengers(searchParams.passengers)
            .tripClass(searchParams.tripClass)
            .currency(Currencies.getDefaultCurrency())
            .build()
        searchManager.prepareAndStartSearch(directSearchParams, SearchSource.Subscriptions)
    }

    /**
     * The offer's isDirect flag is passed to the search manager alongside the built params.
     */
    fun startSearchForOffer(direction: OffersDirection) {
        searchManager.prepareAndStartSearch(
            buildSearchParams(direction),
            SearchSource.AnywhereAllPrices(".subscription"),
            direction.isDirect
        )
    }

    /**
     * Builds params with fixed class "Y", Passengers(1, 0, 0) and the currency saved in
     * preferences, with dates in ISO_DATE form. An offer from A to B with no return date gives one
     * segment A→B; with a return date it also gets B→A.
     */
    private fun buildSearchParams(direction: OffersDirection): SearchParams = SearchParams.Builder()
        .tripClass("Y")
        .passengers(Passengers(1, 0, 0))
        .currency(appPreferences.currency.get())
        .source(".subscription")
        .run {
            // addSegment returns the builder, so the optional return segment chains onto it, or
            // the builder is kept unchanged when returnDate is null.
            addSegment(
                direction.origin,
                direction.destination,
                direction.departDate.format(DateTimeFormatter.ISO_DATE)
            ).run {
                // Return segment is added only for round trips
                direction.returnDate?.let { returnDate ->
                    addSegment(
                        direction.destination,
                        direction.origin,
                        returnDate.format(DateTimeFormatter.ISO_DATE)
                    )
                } ?: this
            }
        }
        .build()

    companion object {
        // Matched against event::class with list membership, so only these exact classes trigger
        // the errors relay, not their subclasses.
        val ERROR_EVENTS: List<KClass<out AllSubscriptionsEvent>> = listOf(
            DirectionEvent.RemovingError::class,
            TicketEvent.RemovingError::class,
            FlexibleSubscriptionEvent.RemovingError::class,
            FlexibleSubscriptionEvent.UpdateError::class,
            SubscriptionsUpdateEvent.UpdateError::class,
            SubscriptionsOutdatedRemovingEvent.RemovingError::class
        )
    }

}
