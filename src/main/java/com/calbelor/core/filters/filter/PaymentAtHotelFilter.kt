/*
 * Payment filter that scores 1.0 for proposals flagged payLater and 0.0 otherwise.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal

class PaymentAtHotelFilter(items: List<Proposal>) : PaymentFilter(items) {

    override val tag: String = "PAYMENT_AT_HOTEL_FILTER"

    override fun match(item: Proposal): Double = when {
        item.options.payLater -> 1.0
        else -> 0.0
    }
}
