/*
 * Loads a brand-ticket advertisement for a search and pairs it with the first search data emitted.
 * From that data it picks the cheapest matching proposal, cut down to the advertised gate's terms.
 * init resets all state and starts a new load, so advertisement and advertProposal stay null until
 * both sources deliver on the io scheduler. trackClick and trackImpression need a loaded ad. A
 * pixel impression is not requested again for params whose earlier request succeeded. Every
 * subscription goes into one CompositeDisposable, which init clears.
 */
package ru.cyvatix.ads.brandticket

import cyvatix.flights.ads.core.FlightsAdvertisementPlacement
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.ads.core.TypedAdvertisement
import cyvatix.flights.ads.core.format.brandticket.BrandTicketParams
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.dependencies.qualifier.DefaultOkHttpClient
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import timber.log.Timber

@Singleton
class BrandTicketRepository @Inject constructor(
    private val advertisementProvider: FlightsAdvertisementProvider,
    @DefaultOkHttpClient private val okHttpClient: OkHttpClient,
    private val rxSchedulers: RxSchedulers,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val targetingParamsFactory: BrandTicketTargetingParamsFactory
) {
    /**
     * Assigned from the io thread once the ad and search data are both available; reset to null by
     * init.
     */
    var advertisement: TypedAdvertisement<BrandTicketParams>? = null
        private set
    var advertProposal: Proposal? = null
        private set

    private val disposable = CompositeDisposable()
    /**
     * Holds params whose pixel request completed. It is a concurrent set because the io thread
     * adds to it while callers read it.
     */
    private val pixelTrackedParams = CopyOnWriteArraySet<BrandTicketParams>()

    fun init(searchParams: SearchParams) {
        // Disposing the previous load and pending pixel calls stops a stale search from
        // overwriting the state of the new one.
        disposable.clear()
        pixelTrackedParams.clear()
        advertisement = null
        advertProposal = null
        loadAdvertisement(searchParams)
    }

    fun trackClick() {
        // Throws IllegalStateException before the ad has loaded, or after init has cleared it.
        val advertisement = checkNotNull(advertisement)
        advertisement.trackClick()
    }

    fun trackImpression() {
        val advertisement = checkNotNull(advertisement)
        advertisement.trackImpression()
        advertisement.trackPixelImpression()
    }

    private fun loadAdvertisement(searchParams: SearchParams) {
        val targetingParams = targetingParamsFactory.create(searchParams)
        // zipWith runs the callback only when both the ad and the first search data arrive. If
        // either source ends without a value, nothing is assigned; errors are only logged.
        advertisementProvider
            .getAdvertisement(FlightsAdvertisementPlacement.BrandTicketPlacement, targetingParams)
            .zipWith(
                searchDataRepository.observeSearchData().firstElement(),
                ::processSearchDataAndExtractProposal
            )
            .ignoreElement()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = Timber::w)
            .addTo(disposable)
    }

    private fun processSearchDataAndExtractProposal(
        advertisement: TypedAdvertisement<BrandTicketParams>,
        searchData: SearchData
    ) {
        val params = advertisement.params

        this.advertisement = advertisement

        // The filters run lazily in order, and the cheapest surviving proposal by bestPrice
        // becomes advertProposal.
        searchData.proposals
            .asSequence()
            .excludeNonAdvertisingAirports()
            .excludeNonAdvertisingAirlines(params)
            .excludeNonAdvertisingGates(params)
            .minBy { it.bestPrice }
            .also { advertProposal = it }

        // A gate placed "only" on top has its terms removed from the regular proposals
        val advertisementGate = searchData.getGateById(params.gateId)
        if (advertisementGate != null) {
            // With placement "only", the gate's terms are stripped from the regular proposals in
            // searchData itself, so the change is visible to other users of that data.
            val placementType = advertisementGate.topPlacementType
            if (placementType == "only") {
                searchData.proposals.removeTermsWithGateId(params.gateId)
            }
        }
    }

    private fun Sequence<Proposal>.excludeNonAdvertisingAirports(): Sequence<Proposal> {
        // Airport matching is skipped for metropolitan searches.
        return if (!searchParamsRepository.useMetropolySearchParams) {
            filter {
                // Reads the repository's current params for each proposal, not the params passed
                // to init.
                val searchParams = searchParamsRepository.getSearchParams()
                it.segmentsAirports.containsSegmentsAirports(searchParams)
            }
        } else {
            this
        }
    }

    private fun Sequence<Proposal>.excludeNonAdvertisingAirlines(params: BrandTicketParams): Sequence<Proposal> {
        return if (params.airlineIata != null) {
            filter {
                // Every flight must be operated by the advertised airline; a proposal with no
                // flights passes.
                it.allFlights.all { flight -> flight.operatingCarrier == params.airlineIata }
            }
        } else {
            this
        }
    }

    private fun Sequence<Proposal>.excludeNonAdvertisingGates(params: BrandTicketParams): Sequence<Proposal> {
        // Proposals without the gate are dropped. The rest are rebuilt with only that gate's
        // terms, so their prices reflect the advertised gate.
        return mapNotNull { proposal ->
            if (params.gateId !in proposal.terms) return@mapNotNull null

            // replaceTerms acts on the new Proposal rather than on the instance held in
            // searchData.
            Proposal(proposal).apply {
                val onlyAdvertisingGateTerm =
                    LinkedHashMap(
                        proposal.terms
                            .filterKeys { it == params.gateId }
                    )
                replaceTerms(onlyAdvertisingGateTerm)
            }
        }
    }

    /**
     * Expects one origin-destination pair per search segment, in the same order; destructuring
     * takes the first two strings of each pair.
     */
    private fun List<List<String>>.containsSegmentsAirports(searchParams: SearchParams) =
        searchParams.segments.withIndex().all { (index, segment) ->
            val (origin, destination) = this[index]
            segment.containsOriginAirport(origin) &&
                segment.containsDestinationAirport(destination)
        }

    /**
     * A city segment matches any airport, while an airport segment must match exactly. For
     * example, type "airport", origin "LED" and iata "LED" gives true; any other type never
     * matches.
     */
    private fun Segment.containsOriginAirport(iata: String) =
        originTypeString == "city" ||
            originTypeString == "airport" && this.origin == iata

    private fun Segment.containsDestinationAirport(iata: String) =
        destinationTypeString == "city" ||
            destinationTypeString == "airport" && this.destination == iata

    private fun List<Proposal>.removeTermsWithGateId(gateId: String) {
        forEach {
            if (gateId in it.terms) {
                // If this gate was the proposal's only gate, the result is empty and the proposal
                // is left unchanged, because replaceTerms needs at least one term.
                val remainingTerms = LinkedHashMap(it.terms.filterKeys { key -> key != gateId })
                if (remainingTerms.isNotEmpty()) {
                    it.replaceTerms(remainingTerms)
                }
            }
        }
    }

    private fun Proposal.replaceTerms(terms: LinkedHashMap<String, LinkedHashMap<String, Terms>>) {
        this.terms = terms
        filteredNativePrices = terms
        // Both prices come from the first term of the first gate in insertion order, which is why
        // the maps are LinkedHashMaps.
        bestPrice = terms.values.first().values.first().unifiedPrice
        totalPriceWithFilters = terms.values.first().values.first().unifiedPrice
    }

    private fun TypedAdvertisement<BrandTicketParams>.trackPixelImpression() {
        val adParams = params
        // Returns early for params already tracked, or when there is no pixel URL.
        if (adParams in pixelTrackedParams) return

        val url = adParams.pixelUrl ?: return
        Completable
            .fromCallable { okHttpClient.newCall(Request.Builder().url(url).build()).execute() }
            .doOnComplete { pixelTrackedParams.add(this.params) }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = { Timber.w(it, "Failed to track impression for params: ${this.params}") }
            )
            .addTo(disposable)
    }
}
