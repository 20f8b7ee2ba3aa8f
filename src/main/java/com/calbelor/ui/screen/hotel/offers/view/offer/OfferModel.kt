/*
 * Immutable display data for one hotel offer, with a flag that reports whether the offer has gone
 * stale.
 */
package com.calbelor.ui.screen.hotel.offers.view.offer

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.RoomType
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.view.option.OptionModel

/**
 * Price fields are preformatted text, so nothing here does arithmetic on them.
 */
data class OfferModel(
    val offerId: Int,
    val hotelWebsite: Boolean,
    val hotelName: String,
    val gateName: String,
    val gateId: Int,
    val roomId: Int,
    val roomType: RoomType?,
    val price: String,
    val sourcePrice: String,
    val sourcePriceByNight: String,
    val sourcePriceBeforeTaxes: String,
    val nights: Int,
    val perNight: Boolean,
    val roomName: String,
    val availableRooms: Int?,
    val options: List<OptionModel>,
    val discount: DiscountViewModel?,
    val offerType: OfferType,
    val timestamp: Long,
    val adults: Int,
    val kids: Int,
    val expirationTimeout: Int,
    val mealType: Proposal.MealType,
    val refundable: Boolean,
    val refunds: List<Proposal.Refund>,
    val isRtl: Boolean
) {
    /**
     * Recomputed on every read against the clock in milliseconds, so timestamp and
     * expirationTimeout share that unit: timestamp 1000, timeout 500, now 1600 gives 600 > 500,
     * outdated; at exactly 1500 it is not.
     */
    val isOutdated: Boolean
        get() = System.currentTimeMillis() - timestamp > expirationTimeout
}
