/*
 * Builds the ticket details screen model and handles the screen's actions: subscribing to the
 * ticket, restarting the search, baggage upsell toggling and lookups of flights, gates and terms.
 * A build runs on the io scheduler, assembles item rows through TicketItemsBuilder and pushes
 * either a TicketDetailsModel or a TicketDetailsErrorModel into viewModelObserver. Subscription
 * changes, ticket hints arriving and a finished subscribe call each start another build. Proposal,
 * agencies, airlines and gates are not stored here; every access goes back to
 * TicketDetailsDataProvider. TicketItemsBuilder holds the shared state (baggage upsell toggle,
 * hints), so changes made through it show only after the next updateModel.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import cyvatix.common.util.addNotNull
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.BaggageUpsell3
import ru.cyvatix.abtests.RedesignTicketScreen
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.ticket.TicketHintsRepository
import ru.cyvatix.screen.ticketdetails.getCheapestGateAndTermsWithBaggage
import ru.cyvatix.screen.ticketdetails.interactor.exception.NoInternetException
import ru.cyvatix.screen.ticketdetails.interactor.exception.SubscribeUnavailableException
import ru.cyvatix.screen.ticketdetails.interactor.exception.UserNotLoggedInException
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleInteractor
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleItem
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsErrorModel
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsModel
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams
import ru.cyvatix.screen.ticketdetails.model.TitleModel
import ru.cyvatix.search.SearchConfig
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.searchFormPageType
import timber.log.Timber

class TicketDetailsInteractor @Inject constructor(
    abTestRepository: AbTestRepository,
    featureFlagsRepository: FeatureFlagsRepository,
    private val appBuildInfo: AppBuildInfo,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val hintsRepository: TicketHintsRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchManager: SearchManager,
    private val searchParamsRepository: SearchParamsRepository,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val ticketDetailsDataProvider: TicketDetailsDataProvider,
    private val ticketDetailsScheduleInteractor: TicketDetailsScheduleInteractor,
    private val ticketDetailsParams: TicketDetailsParams,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val ticketItemsBuilder: TicketItemsBuilder
) {

    /**
     * Receives either a TicketDetailsModel or a TicketDetailsErrorModel carrying the exception
     * message, which is why the type is Any. A PublishRelay does not replay, so a subscriber
     * attached after a build has finished does not see that model.
     */
    val viewModelObserver = PublishRelay.create<Any>()

    /**
     * Set before the hints request starts and never reset, so hints are requested at most once per
     * interactor, even if that request fails.
     */
    private var hintsLoaded = false
    private val disposables = CompositeDisposable()
    /**
     * The A/B test states and the feature flag are read once at construction, so a later change
     * does not affect this instance.
     */
    private val isBaggageUpsellNewDesign =
        abTestRepository.getTestState(BaggageUpsell3) == BaggageUpsell3.BaggageUpsellState.NEW_DESIGN

    private val isTicketNewDesign =
        abTestRepository.getTestState(RedesignTicketScreen) == RedesignTicketScreen.TicketScreenState.NEW_DESIGN

    private val isDirectsScheduleFeatureEnabled = featureFlagsRepository.isEnabled(FeatureFlag.DIRECT_FLIGHTS_SCHEDULE)

    /**
     * Lazy, so the schedules are fetched only when the first build takes the direct schedule
     * branch, and are reused after that.
     */
    private val departSchedule by lazy { ticketDetailsScheduleInteractor.getDirectDepartures() }

    private val returnSchedule by lazy { ticketDetailsScheduleInteractor.getDirectReturns() }

    val tripClass: String
        get() = searchParamsRepository.searchParams.tripClass

    /**
     * Each call starts a separate build. Builds synchronize on the same monitor in
     * buildViewModelSync, so they run one at a time and emit in the order they finish. Any
     * exception thrown while building, for example from currentPrice, becomes a
     * TicketDetailsErrorModel rather than an Rx error.
     */
    @Synchronized
    fun updateModel() {
        Single.fromCallable { buildViewModelSync() }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { viewModelObserver.accept(it) },
                { viewModelObserver.accept(TicketDetailsErrorModel(it.message)) }
            )
            .addTo(disposables)
    }

    @Deprecated("Used only for legacy-statistics")
    fun proposal(): Proposal = proposal

    @Deprecated("Used only for legacy-statistics")
    fun proposalId(): String = proposal.sign

    val isBaggageUpsellAdded: Boolean
        get() = ticketItemsBuilder.isBaggageUpsellAdded

    fun incrementTicketShowsCount() {
        statsPrefsRepository.incrementTicketViewsCount()
    }

    val searchFormPageType: Int
        get() = searchParamsRepository.searchParams.searchFormPageType

    /**
     * The checks run in this order: economy class, then connectivity, then login. The first one
     * that fails throws its exception, which reaches the subscriber as the Completable's error.
     * The call is a toggle: a ticket already in favorites is removed, otherwise it is added, and
     * then the model is rebuilt. No scheduler is set, so the repository calls run on whatever
     * thread subscribes.
     */
    fun subscribeToTicket(): Completable {
        return Completable.fromCallable {
            if (!isSubscribingAvailable) {
                throw SubscribeUnavailableException()
            }

            if (!isOnline) {
                throw NoInternetException()
            }

            if (!isUserLoggedIn) {
                throw UserNotLoggedInException()
            }

            val searchParams = searchParamsRepository.searchParams

            if (proposal.isInFavorites) {
                ticketSubscriptionsRepository.removeTicket(
                    proposal,
                    searchParams,
                    "ticket",
                    "results"
                )
            } else {
                val subscriptionModel = createSubscriptionModel()
                ticketSubscriptionsRepository.addTicketSubscription(
                    subscriptionModel,
                    "ticket",
                    "results"
                )
            }

            updateModel()
        }
    }

    /**
     * The new search carries this proposal's sign as the selected ticket hash, with
     * isSelectedTicketOpenedOnce set on the built config, and it reuses the current search params.
     */
    fun restartSearch() {

        val selectedTicketHash = proposal.sign

        val searchConfig = SearchConfig.Builder()
            .selectedTicketHash(selectedTicketHash)
            .build()
        searchConfig.isSelectedTicketOpenedOnce = true

        searchManager.prepareAndStartSearch(
            searchParamsRepository.searchParams,
            SearchSource.SearchForm,
            searchConfig
        )
    }

    /**
     * The returned Disposable is not added to disposables, so the caller owns it. Each emission
     * from the repository rebuilds the model.
     */
    fun observeSubscriptions(): Disposable {
        return ticketSubscriptionsRepository.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateModel() }
    }

    /**
     * There is no bounds check; out-of-range positions throw from the indexing.
     */
    fun getFlight(segmentPosition: Int, flightPosition: Int): Flight {
        return proposal.segments[segmentPosition].flights[flightPosition]
    }

    /**
     * Returns null when the builder has no baggage info or when either position is out of range,
     * because both lookups use getOrNull.
     */
    fun getBaggageForFlight(segmentPositionInList: Int, flightPositionInList: Int): BaggageInfo? {
        val baggageInfo = ticketItemsBuilder.baggageInfo() ?: return null
        val baggageSegmentInfo = baggageInfo.getOrNull(segmentPositionInList) ?: return null
        return baggageSegmentInfo.flightsBaggageInfo?.getOrNull(flightPositionInList)
    }

    fun showSimpleAgencies(): Boolean = !baggageInfoRepository.isBaggageInfoAvailable()

    /**
     * An unknown gate key throws IllegalStateException instead of returning null.
     */
    fun gate(gateKey: String): GateData {
        return allGatesInfo[gateKey]
            ?: throw IllegalStateException("Required value was null.")
    }

    fun searchId(): String = ticketDetailsDataProvider.searchId()

    /**
     * A null termsKey is looked up as the empty-string key. A missing gate, term or url yields 0L;
     * for example, a gateKey that is absent from proposal.terms returns 0.
     */
    fun assistedProposalId(gateKey: String, termsKey: String?): Long {
        return proposal.terms[gateKey]?.get(termsKey ?: "")?.url ?: 0L
    }

    val isInternetAvailable: Boolean
        get() = deviceDataProvider.isInternetAvailable

    fun getSharingInfo(): TicketSharingInteractor.TicketSharingInfo {
        return TicketSharingInteractor.TicketSharingInfo(
            proposal,
            searchParamsRepository.searchParams,
            searchParamsRepository.searchTimeOfLastSearch,
            allAirlines,
            "ticket"
        )
    }

    private fun createSubscriptionModel(): AddTicketSubscriptionModel {
        // The model reads search id, time, gates and airlines from the current search data.
        return AddTicketSubscriptionModel(
            ticket = proposal,
            searchParams = searchParamsRepository.searchParams,
            searchData = searchDataRepository.getSearchData()
        )
    }

    /**
     * The builder must be initialised first, because every item call below reads the proposal and
     * params it was given. Hints load asynchronously and trigger another build when they arrive.
     * subscribeItem is taken before the list is built, so its state reaches the model even in the
     * new baggage design, where that item is left out of the list.
     */
    @Synchronized
    private fun buildViewModelSync(): TicketDetailsModel {

        ticketItemsBuilder.init(proposal, searchParamsRepository.searchParams)
        if (isTicketHintsEnabled && !hintsLoaded) {
            loadTicketHints()
        }

        val subscribeItem = ticketItemsBuilder.subscribeItem()
        val items = mutableListOf<TicketDetailsItem>()
        // In the new baggage design the price row is followed by the baggage upsell row, but only
        // when baggage info is available. In the old design the subscribe row, the old baggage
        // upsell row and the additional buttons are added further down.
        if (isBaggageUpsellNewDesign) {
            items += ticketItemsBuilder.priceItem()
            if (baggageInfoRepository.isBaggageInfoAvailable()) {
                items.addNotNull(ticketItemsBuilder.baggageUpsellItem())
            }
        } else {
            items += ticketItemsBuilder.priceItemOld()
        }
        if (!isBaggageUpsellNewDesign && appBuildInfo.subscriptionsFeatureEnabled) {
            items += ticketItemsBuilder.subscribeItem()
        }
        if (proposal.isCharter) {
            items += ticketItemsBuilder.charterItem()
        }

        items.addNotNull(ticketItemsBuilder.visaWarningItem())

        if (isTicketNewDesign) {
            // The direct schedule rows need all four conditions together: the new ticket design,
            // the feature flag, a request for them in the screen params, and a direct proposal.
            if (isDirectsScheduleFeatureEnabled && ticketDetailsParams.withDirectSchedule && proposal.isDirect) {
                items.addAll(
                    ticketItemsBuilder.flightSegmentsExperemental(
                        ticketItemsBuilder.directScheduleViewModel(
                            departSchedule,
                            TicketDetailsScheduleItem.ScheduleItemType.OUTBOUND
                        ),
                        ticketItemsBuilder.directScheduleViewModel(
                            returnSchedule,
                            TicketDetailsScheduleItem.ScheduleItemType.INBOUND
                        )
                    )
                )
            } else {
                items.addAll(ticketItemsBuilder.flightSegmentsExperemental())
            }
        } else {
            items.addAll(ticketItemsBuilder.flightSegments())
        }

        items.addNotNull(ticketItemsBuilder.googleAdvertismentItem())
        // In the old baggage design the upsell row sits after the flight segments and the ad; in
        // the new design it was already added next to the price.
        if (!isBaggageUpsellNewDesign) items.addNotNull(ticketItemsBuilder.baggageUpsellItemOld())

        items.addNotNull(ticketItemsBuilder.ticketUpsellItem())
        if (!isBaggageUpsellNewDesign &&
            (appBuildInfo.subscriptionsFeatureEnabled || appBuildInfo.sharingTicketsEnabled)
        ) {
            items.addNotNull(ticketItemsBuilder.additionalButtonsItem())
        }

        // The additional info row appears only when hints are enabled and the old ticket design is
        // active; beforeByItem also belongs only to the old design.
        if (isTicketHintsEnabled && !isTicketNewDesign) {
            items.addNotNull(ticketItemsBuilder.additationalInfoItem())
        }
        if (!isTicketNewDesign) {
            items += ticketItemsBuilder.beforeByItem()
        }
        val titleModel = buildTitleModel()
        // The price is multiplied out across the passengers when it is formatted. When the upsell
        // is on and no term with baggage exists, currentPrice throws, and updateModel reports that
        // as an error model.
        val bestPrice = getBestPriceString(
            currentPrice,
            searchParamsRepository.passengersCount
        )

        return TicketDetailsModel(
            items,
            titleModel,
            bestPrice,
            subscribeItem.state,
            appBuildInfo.sharingTicketsEnabled
        )
    }

    /**
     * Hints are turned off only for the SDK app type.
     */
    private val isTicketHintsEnabled: Boolean
        get() = appBuildInfo.appType != BuildInfo.AppType.SDK

    /**
     * This only flips the flag in the builder. It does not rebuild the model, and the new price
     * and items appear on the next updateModel.
     */
    fun switchBaggageUpsellState() {
        ticketItemsBuilder.isBaggageUpsellAdded = !ticketItemsBuilder.isBaggageUpsellAdded
    }

    /**
     * With the upsell on, it returns the cheapest gate and terms that include baggage, or throws
     * if there are none. Otherwise it takes the first agency and the first terms key of that
     * gate's filtered native prices, or an empty terms key if that gate has no prices. An empty
     * agencies list throws from first().
     */
    fun currentGateKeyAndTerms(): Pair<String, String> {
        return if (isBaggageUpsellAdded) {
            getCheapestGateAndTermsWithBaggage(proposal.terms, agencies) ?: throw IllegalStateException("cheapestTermWithBaggagePrice can't be null")
        } else {
            val gateKey = agencies.first()
            gateKey to proposal.filteredNativePrices[gateKey]?.keys?.first().orEmpty()
        }
    }

    /**
     * Called from inside the synchronized build; the monitor is reentrant, so this does not
     * deadlock. On success the hints are stored in the builder and a new build is started. Errors
     * are only logged with Timber.
     */
    @Synchronized
    private fun loadTicketHints() {
        hintsLoaded = true

        val disposable = hintsRepository.loadHints(proposal, agencies, searchParamsRepository.searchParams)
            .subscribeOn(Schedulers.io())
            .subscribe({
                ticketItemsBuilder.ticketHints = it
                updateModel()
            }, Timber::e)
        disposable.addTo(disposables)
    }

    /**
     * Subscribing is allowed only for economy class searches.
     */
    val isSubscribingAvailable: Boolean
        get() = searchParamsRepository.isEconomyClass()

    val passengers: Passengers
        get() = searchParamsRepository.searchParams.passengers

    private val isUserLoggedIn: Boolean
        get() = commonSubscriptionsRepository.haveAccessToSubscriptions()

    private val isOnline: Boolean
        get() = deviceDataProvider.isInternetAvailable

    private fun buildTitleModel(): TitleModel {
        return TitleModel(
            searchParamsRepository.originIata,
            searchParamsRepository.destinationIata,
            searchParamsRepository.isComplexSearch()
        )
    }

    private fun getBestPriceString(
        price: Long,
        passengersCount: Int
    ): String = PriceUtil.formatPriceWithCurrency(price, passengersCount)

    /**
     * Returns null when there is no cheapest term with baggage, or when filteredNativePrices has
     * no entry for that gate and term.
     */
    private fun getCheapestPriceWithBaggage(): Long? {
        val cheapestTerm = getCheapestGateAndTermsWithBaggage(proposal.terms, agencies)

        return cheapestTerm
            ?.let { (gateKey, termKey) ->
                proposal.filteredNativePrices[gateKey]?.get(termKey)?.unifiedPrice
            }
    }

    /**
     * With the upsell off, this is the proposal's total price after filters. With it on, it is the
     * unified price of the cheapest term that includes baggage.
     */
    private val currentPrice: Long
        get() = if (isBaggageUpsellAdded) {
            getCheapestPriceWithBaggage() ?: throw IllegalStateException("cheapestTermWithBaggagePrice can't be null")
        } else proposal.totalPriceWithFilters

    /**
     * Every read calls the provider, so members of one build that read proposal several times each
     * fetch it again.
     */
    private val proposal: Proposal
        get() = ticketDetailsDataProvider.getProposal()

    /**
     * Each read resolves proposal first and then asks the provider for that proposal's agencies.
     */
    private val agencies: List<String>
        get() = ticketDetailsDataProvider.getAgencies(proposal)

    private val allAirlines: Map<String, AirlineData>
        get() = ticketDetailsDataProvider.airlines()

    private val allGatesInfo: Map<String, GateData>
        get() = ticketDetailsDataProvider.gatesInfo()

    @Suppress("ThrowsCount")
    private val resultsMinPrice: Long
        get() = searchDataRepository.searchData?.minPrice
            ?: throw IllegalStateException("Required value was null.")

    companion object {
        const val MIN_LONG_DURATION_IN_HOURS = 3L
    }
}
