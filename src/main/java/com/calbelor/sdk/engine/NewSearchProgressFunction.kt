package com.calbelor.sdk.engine

import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The progress of a created search: first with no agency received, then after each batch of
 * results which agencies have been received so far.
 */
internal class NewSearchProgressFunction(
    private val searchEngine: SearchEngine,
    private val searchInitialData: SearchInitialData,
    private val searchResults: Observable<List<SearchResultResponse>>
) : Function<SearchInfo, Observable<Search>> {

    /**
     * The progress built from no results is emitted first, so the caller has a progress before the
     * first batch arrives; each batch then gives a whole new progress.
     */
    override fun apply(searchInfo: SearchInfo): Observable<Search> =
        searchResults
            .map<Search> { results -> progress(searchInfo, results) }
            .startWith(progress(searchInfo, emptyList()))

    private fun progress(searchInfo: SearchInfo, results: List<SearchResultResponse>): Search =
        Search.Progress(
            initialData = searchInitialData,
            searchInfo = searchInfo,
            gatesStatusMap = with(searchEngine) {
                // Every gate of the search gets an entry, even one with no results yet; if two
                // gates share an id, the later one's value is kept.
                searchInfo.gates.associate { gate -> gate.id to results.isGateCompleted(gate.id) }
            }
        )
}
