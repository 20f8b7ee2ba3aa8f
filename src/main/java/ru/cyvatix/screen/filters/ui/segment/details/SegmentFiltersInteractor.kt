/*
 * Produces the filter list of one segment: every repository emission or index change is turned
 * into a fresh list by the view-model factory from that segment's filters. The index setter fires
 * a PublishRelay, which does not replay, so a change made with no subscriber only shows up on the
 * next repository emission.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory
import ru.cyvatix.utils.AppBuildInfo

class SegmentFiltersInteractor @Inject constructor(
    private val filtersRepository: FiltersRepository,
    private val viewModelFactory: FiltersViewModelFactory,
    private val buildInfo: AppBuildInfo
) : SegmentFiltersContract.Interactor {

    override var segmentIndex: Int = -1
        set(value) {
            field = value
            viewModelUpdateRelay.accept(Unit)
        }

    private val viewModelUpdateRelay = PublishRelay.create<Unit>()

    override fun observeViewModel(): Observable<List<FiltersListItem>> {
        return Observable.merge(
            filtersRepository.observeFilters(),
            viewModelUpdateRelay
        ).map {
            viewModelFactory.buildViewModel(
                getSegmentFilters(),
                buildInfo.appType != BuildInfo.AppType.SDK
            )
        }
    }

    /**
     * Throws IllegalStateException when the ticket filters are not open-jaw or hold nothing for
     * the current index.
     */
    private fun getSegmentFilters(): SegmentFilters =
        checkNotNull(
            (filtersRepository.ticketFilters as? OpenJawTicketFilters)
                ?.segmentFilters?.get(segmentIndex)
        ) { "Null filters for segment $segmentIndex" }
}
