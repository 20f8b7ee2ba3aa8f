package com.calbelor.sdk.engine

import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Polls the results of a created search: one request every RESULTS_REQUEST_STEP ms, each telling
 * the server which agencies have already been received, until a response says the search has
 * stopped. Every response is added to [offerResults], and each time the whole list so far is
 * emitted. All subscribers share one polling loop.
 */
internal class NewSearchOffersFunction(
    private val searchEngine: SearchEngine,
    private val offerResults: MutableList<SearchResultResponse>
) : Function<SearchInfo, Observable<List<SearchResultResponse>>> {

    /**
     * Created once and kept; later calls return it even after it completes.
     */
    private var polling: Observable<List<SearchResultResponse>>? = null

    /**
     * Synchronized so two concurrent first calls do not start two polling loops.
     */
    @Synchronized
    override fun apply(searchInfo: SearchInfo): Observable<List<SearchResultResponse>> {
        // Only the first SearchInfo is used; later arguments are ignored once polling exists.
        return polling ?: createPolling(searchInfo).also { polling = it }
    }

    /**
     * repeatWhen waits RESULTS_REQUEST_STEP ms after each request completes, so the spacing is
     * counted from the end of a request. takeUntil passes the stopping response on and then
     * completes. replay(1) gives late subscribers the latest list, and refCount stops polling when
     * the last subscriber leaves and restarts it for the next one.
     */
    private fun createPolling(searchInfo: SearchInfo): Observable<List<SearchResultResponse>> =
        Observable
            .defer {
                // defer makes every repeat read offerResults afresh, copied under the same lock
                // the writer uses.
                searchEngine.searchResults(searchInfo, synchronized(offerResults) { offerResults.toList() })
                    .toObservable()
            }
            .repeatWhen { completions ->
                completions.delay(
                    SearchEngine.RESULTS_REQUEST_STEP,
                    TimeUnit.MILLISECONDS,
                    searchEngine.rxSchedulers.io()
                )
            }
            .takeUntil { response -> response.stopFlag }
            .map { response ->
                synchronized(offerResults) {
                    // The list grows across repeats and across restarts; each subscriber receives
                    // a copy, never the live list.
                    offerResults += response
                    offerResults.toList()
                }
            }
            .replay(1)
            .refCount()
}
