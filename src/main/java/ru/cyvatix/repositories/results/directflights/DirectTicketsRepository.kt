/*
 * Keeps a list of direct proposals whose flights share one operating carrier. The list is built
 * lazily from the current filtered search result, then replaced in place whenever a new filtered
 * result is emitted.
 */
package ru.cyvatix.repositories.results.directflights

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository

@Singleton
class DirectTicketsRepository @Inject constructor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository
) {

    /**
     * Throws on first access if no filtered result exists yet. The first stream emission also
     * forces this initialization, on the computation scheduler.
     */
    private val directTicketsCache by lazy {
        val response = checkNotNull(searchDataRepository.getFiltersResult())
        return@lazy CopyOnWriteArrayList(extractDirectTickets(response.proposals))
    }

    val directTickets: List<Proposal>
        get() = directTicketsCache

    init {
        searchDataRepository.observeFiltersResult()
            .map { extractDirectTickets(it.proposals) }
            .doOnNext {
                // Clear and addAll are two separate steps, so a reader may briefly see an empty
                // list between them.
                directTicketsCache.clear()
                directTicketsCache.addAll(it)
            }
            .subscribeOn(Schedulers.computation())
            .subscribe()
    }

    fun isRoundTripSearch() = searchParamsRepository.isTwoWayFlight()

    private fun extractDirectTickets(proposals: List<Proposal>): List<Proposal> {
        return proposals.filter { it.isDirect && isSingleCarrier(it) }
    }

    private fun isSingleCarrier(proposal: Proposal) = proposal.allFlights.distinctBy { it.operatingCarrier }.size <= 1
}
