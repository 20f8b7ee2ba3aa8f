package com.calbelor.sdk

import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Runs one hotel search at a time and publishes its states (initial, progress, results, error,
 * canceled) on [searchStream].
 */
interface SearchRepository {

    val searchPreferences: SearchPreferences

    /**
     * A BehaviorRelay replays the latest search to each new subscriber and never terminates, so
     * failures arrive as states.
     */
    val searchStream: BehaviorRelay<Search>

    fun startSearch(initialData: SearchInitialData)

    fun cancelSearch()
}
