/*
 * Holds a boolean flag that starts false and republishes it through a BehaviorRelay, so
 * subscribers get the current value at once and then each later change.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

class DisableGlobalFilters {

    private val initialType = false

    /**
     * Assigning the value it already holds emits nothing, so observers see only real changes.
     */
    var value: Boolean by Delegates.observable(initialType) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            stream.accept(newValue)
        }
    }

    private val stream = BehaviorRelay.createDefault<Boolean>(value)

    fun observe(): Observable<Boolean> = stream
}
