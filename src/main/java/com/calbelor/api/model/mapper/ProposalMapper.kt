/*
 * Converts one protobuf search-result proposal into the app's Proposal model. Its gate and room
 * type are resolved against a SearchInfo built earlier, and any discount or highlight is looked up
 * by gate id, then room id. The public map hands options, taxes and refunds to private overloads.
 * Options are flattened from wrapped proto values, and meal and bed data are each reduced to one
 * enum. Many strings are interned so that equal labels across proposals share one instance.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Proposal.BedType.DOUBLE
import com.calbelor.api.model.Proposal.BedType.DOUBLE_AND_TWIN
import com.calbelor.api.model.Proposal.BedType.TWIN
import com.calbelor.api.model.Proposal.BedType.UNKNOWN
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse.DiscountsByGate
import com.calbelor.api.model.SearchResultResponse.HighlightsByGate
import com.calbelor.api.proto.ProposalOptions
import com.calbelor.api.proto.Refund
import com.calbelor.api.proto.SearchResultResponse
import com.calbelor.api.proto.Tax

internal object ProposalMapper {

    fun map(proposal: SearchResultResponse.Proposal,
            searchInfo: SearchInfo,
            discountsByGate: DiscountsByGate?,
            highlightsByGate: HighlightsByGate?): Proposal {
        // A gateId missing from searchInfo.gates throws IllegalStateException, so the SearchInfo
        // must describe the same search as the proposal.
        val gate = searchInfo.gates.firstOrNull { it.id == proposal.gateId }
                ?: error("Unknown gate with id=${proposal.gateId}")
        // Unlike the gate, an unmatched room type id raises no error here.
        val type = searchInfo.roomTypes[proposal.internalTypeId]
        return Proposal(
                gate = gate,
                roomType = type,
                name = proposal.name.intern(),
                price = proposal.price,
                priceInUsd = proposal.priceUsd,
                priceBeforeTax = proposal.priceBeforeTax,
                roomId = proposal.roomId,
                options = map(proposal.options),
                taxes = proposal.taxesList.map(::map).ifEmpty { emptyList() },
                numRooms = proposal.numRooms,
                refunds = proposal.refundInfoList.map(::map).ifEmpty { emptyList() },
                discount = discountsByGate?.get(proposal.gateId)?.get(proposal.roomId),
                highlight = highlightsByGate?.get(proposal.gateId)?.get(proposal.roomId)
        )
    }

    /**
     * An unset cardRequired field gives cardNotRequired false. When privateBathroom is unset, both
     * privateBathroom and sharedBathroom are false. When it is set, exactly one of them is true.
     */
    private fun map(options: ProposalOptions) = Proposal.Options(
            bedrooms = options.bedrooms.`val`,
            cardNotRequired = options.hasCardRequired() && !options.cardRequired.`val`,
            freeWifi = options.freeWifi.`val`,
            refundable = options.refundable.`val`,
            smoking = options.smoking.`val`,
            available = options.available.`val`,
            hotelWebsite = options.hotelWebsite.`val`,
            privatePrice = options.privatePrice.`val`,
            penthouse = options.penthouse.`val`,
            priceType = options.priceType.`val`.intern(),
            airConditioner = options.airConditioner.`val`,
            fan = options.fan.`val`,

            balcony = options.balcony.`val`,
            terrace = options.terrace.`val`,

            dormitory = options.dormitory.`val`,

            privateBathroom = options.hasPrivateBathroom() && options.privateBathroom.`val`,
            sharedBathroom = options.hasPrivateBathroom() && !options.privateBathroom.`val`,

            view = options.view.`val`.intern(),
            viewSentence = options.viewSentence.`val`.intern(),

            withoutCardRequired = options.withoutCardRequired.`val`,
            withoutDeposit = options.withoutDeposit.`val`,

            mealType = when {
                // The first true flag wins, from richest to poorest plan. For example,
                // allInclusive and breakfast both true give ALL_INCLUSIVE.
                options.ultraAllInclusive.`val` -> Proposal.MealType.ULTRA_ALL_INCLUSIVE
                options.allInclusive.`val` -> Proposal.MealType.ALL_INCLUSIVE

                options.fullBoard.`val` -> Proposal.MealType.FULL_BOARD
                options.halfBoard.`val` -> Proposal.MealType.HALF_BOARD

                options.breakfast.`val` -> Proposal.MealType.BREAKFAST

                else -> Proposal.MealType.NONE
            },
            bedType = prepareBedType(options),
            payLater = options.payLater.`val`,
            payNow = options.payNow.`val`,

            privatePool = options.privatePool.`val`
    )

    /**
     * Derives a bed type from bed counts stored under the keys "double" and "twin" in the beds
     * map.
     */
    private fun prepareBedType(options: ProposalOptions): Proposal.BedType {
        // A missing key counts as zero beds.
        val doubleBeds = options.beds.valMap["double"] ?: 0
        val twinBeds = options.beds.valMap["twin"] ?: 0
        return when {
            // For example, double=1 and twin=2 give DOUBLE_AND_TWIN, double=2 and twin=0 give
            // DOUBLE, and an empty map gives UNKNOWN.
            doubleBeds > 0 && twinBeds > 0 -> DOUBLE_AND_TWIN
            doubleBeds > 0 -> DOUBLE
            twinBeds > 0 -> TWIN
            else -> UNKNOWN
        }
    }


    /**
     * Text fields are interned, while amount and the excluded flag are copied unchanged.
     */
    private fun map(tax: Tax) = Proposal.Tax(
            description = tax.description.intern(),
            currency = tax.currency.intern(),
            amount = tax.amount,
            excluded = tax.excluded
    )

    /**
     * Refund entries are copied field for field without validation or ordering.
     */
    private fun map(refund: Refund) = Proposal.Refund(
            before = refund.before,
            fee = refund.fee
    )
}
