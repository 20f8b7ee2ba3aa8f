package com.calbelor.sdk.engine

import com.calbelor.api.model.SearchResultResponse
import com.calbelor.sdk.model.SearchInitialData
import io.reactivex.functions.Predicate

/**
 * Which batches of results are shown: in a live search every batch, otherwise only the final
 * one. A batch list is never empty.
 */
internal class NewSearchResultsPredicate(
    private val searchInitialData: SearchInitialData
) : Predicate<List<SearchResultResponse>> {

    /**
     * An empty batch is rejected before last() is read, since last() throws NoSuchElementException
     * on an empty list.
     */
    override fun test(results: List<SearchResultResponse>): Boolean =
        results.isNotEmpty() &&
            (searchInitialData.liveSearchEnabled || results.last().stopFlag)
}
