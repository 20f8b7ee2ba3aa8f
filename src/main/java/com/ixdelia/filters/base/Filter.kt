/*
 * Defines the filter contract: match scores an item against FULL_MATCH and NOT_MATCH, observe
 * reports changes, and reset restores the filter.
 */
package com.ixdelia.filters.base

import io.reactivex.Observable

interface Filter<T> {

    fun observe(): Observable<out Filter<T>>

    fun reset()

    fun match(item: T): Double

    val state: State

    val isEnabled: Boolean

    companion object {
        const val FULL_MATCH = 1.0
        const val NOT_MATCH = 0.0
    }

    enum class State {
        NOT_INITIALIZED, NOT_AVAILABLE, AVAILABLE
    }
}
