/*
 * Gives a hotel 1.0 when it has at least one offer. An empty offers list gives 0.0.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

class NotSoldOutFilter : SerializableFilterWithoutParams<GodHotel>() {

    override val tag: String = "NOT_SOLD_OUT_FILTER"

    override fun match(item: GodHotel): Double = when {
        item.offers.isNotEmpty() -> 1.0
        else -> 0.0
    }
}
