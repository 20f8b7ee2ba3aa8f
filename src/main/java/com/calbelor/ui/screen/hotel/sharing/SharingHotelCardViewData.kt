package com.calbelor.ui.screen.hotel.sharing

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import org.threeten.bp.LocalDate

/**
 * Input for SharingHotelCardView; the price block shows only when offer, currency and both dates
 * are non-null.
 */
data class SharingHotelCardViewData(
    val hotel: Hotel,
    val offer: Proposal?,
    val currency: String?,
    val checkIn: LocalDate?,
    val checkOut: LocalDate?
)
