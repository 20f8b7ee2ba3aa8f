package com.calbelor.core.search.progress

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The progress (0..1) of the running hotel search, as the progress bar shows it.
 */
interface SearchProgressBarInteractor {

    /**
     * BehaviorRelay, so a progress bar attached mid-search gets the latest value at once.
     */
    val progressStream: BehaviorRelay<Float>
}
