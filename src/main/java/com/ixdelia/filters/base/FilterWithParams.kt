/*
 * Keeps a baseline initialParams and a live params value. The filter is enabled only while
 * AVAILABLE and the two differ. Every change to params from a non-null value emits this through
 * the relay.
 */
package com.ixdelia.filters.base

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

abstract class FilterWithParams<T, P> : Filter<T> {

    internal val stream: BehaviorRelay<FilterWithParams<T, P>> = BehaviorRelay.createDefault(this)

    override var state: Filter.State = Filter.State.NOT_INITIALIZED

    /**
     * Setting it calls reset, which copies it into params. A copy made while params is still null
     * does not emit.
     */
    var initialParams: P? by Delegates.observable<P?>(null) { _, _, _ -> reset() }

    /**
     * Use this var for filter parameter changes processing (e.g. in UI)
     */
    var params: P? by Delegates.observable(initialParams) { _, oldValue, _ ->
        if (oldValue != null) stream.accept(this)
    }


    override val isEnabled: Boolean
        get() = state == Filter.State.AVAILABLE && initialParams != params

    override fun reset() {
        params = initialParams
    }

    override fun observe(): Observable<out FilterWithParams<T, P>> = stream
}
