/*
 * Builds the ticket details screen for a ticket saved in subscriptions and prepares purchase data
 * for it. The caller sets ticketId first. updateModel then runs buildViewModelSync on the io
 * scheduler and pushes either a SubscriptionTicketModel or an error model into the relay returned
 * by observeViewModel. The subscription record, proposal and search params are loaded lazily by
 * getDbTicket and cached. Each update event clears the record, which makes the next build reload
 * it. A build can start an update search or a hint request, and both lead back into updateModel,
 * so the screen rebuilds itself.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import android.annotation.SuppressLint
import cyvatix.common.util.addNotNull
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.BuildInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.sql.SQLException
import javax.inject.Inject
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.BaggageUpsell3
import ru.cyvatix.abtests.RedesignTicketScreen
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.sortedAgencyCodes
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.otto_events.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.ticket.TicketHintsRepository
import ru.cyvatix.screen.ticketdetails.getCheapestGateAndTermsWithBaggage
import ru.cyvatix.screen.ticketdetails.interactor.exception.NoInternetException
import ru.cyvatix.screen.ticketdetails.interactor.exception.OutdatedSearchException
import ru.cyvatix.screen.ticketdetails.interactor.exception.TicketDataIsNullException
import ru.cyvatix.screen.ticketdetails.interactor.exception.TicketRemovedException
import ru.cyvatix.screen.ticketdetails.model.SubscriptionTicketModel
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsErrorModel
import ru.cyvatix.screen.ticketdetails.model.TicketRemovedErrorModel
import ru.cyvatix.screen.ticketdetails.model.TitleModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.SubscribeState
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber

/**
 * The abTestRepository parameter is used only by the field initializers below, so it is not kept
 * as a property.
 */
class SubscriptionTicketInteractor @Inject constructor(
    abTestRepository: AbTestRepository,
    private val hintsRepository: TicketHintsRepository,
    private val subscriptionsHandler: SubscriptionsDBHandler,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val buyRepository: BuyRepository,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val appBuildInfo: AppBuildInfo,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    private val ticketItemsBuilder: TicketItemsBuilder
) {

    /**
     * This is the cached database record. Null means getDbTicket reloads it on its next call. The
     * update handler in init sets it back to null.
     */
    var ticketSubscription: TicketSubscriptionDBData? = null
        private set
    /**
     * Filled together with ticketSubscription in getDbTicket. It is not cleared by update events,
     * so it keeps the previous proposal until the next getDbTicket call reloads the record.
     */
    var proposal: Proposal? = null
        private set
    private var searchParams: SearchParams? = null
    /**
     * Both A/B states are read once at construction, so a change made later does not affect this
     * instance.
     */
    private val isBaggageUpsellNewDesign = abTestRepository.getTestState(
        abTest = BaggageUpsell3
    ) == BaggageUpsell3.BaggageUpsellState.NEW_DESIGN
    private val isTicketNewDesign = abTestRepository.getTestState(
        abTest = RedesignTicketScreen
    ) == RedesignTicketScreen.TicketScreenState.NEW_DESIGN

    /**
     * Must be set before updateModel or any method that reads it runs. Otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ticketId: String
    /**
     * Once set, shouldUpdateDirectionData returns false, so builds start at most one automatic
     * update search per instance.
     */
    private var directionWasUpdated = false
    /**
     * Set before the hint request starts, so later builds never request hints again, even if that
     * request fails.
     */
    private var hintsLoaded = false
    /**
     * Cached sorted agency codes for the current proposal. buildViewModelSync resets the cache to
     * null on each build.
     */
    private var agencies: List<String>? = null

    /**
     * Typed Any because it carries SubscriptionTicketModel, TicketRemovedErrorModel or
     * TicketDetailsErrorModel. A PublishRelay does not replay, so observers that subscribe late
     * miss earlier models.
     */
    private val viewModelRelay = PublishRelay.create<Any>()
    private val disposables = CompositeDisposable()

    init {
        // Clearing the cache before updateModel makes the rebuild read fresh data from
        // subscriptionsHandler instead of the stale record.
        subscriptionsUpdateRepository.updateEventsObservable
            .doOnNext { ticketSubscription = null }
            .subscribeOn(Schedulers.io())
            .subscribe({ updateModel() }, Timber::e)
            .addTo(disposables)
    }

    fun observeViewModel(): Observable<Any> = viewModelRelay

    /** Ends the update events subscription and the running builds; called when the screen is destroyed. */
    fun dispose() = disposables.dispose()

    /**
     * The lock guards only scheduling; the build itself runs later on an io thread, under its own
     * lock. After dispose, adding to the disposed CompositeDisposable disposes the new
     * subscription at once.
     */
    @SuppressLint("CheckResult")
    @Synchronized
    fun updateModel() {
        Single
            .fromCallable { buildViewModelSync() }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { model -> viewModelRelay.accept(model) },
                { e ->
                    viewModelRelay.accept(
                        if (e is TicketRemovedException) {
                            // TicketRemovedException is a singleton object, so an is-check is
                            // enough to identify it.
                            TicketRemovedErrorModel
                        } else {
                            TicketDetailsErrorModel(e.message)
                        }
                    )
                    Timber.e(e)
                }
            )
            .addTo(disposables)
    }

    /**
     * Both getters return null until getDbTicket has loaded the record, and again after an update
     * event clears it.
     */
    val tripClass: String?
        get() = ticketSubscription?.searchParams?.tripClass

    val passengers: Passengers?
        get() = ticketSubscription?.searchParams?.passengers

    /**
     * Indexes with get, so an index out of range throws. getBaggageForFlight uses getOrNull
     * instead and returns null.
     */
    fun getFlight(segmentPositionInList: Int, flightPositionInList: Int): Flight? =
        proposal?.segments
            ?.get(segmentPositionInList)
            ?.flights
            ?.get(flightPositionInList)

    fun getBaggageForFlight(
        segmentPositionInList: Int,
        flightPositionInList: Int
    ): BaggageInfo? =
        ticketItemsBuilder.baggageInfo()
            ?.getOrNull(segmentPositionInList)
            ?.flightsBaggageInfo
            ?.getOrNull(flightPositionInList)

    /**
     * Returns null until the proposal and the record with its search params are all loaded. A
     * missing airlines map becomes an empty map.
     */
    fun getSharingInfo(): TicketSharingInteractor.TicketSharingInfo? {
        val localProposal = proposal ?: return null
        val ticketSubscription = ticketSubscription ?: return null
        val searchParams = ticketSubscription.searchParams ?: return null
        return TicketSharingInteractor.TicketSharingInfo(
            proposal = localProposal,
            searchParams = searchParams,
            searchTimestamp = ticketSubscription.searchTime,
            airlines = subscriptionsHandler.airlines ?: emptyMap(),
            source = "subscription"
        )
    }

    /**
     * The work runs only when the Single is subscribed, on whatever scheduler the caller picks. It
     * also stores the BuyInfo in buyRepository.
     */
    fun generateBuyParamsAndGetAgencyName(
        gateKey: String,
        termsKey: String?
    ): Single<String> = Single.fromCallable { generateBuyParamsSync(gateKey, termsKey) }

    fun showSimpleAgencies(): Boolean = !baggageInfoRepository.isBaggageInfoAvailable()

    /**
     * Does nothing when no record is loaded. The search result comes back through
     * updateEventsObservable, which triggers a rebuild.
     */
    fun updateSubscription() {
        ticketSubscription?.let { ticketSubscription ->
            subscriptionsStatistics.sendSubscriptionTicketUpdateStarted(
                ticketSubscription,
                "ticket",
                "ticket"
            )

            subscriptionsUpdateRepository.startSearch(ticketSubscription.searchParams)
        }
    }

    /**
     * With baggage upsell on, this returns the cheapest gate and terms that include baggage, and
     * errors if there are none. Otherwise it takes the first sorted agency and the first terms key
     * in its filtered native prices, or returns null when there are no agencies. Both branches
     * throw TicketDataIsNullException when no ticket is loaded.
     */
    fun currentGateKeyAndTerms(): Pair<String, String?>? {
        if (ticketItemsBuilder.isBaggageUpsellAdded) {
            return getDbTicket(ticketId)
                ?.proposal
                ?.let { proposal ->
                    val allAgencies = getAgencies(proposal)
                    val (gateKey, terms) = getCheapestGateAndTermsWithBaggage(proposal.terms, allAgencies)
                        ?: error("cheapestTermWithBaggagePrice can't be null")
                    gateKey to terms
                } ?: throw TicketDataIsNullException
        } else {
            val proposal = getDbTicket(ticketId)?.proposal ?: throw TicketDataIsNullException
            val gateKey = getAgencies(proposal).firstOrNull()
            return gateKey?.let {
                gateKey to (proposal.filteredNativePrices[gateKey]?.keys?.first())
            }
        }
    }

    /**
     * The flag lives in ticketItemsBuilder, so the rebuild picks up both the new items and the
     * price with baggage.
     */
    fun switchBaggageUpsellState() {
        ticketItemsBuilder.isBaggageUpsellAdded = !ticketItemsBuilder.isBaggageUpsellAdded
        updateModel()
    }

    val isBaggageUpsellAdded: Boolean
        get() = ticketItemsBuilder.isBaggageUpsellAdded

    /**
     * Lazy like generateBuyParamsAndGetAgencyName, but it does not store the result.
     */
    fun createBuyInfo(gateKey: String, termsKey: String?) = Single
        .fromCallable { createBuyInfoSync(gateKey, termsKey) }

    /**
     * A null termsKey is looked up as the empty string. Missing gate or terms data gives 0 rather
     * than an error.
     */
    fun assistedProposalId(gateKey: String, termsKey: String?): Long {
        val proposal = getDbTicket(ticketId)?.proposal
            ?: throw IllegalArgumentException("Proposal data is null!")
        return proposal
            .terms
            ?.get(gateKey)
            ?.get(termsKey.orEmpty())
            ?.url
            ?: 0
    }

    /**
     * When getSubscriptionState reports SUBSCRIBED, the ticket is removed from subscriptions. When
     * it reports UNSUBSCRIBING, the method only rebuilds. If the repository no longer lists the
     * ticket, the rebuild emits TicketRemovedErrorModel.
     */
    fun subscribeToTicket(): Completable = Completable.fromCallable {
        if (!isOnline()) {
            throw NoInternetException()
        }
        val ticketSub = ticketSubscription ?: throw IllegalArgumentException("Ticket data is null")
        val proposal = proposal ?: throw IllegalArgumentException("Proposal data is null")
        val searchParams = ticketSub.searchParams

        if (getSubscriptionState(proposal) == SubscribeState.SUBSCRIBED) {
            ticketSubscriptionsRepository.removeTicket(
                proposal = proposal,
                searchParams = searchParams,
                source = "favourites",
                referenceScreen = "favourites"
            )
        }
        updateModel()
    }

    fun observeSubscriptions(): Observable<BaseSubscriptionEvent> = ticketSubscriptionsRepository
        .observe()

    /**
     * True only while a search runs with search params equal to this ticket's.
     */
    fun isCurrentDirectionUpdating(): Boolean =
        subscriptionsUpdateRepository.isSearching &&
            ticketSubscription?.searchParams == subscriptionsUpdateRepository.updatingSearchParams()

    fun isAnyDirectionUpdating(): Boolean = subscriptionsUpdateRepository.isSearching

    fun isInternetAvailable(): Boolean = deviceDataProvider.isInternetAvailable

    val isTicketDisappearedFromResults: Boolean
        get() = ticketSubscription?.isDisappearedFromResults == true

    /**
     * The subscriptions check comes before the null check, so a removed ticket reports
     * TicketRemovedException rather than missing data. The builder is initialised and the agency
     * cache is reset before any item is built. The build may also start an update search or a hint
     * request. Items are added in display order.
     */
    @Synchronized
    @Throws(SQLException::class)
    private fun buildViewModelSync(): SubscriptionTicketModel {
        val proposal = getDbTicket(ticketId)?.proposal
        val ticketSubscription = ticketSubscription
        val isTicketInSubscriptions = ticketSubscriptionsRepository
            .getAllTicketsSync()
            .any { it.ticketId == ticketId }
        if (!isTicketInSubscriptions) {
            throw TicketRemovedException
        }
        if (proposal == null || ticketSubscription == null) {
            throw TicketDataIsNullException
        }
        val searchParams = ticketSubscription.searchParams
        ticketItemsBuilder.init(proposal, searchParams)
        agencies = null
        val items = mutableListOf<TicketDetailsItem>()

        // For example, a stale ticket that has not disappeared, with no search running and no
        // earlier automatic update, starts a search here.
        if (shouldUpdateDirectionData(ticketSubscription)) {
            updateSubscription()
            directionWasUpdated = true
        }

        // SDK builds never load hints.
        if (appBuildInfo.appType != BuildInfo.AppType.SDK &&
            !hintsLoaded
        ) {
            loadTicketHints(proposal, searchParams)
        }

        // In the new upsell design the baggage upsell sits right under the price. It is added only
        // when baggage info is available.
        if (isBaggageUpsellNewDesign) {
            items.add(
                ticketItemsBuilder.priceItem(
                    ticketSubscription.isActual(),
                    ticketSubscription.isDisappearedFromResults
                )
            )

            if (baggageInfoRepository.isBaggageInfoAvailable()) {
                items.addNotNull(ticketItemsBuilder.baggageUpsellItem())
            }
        } else {
            items.add(
                ticketItemsBuilder.priceItemOld(
                    ticketSubscription.isActual(),
                    ticketSubscription.isDisappearedFromResults
                )
            )
        }

        // The subscribe item appears only in the old upsell design.
        if (!isBaggageUpsellNewDesign) {
            items.add(ticketItemsBuilder.subscribeItem())
        }

        if (proposal.isCharter) {
            items.add(ticketItemsBuilder.charterItem())
        }

        items.addNotNull(ticketItemsBuilder.visaWarningItem())

        // The experimental segments builder is chosen by the ticket redesign test.
        if (isTicketNewDesign) {
            items.addAll(ticketItemsBuilder.flightSegmentsExperemental())
        } else {
            items.addAll(ticketItemsBuilder.flightSegments())
        }

        // In the old design the baggage upsell comes after the segments.
        if (!isBaggageUpsellNewDesign) {
            items.addNotNull(ticketItemsBuilder.baggageUpsellItemOld())
        }

        items.addNotNull(ticketItemsBuilder.ticketUpsellItem())

        // Needs the old upsell design and at least one of the subscriptions or sharing features
        // enabled.
        if (!isBaggageUpsellNewDesign && (
                appBuildInfo.subscriptionsFeatureEnabled ||
                    appBuildInfo.sharingTicketsEnabled
                )
        ) {
            items.addNotNull(ticketItemsBuilder.additionalButtonsItem())
        }

        // The additional info and before-buy items appear only on the old ticket screen.
        if (!isTicketNewDesign) {
            items.addNotNull(ticketItemsBuilder.additationalInfoItem())
            items.add(ticketItemsBuilder.beforeByItem())
        }

        // The title reads the ticket again from subscriptionsHandler instead of the cache.
        return SubscriptionTicketModel(
            ticketDetailsItemList = items,
            ticketTitleModel = buildTitleModel(),
            buyButtonState = getBuyButtonState(ticketSubscription),
            bestPrice = getCurrentPriceString(
                proposal,
                ticketSubscription.searchParams.passengers.passengersCount
            ),
            isSharingEnabled = appBuildInfo.sharingTicketsEnabled
        )
    }

    /**
     * With baggage upsell on, the price of the cheapest terms with baggage replaces
     * totalPriceWithFilters. It errors if no such terms exist.
     */
    private fun getCurrentPrice(proposal: Proposal): Long {
        if (ticketItemsBuilder.isBaggageUpsellAdded) {
            return getCheapestPriceWithBaggage(proposal) ?: error("cheapestTermWithBaggagePrice can't be null")
        }
        return proposal.totalPriceWithFilters
    }

    /**
     * Only two states are possible: UNSUBSCRIBING when the proposal has a sign and a matching task
     * exists, SUBSCRIBED otherwise, including when the sign is null.
     */
    private fun getSubscriptionState(proposal: Proposal): SubscribeState {
        val sign = proposal.sign
        return if (sign != null && isUnsubscribeInProgress(sign)) {
            SubscribeState.UNSUBSCRIBING
        } else {
            SubscribeState.SUBSCRIBED
        }
    }

    private fun isUnsubscribeInProgress(sign: String): Boolean =
        subscriptionTasksRepository.hasSubscriptionTask(sign, 2)

    /**
     * If searchParams is null, the method returns after setting the flag, so hints are never
     * requested for this instance. On success the hints go into the builder and trigger a rebuild,
     * which does not reload them.
     */
    @SuppressLint("CheckResult")
    private fun loadTicketHints(proposal: Proposal, searchParams: SearchParams?) {
        hintsLoaded = true
        hintsRepository.loadHints(proposal, getAgencies(proposal), searchParams ?: return)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { hints ->
                    ticketItemsBuilder.ticketHints = hints
                    updateModel()
                },
                Timber::e
            )
            .addTo(disposables)
    }

    /**
     * The argument is used only when the cache is empty. After that, the cached record is returned
     * whatever ticketId is passed.
     */
    @Synchronized
    fun getDbTicket(ticketId: String?): TicketSubscriptionDBData? {
        if (ticketId == null) {
            return null
        }
        if (ticketSubscription == null) {
            ticketSubscription = subscriptionsHandler.getTicket(ticketId)
            proposal = ticketSubscription?.proposal
            searchParams = ticketSubscription?.searchParams
        }
        return ticketSubscription
    }

    /**
     * The cache ignores the proposal argument until buildViewModelSync resets it. Missing gates
     * count as an empty map when sorting.
     */
    fun getAgencies(proposal: Proposal): List<String> {
        val gates = subscriptionsHandler.gates.orEmpty()
        return agencies
            ?: proposal.sortedAgencyCodes(gates).also {
                agencies = it
            }
    }

    private fun isOnline() = deviceDataProvider.isInternetAvailable

    /**
     * Fails first when offline, then when the record is missing or not actual, then when no
     * proposal is cached. If the stored proposal has no sign, it copies the sign from the cached
     * proposal, changing that stored object. Missing gate or terms data gives empty strings and
     * zeros in BuyInfo.
     */
    private fun createBuyInfoSync(gateKey: String, termsKey: String?): BuyInfo {
        if (!isOnline()) {
            throw NoInternetException()
        }
        val ticket = ticketSubscription
        if (ticket == null || !ticket.isActual()) {
            throw OutdatedSearchException()
        }
        val newProposal = proposal ?: throw IllegalArgumentException("Ticket data is null")
        val subscribedProposal = ticket.proposal
        if (subscribedProposal.sign == null && newProposal.sign != null) {
            subscribedProposal.sign = newProposal.sign
        }
        val gateData = subscriptionsHandler.gates?.get(gateKey)
        val terms = newProposal.terms[gateKey]?.get(termsKey)
        return BuyInfo(
            ticket.searchParams.host.orEmpty(),
            ticket.searchParams.source.orEmpty(),
            ticket.searchParams.passengers.passengersCount,
            ticket.searchId,
            newProposal.sign,
            gateKey,
            gateData?.label.orEmpty(),
            false,
            gateData?.let { assistedBookingTypeProvider.typeOf(it) } is AssistedBookingType.WebAssisted,
            gateData?.assistedString.orEmpty(),
            termsKey.orEmpty(),
            terms?.url ?: 0,
            terms?.unifiedPrice ?: 0,
            terms?.price ?: 0.0,
            terms?.currency.orEmpty(),
            false,
            ticket.ticketId
        )
    }

    /**
     * Stores the BuyInfo in buyRepository as a side effect, then returns its gate label.
     */
    private fun generateBuyParamsSync(
        gateKey: String,
        termsKey: String?
    ): String = createBuyInfoSync(gateKey, termsKey)
        .also { buyInfo -> buyRepository.setBuyInfo(buyInfo) }
        .gateLabel

    /**
     * Throws IllegalArgumentException when the ticket or its search params are missing. first()
     * throws when there are no segments.
     */
    private fun buildTitleModel(): TitleModel {
        val ticket = subscriptionsHandler.getTicket(ticketId)
        val searchParams = ticket?.searchParams ?: throw IllegalArgumentException("Ticket data is null")
        val segments = searchParams.segments
        val firstSegment = segments.first()
        val origin = firstSegment.origin
        val destination = getDestination(searchParams)
        // Type 1 is a complex (open-jaw) search; for it the destination is taken from the last segment,
        // otherwise from the first. Example: with segments A→B and B→A and type 1, the title shows
        // A to A via the last segment's destination.
        val isComplex = searchParams.type == SearchParams.TYPE_OPEN_JAW
        return TitleModel(
            origin = origin,
            destination = destination,
            isComplex = isComplex
        )
    }

    /**
     * For example, with segments A→B and C→D, an open-jaw search gives D and any other type gives
     * B.
     */
    private fun getDestination(searchParams: SearchParams) = with(searchParams) {
        val segments = this.segments
        val firstSegment = segments.first()
        val lastSegment = segments.last()
        if (type == SearchParams.TYPE_OPEN_JAW) {
            lastSegment.destination
        } else {
            firstSegment.destination
        }
    }

    /**
     * The passenger count goes to PriceUtil along with the single price value.
     */
    private fun getCurrentPriceString(proposal: Proposal, passengersCount: Int): String {
        val currentPrice = getCurrentPrice(proposal)
        return PriceUtil.formatPriceWithCurrency(currentPrice, passengersCount)
    }

    /**
     * All four conditions must hold: the ticket is not actual, no search is running, the ticket
     * has not disappeared from results, and no automatic update has run yet.
     */
    private fun shouldUpdateDirectionData(ticketSubscription: TicketSubscriptionDBData): Boolean =
        !ticketSubscription.isActual() &&
            !isAnyDirectionUpdating() &&
            !ticketSubscription.isDisappearedFromResults &&
            !directionWasUpdated

    /**
     * checkNotNull throws IllegalStateException when gates are not loaded or the key is absent.
     */
    fun gate(gateKey: String): GateData = checkNotNull(subscriptionsHandler.gates?.get(gateKey))

    /**
     * Returns null when no gate has terms with baggage, or when the filtered native prices lack
     * that gate or terms.
     */
    private fun getCheapestPriceWithBaggage(proposal: Proposal): Long? =
        getCheapestGateAndTermsWithBaggage(proposal.terms, getAgencies(proposal))
            ?.let { (gateKey, terms) ->
                proposal.filteredNativePrices[gateKey]?.get(terms)?.unifiedPrice
            }

    /**
     * Disappearance is checked before searching, so a disappeared ticket shows DISAPPEARED even
     * while an update runs.
     */
    private fun getBuyButtonState(
        ticketSubscription: TicketSubscriptionDBData
    ): BuyButtonState = when {
        ticketSubscription.isDisappearedFromResults -> BuyButtonState.DISAPPEARED
        subscriptionsUpdateRepository.isSearching -> BuyButtonState.UPDATING
        else -> BuyButtonState.DEFAULT
    }

    enum class BuyButtonState {

        DEFAULT,
        DISAPPEARED,
        UPDATING,
    }
}
