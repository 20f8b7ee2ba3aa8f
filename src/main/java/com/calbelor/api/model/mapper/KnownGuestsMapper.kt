/*
 * Turns each room of the known-guest proto into a model entry with its adult and children counts,
 * in room order.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.proto.KnownGuests

object KnownGuestsMapper {

    fun map(proto: KnownGuests): List<com.calbelor.api.model.KnownGuests> {
        return proto.roomsList.map { room ->
            com.calbelor.api.model.KnownGuests(room.adults, room.children)
        }
    }

}
