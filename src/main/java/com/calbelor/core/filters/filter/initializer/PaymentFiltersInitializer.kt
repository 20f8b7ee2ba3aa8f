/*
 * Fills the payment filter group with three filters, for payment at the hotel, payment now and
 * refundable offers, each built from every offer. The explicit PaymentFilter type gives the list
 * one common item type.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.RefundableFilter

object PaymentFiltersInitializer {

    fun init(filter: PaymentFilters, offers: List<Proposal>) {
        filter.items = listOf<PaymentFilter>(
            PaymentAtHotelFilter(offers),
            PaymentNowFilter(offers),
            RefundableFilter(offers)
        )
    }
}
