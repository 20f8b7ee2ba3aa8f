package com.calbelor.sdk.engine

import com.calbelor.sdk.model.Search

/**
 * Passes the search on unchanged; the second value (a timer tick) only holds the emission back
 * until it has fired.
 */
internal class CombineLatestFunction : (Search, Long) -> Search {

    /**
     * The tick's value is ignored; only its arrival matters.
     */
    override fun invoke(search: Search, tick: Long): Search = search
}
