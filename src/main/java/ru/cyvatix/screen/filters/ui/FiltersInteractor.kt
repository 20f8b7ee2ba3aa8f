/*
 * Backs the filters screen: it filters a private copy of the search proposals each time the ticket
 * filters change, and publishes a combined view model to the screen. observeViewModel must be
 * subscribed before applyFilters runs on enabled filters, because only that stream fills
 * filtersResult. applyFilters either saves that result to the search data or resets everything. A
 * snapshot taken at construction lets resetFiltersIfWasNotApplied roll back edits that were never
 * applied.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.utils.BuildInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor
import ru.cyvatix.utils.AppBuildInfo

class FiltersInteractor @Inject constructor(
    private val filtersRepository: FiltersRepository,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val viewModelFactory: FiltersViewModelFactory,
    private val statInteractor: FiltersStatisticsInteractor,
    private val buildInfo: AppBuildInfo
) : FiltersContract.Interactor {

    /**
     * Holds the most recently started filtering pass. It is cleared whenever observeViewModel
     * emits, so a non-null value means a pass has not yet reached the screen.
     */
    private var filteringObservable: Observable<FiltersResult>? = null

    /**
     * Filters run on these copies rather than on the proposals held by searchDataRepository, so
     * the search data only changes when applyFilters saves a result.
     */
    private val proposalsCopy: List<Proposal>
    /**
     * Filter state as it was when the screen opened; resetFiltersIfWasNotApplied restores it.
     */
    private val filtersSnapshot: Map<String, Any>
    /**
     * Set only by observeFiltersResult; applyFilters reads it when the filters are enabled.
     */
    private lateinit var filtersResult: FiltersResult

    init {
        proposalsCopy = copyProposals(searchDataRepository.getSearchData()?.proposals ?: emptyList())
        filtersSnapshot = filtersRepository.ticketFilters.takeSnapshot()
        statInteractor.prevFiltersRestored(false)
    }

    override fun restorePreviousSearchFilters() {
        filtersRepository.restorePrevFilters()
        statInteractor.prevFiltersRestored(true)
    }

    /**
     * If a filtering pass is still pending, its stream is completed first and the save runs
     * afterwards; otherwise the save runs at once.
     */
    override fun applyFilters(): Completable {
        val saveFilters = Completable.fromAction {
            // With filters disabled there is nothing to store, so the filtered result is dropped
            // and the full proposal list is restored.
            if (!filtersRepository.ticketFilters.isEnabled) {
                resetFilters()
            } else {
                statInteractor.statData.sightseeingLayoverFilterSource = "filters"
                statInteractor.filtersApplied()
                val filtersRepository = filtersRepository
                val searchDataRepository = searchDataRepository
                searchDataRepository.setFiltersResultAndApplySort(filtersResult)
                filtersRepository.saveFiltersForDirection(searchParamsRepository.getSearchParams())
                filtersRepository.dropPrevFilters()
            }
        }
        // ignoreElements discards the FiltersResult values and keeps only completion or error,
        // which then gates saveFilters.
        return filteringObservable?.ignoreElements()?.andThen(saveFilters) ?: saveFilters
    }

    override fun resetFilters() {
        statInteractor.filtersReset()
        filtersRepository.ticketFilters.reset()
        // The result is built from the repository's own proposals, not proposalsCopy, and is
        // marked as not soft-filtered.
        searchDataRepository.setFiltersResultAndApplySort(
            FiltersResult(searchDataRepository.getSearchData()?.proposals ?: emptyList(), false)
        )
    }

    override fun resetFiltersIfWasNotApplied() {
        filtersRepository.ticketFilters.let {
            // The filters are reset before the snapshot is restored, so state left over from the
            // edits cannot survive the restore.
            it.reset()
            it.restoreStateFromSnapshot(filtersSnapshot)
        }
    }

    override fun observeViewModel(): Observable<FiltersContract.ViewModel> {
        return Observables.combineLatest(
            observeSortingTypeChanges(),
            filtersRepository.observeFilters(),
            observeFiltersResult(),
            { _, filters, result ->
                filteringObservable = null
                FiltersContract.ViewModel(
                    buildViewModelsList(filters),
                    filters.isEnabled,
                    result.isSoftFiltered,
                    result.proposals.size
                )
            }
        )
    }

    /**
     * Records the chosen departure-time button for statistics: segment 0 is the outbound leg and
     * segment 1 is the return leg. Other segment values, and all complex searches, are ignored.
     */
    override fun departureTimeIntervalSelected(segment: Int, tag: String?) {
        if (searchParamsRepository.isComplexSearch()) {
            return
        }

        when (segment) {
            DIRECT_SEGMENT -> {
                statInteractor.directDepartureButtonState = tag
            }

            RETURN_SEGMENT -> {
                statInteractor.returnDepartureButtonState = tag
            }
        }
    }

    /**
     * Each copy also receives the source's filteredNativePrices and totalPriceWithFilters, so it
     * starts with the same filter-related price values.
     */
    private fun copyProposals(proposals: List<Proposal>): List<Proposal> =
        proposals.map { Proposal(it).apply {
            filteredNativePrices = it.filteredNativePrices
            totalPriceWithFilters = it.totalPriceWithFilters
        } }

    private fun observeFiltersResult(): Observable<FiltersResult> {
        // Each filter change starts a fresh pass through flatMap, and each result is stored for
        // applyFilters.
        return filtersRepository.ticketFilters.observe()
            .flatMap { observeFilteredProposals() }
            .doOnNext {
                filtersResult = it
            }
    }

    private fun observeFilteredProposals(): Observable<FiltersResult> {
        // The pass is stored in a field before it is returned, so applyFilters can wait on it.
        filteringObservable = Observable.fromCallable {
            filtersRepository.ticketFilters.apply(proposalsCopy)
        }
        return checkNotNull(filteringObservable)
    }

    private fun observeSortingTypeChanges(): Observable<FiltersResult> {
        return searchDataRepository.observeFiltersResult()
    }

    private fun buildViewModelsList(filters: TicketFilters): List<FiltersListItem> =
        viewModelFactory.buildViewModel(filters, buildInfo.appType != BuildInfo.AppType.SDK)

    companion object {
        private const val DIRECT_SEGMENT = 0
        private const val RETURN_SEGMENT = 1
    }
}
