/*
 * Base for amenity filters over proposal–hotel pairs; it leaves match to subclasses and marks
 * itself available when any item scores other than 0.0.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

abstract class RoomAmenityFilter(items: List<Pair<Proposal, GodHotel>>) :
    SerializableFilterWithoutParams<Pair<Proposal, GodHotel>>() {

    /**
     * Runs the subclass's match during base construction, before that subclass's own fields are
     * set, so overrides should rely only on the item.
     */
    override var state: Filter.State = items
        .firstOrNull { match(it) != 0.0 }
        ?.let { Filter.State.AVAILABLE }
        ?: Filter.State.NOT_AVAILABLE
}
