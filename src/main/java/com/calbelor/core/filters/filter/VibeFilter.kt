/*
 * Selects hotels that carry a given badge, matched by badge code, which also serves as the tag.
 * State starts as AVAILABLE and is never computed from the data.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Badge
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class VibeFilter(
    val badge: Badge
) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = badge.code
    override var state = Filter.State.AVAILABLE

    override fun match(item: GodHotel): Double {
        // Only the code is compared, so other badge fields do not matter.
        val hasBadge = item.badges.any { it.code == badge.code }
        return if (hasBadge) 1.0 else 0.0
    }
}
