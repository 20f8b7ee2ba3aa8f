/*
 * Matches hotels whose chain equals the given string exactly; that string is also the tag, so tags
 * differ per chain.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class ChainFilter(val chain: String) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = chain

    override var state = Filter.State.AVAILABLE

    override fun match(item: GodHotel) = if (item.hotel.chain == chain) 1.0 else 0.0
}
