/*
 * Collects statistics over the proposals of a search and hands them out on request.
 * calculateMetrics replaces all six accumulators with new instances, then feeds every proposal to
 * each of them in a single pass. Each getter reads the current result of one accumulator. Until
 * the first calculateMetrics call every field is null, so every getter returns null. As a
 * singleton, the instance is shared by all its callers and holds results of the latest calculated
 * search only.
 */
package ru.cyvatix.repositories.searching

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.repositories.searching.metrics.BaggageInfoCoverageMetrics
import ru.cyvatix.repositories.searching.metrics.CheapestTicketPrice
import ru.cyvatix.repositories.searching.metrics.DirectTicketsCountMetrics
import ru.cyvatix.repositories.searching.metrics.FastestTicketMetrics
import ru.cyvatix.repositories.searching.metrics.PopularBaggageTicketsCountMetrics
import ru.cyvatix.repositories.searching.metrics.SightseeingTicketsCountMetrics
import ru.cyvatix.search.layover.SightseeingLayoverChecker

/**
 * Keeps metrics calculated for the proposals of the last search.
 */
@Singleton
class SearchMetricsRepository @Inject constructor(
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val searchParamsRepository: SearchParamsRepository
) {
    /**
     * Each of these stays null until calculateMetrics first runs, which lets the getters report
     * that nothing was measured yet.
     */
    private var baggageInfoCoverage: BaggageInfoCoverageMetrics? = null
    private var directTicketsCountMetrics: DirectTicketsCountMetrics? = null
    private var fastestTicketMetrics: FastestTicketMetrics? = null
    private var cheapestTicketPrice: CheapestTicketPrice? = null
    private var sightseeingTicketsCountMetrics: SightseeingTicketsCountMetrics? = null
    private var popularBaggageTicketsCountMetrics: PopularBaggageTicketsCountMetrics? = null

    /**
     * New accumulators are built on each call, so counts from an earlier search never carry over
     * into this one.
     */
    fun calculateMetrics(searchData: SearchData) {
        baggageInfoCoverage = BaggageInfoCoverageMetrics()
        directTicketsCountMetrics = DirectTicketsCountMetrics()
        fastestTicketMetrics = FastestTicketMetrics()
        cheapestTicketPrice = CheapestTicketPrice()
        // This is the only accumulator given collaborators: the layover checker and the params
        // repository injected into this class.
        sightseeingTicketsCountMetrics = SightseeingTicketsCountMetrics(
            sightseeingLayoverChecker,
            searchParamsRepository
        )
        popularBaggageTicketsCountMetrics = PopularBaggageTicketsCountMetrics()
        // With an empty proposal list the accumulators stay fresh and have recorded nothing, so
        // their results come from their own starting state.
        searchData.proposals.forEach { proposal ->
            baggageInfoCoverage?.record(proposal)
            directTicketsCountMetrics?.record(proposal)
            fastestTicketMetrics?.record(proposal)
            cheapestTicketPrice?.record(proposal)
            sightseeingTicketsCountMetrics?.record(proposal)
            popularBaggageTicketsCountMetrics?.record(proposal)
        }
    }

    /**
     * Returns null if no search has been measured yet.
     */
    // Property forms of the getters below, for Kotlin callers (JVM names differ from getX()).
    @get:JvmName("fastestTicketDurationProperty")
    val fastestTicketDuration: Int? get() = getFastestTicketDuration()

    @get:JvmName("directTicketsCountProperty")
    val directTicketsCount: Int? get() = getDirectTicketsCount()

    fun getBaggageInfoCoverage(): Float? {
        return baggageInfoCoverage?.get()
    }

    fun getDirectTicketsCount(): Int? {
        return directTicketsCountMetrics?.get()
    }

    fun getCheapestTicketPrice(): Long? {
        return cheapestTicketPrice?.get()
    }

    /**
     * Unlike the other getters, this returns a nested result type of its accumulator rather than a
     * single number.
     */
    fun getPopularBaggageTicketCount(): PopularBaggageTicketsCountMetrics.PopularBaggageTicketsCount? {
        return popularBaggageTicketsCountMetrics?.get()
    }

    fun getFastestTicketDuration(): Int? {
        return fastestTicketMetrics?.get()
    }

    fun getSightseeingTicketsCount(): Int? {
        return sightseeingTicketsCountMetrics?.get()
    }
}
