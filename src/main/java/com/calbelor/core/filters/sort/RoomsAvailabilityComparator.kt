/*
 * Orders hotels by rooms availability through a fixed number per state, ascending.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability

class RoomsAvailabilityComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int =
        compareValues(roomsAvailability(hotel1), roomsAvailability(hotel2))

    /**
     * Lower numbers sort first, so HAS_ROOMS (2) precedes SOLD_OUT (3); the when has no else, so
     * any new state must be ranked here to compile.
     */
    private fun roomsAvailability(hotel: GodHotel): Int =
        when (hotel.roomsAvailability) {
            RoomsAvailability.UNKNOWN -> 0
            RoomsAvailability.LOADING -> 1
            RoomsAvailability.HAS_ROOMS -> 2
            RoomsAvailability.SOLD_OUT -> 3
            RoomsAvailability.NO_ROOMS -> 4
        }
}
