package ru.cyvatix.core.search.params

import java.io.Serializable

/**
 * Passengers of a flight search. Infants travel on an adult's lap, so they need no seat of their
 * own and are not counted among the paid passengers.
 */
data class Passengers(
    var adults: Int = 1,
    var children: Int = 0,
    var infants: Int = 0
) : Serializable {

    /**
     * A copy, so later changes to the mutable counts of one instance do not reach the other.
     */
    constructor(passengers: Passengers) : this(passengers.adults, passengers.children, passengers.infants)

    val passengersCount: Int
        get() = adults + children + infants

    val paidPassengersCount: Int
        get() = adults + children
}
