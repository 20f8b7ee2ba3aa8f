/*
 * Turns a hotel proposal's Options into the ordered list of OptionModel labels shown for it, and
 * counts how many labels that list holds. toOptionModels always adds the meal and price entries
 * and adds the bed entry only when asked. It also adds one entry per true flag, non-blank view
 * sentence or non-zero available count, and labelsSize adds up the same conditions with
 * Boolean.toInt. The bed, meal and price helpers choose each label's subtype, and with it
 * OptionView's colors. Meal and price exist in StringProvider and Resources forms with the same
 * mapping.
 */
package com.calbelor.ui.view.option

import android.content.res.Resources
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Proposal.BedType
import com.calbelor.api.model.Proposal.MealType
import com.calbelor.ui.view.R
import com.ixdelia.utils.resources.StringProvider

/**
 * A null Options yields 0, matching the empty list toOptionModels returns for null. For example,
 * privatePool and freeWifi true, available 3 and every other flag false gives 1 + 1 + 1 + 2 = 5.
 * The fixed 2 covers only the price and meal entries.
 */
internal fun Proposal.Options?.labelsSize(): Int {
    if (this == null) {
        return 0
    }

    return privatePool.toInt() +
        viewSentence.isNotBlank().toInt() +
        sharedBathroom.toInt() +
        freeWifi.toInt() +
        smoking.toInt() +
        hotelWebsite.toInt() +
        payLater.toInt() +
        payNow.toInt() +
        cardNotRequired.toInt() +
        privatePrice.toInt() +
        (available != 0).toInt() +
        2 // price, meal type
}

/**
 * Builds the labels in a fixed display order: optional bed type, meal, the feature and payment
 * flags, price refundability, then card-not-required, private price and remaining rooms last.
 * offers is consulted only by the meal entry, and only when this proposal's meal type is NONE.
 */
internal fun Proposal.Options?.toOptionModels(
    forceShowBedTypes: Boolean,
    stringProvider: StringProvider,
    offers: List<Proposal>
): List<OptionModel> {
    if (this == null) {
        return emptyList()
    }

    return mutableListOf<OptionModel>().apply {
        if (forceShowBedTypes) {
            add(bedOptionModel(stringProvider))
        }
        add(mealOptionModel(stringProvider, offers))

        // this@toOptionModels is needed inside apply, where this is the list being built.
        if (this@toOptionModels.privatePool) {
            add(
                OptionModel.Positive(
                    stringProvider.getString(R.string.hl_hotel_room_option_private_pool)
                )
            )
        }
        // The view sentence is shown as-is, not through a string resource.
        if (this@toOptionModels.viewSentence.isNotBlank()) {
            add(OptionModel.Positive(this@toOptionModels.viewSentence))
        }
        // Shared bathroom is the only feature flag shown as Negative.
        if (this@toOptionModels.sharedBathroom) {
            add(
                OptionModel.Negative(
                    stringProvider.getString(R.string.hl_hotel_room_option_frame_bathroom)
                )
            )
        }
        if (this@toOptionModels.freeWifi) {
            add(
                OptionModel.Positive(
                    stringProvider.getString(R.string.hl_hotel_room_option_wifi)
                )
            )
        }
        if (this@toOptionModels.smoking) {
            add(
                OptionModel.Positive(
                    stringProvider.getString(R.string.hl_hotel_room_option_smoking)
                )
            )
        }
        if (this@toOptionModels.hotelWebsite) {
            add(
                OptionModel.Positive(
                    stringProvider.getString(R.string.hl_option_hotel_online_payment)
                )
            )
        }
        if (this@toOptionModels.payLater) {
            add(
                OptionModel.Positive(
                    stringProvider.getString(R.string.hl_hotel_room_option_pay_in_hotel)
                )
            )
        }
        if (this@toOptionModels.payNow) {
            add(
                OptionModel.Positive(
                    stringProvider.getString(R.string.hl_hotel_room_option_pay_now)
                )
            )
        }

        // Added unconditionally, between the payment-mode flags and the card flag.
        add(priceOptionModel(stringProvider))

        if (this@toOptionModels.cardNotRequired) {
            add(
                OptionModel.Positive(
                (stringProvider.getString(R.string.hl_hotel_room_option_card_not_required))
            ))
        }
        if (this@toOptionModels.privatePrice) {
            add(
                OptionModel.Highlighted(
                    stringProvider.getString(R.string.hl_hotel_room_option_private_price)
                )
            )
        }
        // Any non-zero count adds the label. The count is both the plural quantity and the format
        // argument, so 1 and 3 can pick different plural forms.
        if (this@toOptionModels.available != 0) {
            add(
                OptionModel.Highlighted(
                    stringProvider.getQuantityString(
                        R.plurals.hl_hotel_prices_last_rooms,
                        this@toOptionModels.available,
                        this@toOptionModels.available
                    )
                )
            )
        }
    }
}

/**
 * Refundable options get the refund label and others the non-refundable low price label; both are
 * Positive.
 */
internal fun Proposal.Options.priceOptionModel(stringProvider: StringProvider): OptionModel.Positive {
    return OptionModel.Positive(
        stringProvider.getString(
            if(refundable) {
                R.string.hl_hotel_room_option_refund
            } else {
                R.string.hl_hotel_room_option_non_refundable_low_price
            }
        )
    )
}

/**
 * Same mapping as the StringProvider overload, reading strings directly from Resources.
 */
internal fun Proposal.Options.priceOptionModel(resources: Resources): OptionModel.Positive {
    return OptionModel.Positive(
        resources.getString(
            if(refundable) {
                R.string.hl_hotel_room_option_refund
            } else {
                R.string.hl_hotel_room_option_non_refundable_low_price
            }
        )
    )
}

/**
 * Known bed types map to Positive labels; UNKNOWN maps to a Negative one.
 */
internal fun Proposal.Options.bedOptionModel(stringProvider: StringProvider): OptionModel =
    when (bedType) {
        BedType.DOUBLE_AND_TWIN -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_double_and_twin)
        )
        BedType.DOUBLE -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_double)
        )
        BedType.TWIN -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_twin)
        )
        BedType.UNKNOWN -> OptionModel.Negative(
            stringProvider.getString(R.string.hl_hotel_room_option_bed_type_unknown)
        )
    }

/**
 * The five meal types map to Positive labels; with no meal here, the label depends on the other
 * offers.
 */
internal fun Proposal.Options.mealOptionModel(
    stringProvider: StringProvider,
    offers: List<Proposal>
): OptionModel =
    when (mealType) {
        MealType.ULTRA_ALL_INCLUSIVE -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_ultra_all_inclusive)
        )
        MealType.ALL_INCLUSIVE -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_all_inclusive)
        )
        MealType.FULL_BOARD -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_full_board)
        )
        MealType.HALF_BOARD -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_half_board)
        )
        MealType.BREAKFAST -> OptionModel.Positive(
            stringProvider.getString(R.string.hl_hotel_room_option_breakfast)
        )
        MealType.NONE -> {
            // If any offer has a meal type other than NONE, the meal-available label is used
            // instead of the no-meal label. An empty offers list gives false and the no-meal
            // label.
            val isMealTypeInOptions: Boolean =
                offers.any { it.options.mealType != MealType.NONE }
            if (isMealTypeInOptions) {
                OptionModel.Negative(
                    stringProvider.getString(R.string.hl_hotel_room_option_meal_available)
                )
            } else {
                OptionModel.Negative(
                    stringProvider.getString(R.string.hl_hotel_room_option_no_meal)
                )
            }
        }
    }

/**
 * This is the Resources twin of the StringProvider overload above, and both mappings must stay in
 * step when meal types change.
 */
internal fun Proposal.Options.mealOptionModel(
    resources: Resources,
    offers: List<Proposal>
): OptionModel =
    when (mealType) {
        MealType.ULTRA_ALL_INCLUSIVE -> OptionModel.Positive(
            resources.getString(R.string.hl_hotel_room_option_ultra_all_inclusive)
        )
        MealType.ALL_INCLUSIVE -> OptionModel.Positive(
            resources.getString(R.string.hl_hotel_room_option_all_inclusive)
        )
        MealType.FULL_BOARD -> OptionModel.Positive(
            resources.getString(R.string.hl_hotel_room_option_full_board)
        )
        MealType.HALF_BOARD -> OptionModel.Positive(
            resources.getString(R.string.hl_hotel_room_option_half_board)
        )
        MealType.BREAKFAST -> OptionModel.Positive(
            resources.getString(R.string.hl_hotel_room_option_breakfast)
        )
        MealType.NONE -> {
            val isMealTypeInOptions: Boolean =
                offers.any { it.options.mealType != MealType.NONE }
            if (isMealTypeInOptions) {
                OptionModel.Negative(
                    resources.getString(R.string.hl_hotel_room_option_meal_available)
                )
            } else {
                OptionModel.Negative(
                    resources.getString(R.string.hl_hotel_room_option_no_meal)
                )
            }
        }
    }

/**
 * Lets labelsSize add flags as 1 or 0.
 */
private fun Boolean.toInt() = if (this) 1 else 0
