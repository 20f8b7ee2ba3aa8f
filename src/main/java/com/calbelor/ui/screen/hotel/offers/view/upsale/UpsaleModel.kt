package com.calbelor.ui.screen.hotel.offers.view.upsale

import com.calbelor.api.model.Proposal

/**
 * One upsale chip of the best offer: a better meal (or free cancellation), or another bed type,
 * for [upsalePrice] more. [enableUpsale] says whether it is applied now; [isBaseOption] whether it
 * is offered on top of what is shown.
 */
sealed class UpsaleModel {

    abstract val upsalePrice: String
    abstract val enableUpsale: Boolean
    abstract val isBaseOption: Boolean

    /**
     * Carries the guest counts, nights and refundability that the title and price depend on.
     */
    data class MealTypeUpsaleModel(
        override val upsalePrice: String,
        override val enableUpsale: Boolean,
        override val isBaseOption: Boolean,
        val extraPricePercent: Double,
        val adults: Int,
        val children: Int,
        val nights: Int,
        val mealType: Proposal.MealType,
        val refundable: Boolean
    ) : UpsaleModel()

    /**
     * Its parameter order differs from MealTypeUpsaleModel, so named arguments keep the two
     * straight.
     */
    data class BedTypeUpsaleModel(
        override val enableUpsale: Boolean,
        override val isBaseOption: Boolean,
        override val upsalePrice: String,
        val bedType: Proposal.BedType
    ) : UpsaleModel()
}
