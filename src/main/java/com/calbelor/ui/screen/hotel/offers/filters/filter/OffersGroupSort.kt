/*
 * Holds the chosen offer grouping, starting at ByRoom, and replays the current value to each new
 * subscriber.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlin.properties.Delegates

class OffersGroupSort {

    enum class Type {
        ByRoom, ByAgency, ByPrice
    }

    private val initialType = Type.ByRoom

    private val sortTypeStream = BehaviorRelay.createDefault(initialType)

    /**
     * The relay emits only on a real change, so reassigning the same type stays silent.
     */
    var type: Type by Delegates.observable(initialType) { _, oldType, newType ->
        if (newType != oldType) {
            sortTypeStream.accept(newType)
        }
    }

    fun observeGroupType(): Observable<Type> = sortTypeStream
}
