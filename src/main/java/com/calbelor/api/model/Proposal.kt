/*
 * Holds one priced room offer as immutable data: the gate and optional room type behind it, three
 * price figures, a room count, and nested types for options, taxes and refund terms. Discount and
 * highlight are optional and reuse types nested in SearchResultResponse. As data classes,
 * instances compare by every field, so two proposals that differ only in one tax amount are
 * unequal.
 */
package com.calbelor.api.model

data class Proposal(
    val gate: Gate,
    val roomType: RoomType?,
    val name: String,
    val price: Double,
    val priceInUsd: Double,
    val priceBeforeTax: Double,
    val roomId: Int,
    val options: Options,
    val taxes: List<Tax>,
    val numRooms: Int,
    val refunds: List<Refund>,
    val discount: SearchResultResponse.Discount?,
    val highlight: SearchResultResponse.Highlight?
) {
    /**
     * A flat set of room features; meal and bed kinds use the ranked enums below.
     */
    data class Options(
        val bedrooms: Int,
        val cardNotRequired: Boolean,
        val freeWifi: Boolean,
        val refundable: Boolean,
        val smoking: Boolean,
        val available: Int,
        val hotelWebsite: Boolean,
        val privatePrice: Boolean,
        val penthouse: Boolean,
        val priceType: String,
        val airConditioner: Boolean,
        val fan: Boolean,
        val balcony: Boolean,
        val terrace: Boolean,
        val dormitory: Boolean,
        val privateBathroom: Boolean,
        val sharedBathroom: Boolean,
        val view: String,
        val viewSentence: String,
        val withoutCardRequired: Boolean,
        val withoutDeposit: Boolean,
        val mealType: MealType,
        val bedType: BedType,
        val payLater: Boolean,
        val payNow: Boolean,
        val privatePool: Boolean
    )

    /**
     * Each constant carries an explicit rank, from 0 to 5 in declaration order.
     */
    enum class MealType(val rank: Int) {
        NONE(0),
        BREAKFAST(1),
        HALF_BOARD(2),
        FULL_BOARD(3),
        ALL_INCLUSIVE(4),
        ULTRA_ALL_INCLUSIVE(5)
    }

    /**
     * UNKNOWN has the lowest rank, 0, and DOUBLE_AND_TWIN the highest, 3.
     */
    enum class BedType(val rank: Int) {
        UNKNOWN(0),
        TWIN(1),
        DOUBLE(2),
        DOUBLE_AND_TWIN(3)
    }

    /**
     * Each tax names its own currency instead of taking one from the proposal; its amount is a
     * Float, while proposal prices are Double.
     */
    data class Tax(
        val description: String,
        val currency: String,
        val amount: Float,
        val excluded: Boolean
    )

    /**
     * Pairs a fee with a Long before value; an empty refunds list on a proposal means it has no
     * entries.
     */
    data class Refund(
        val before: Long,
        val fee: Float
    )
}
