/*
 * Turns hotel-screen enum values into display text: property types into localized section titles,
 * meal and bed types into string resource ids for upsale offers, and a city's seasons into
 * point-of-interest category strings. The gallery title is resolved through StringProvider, while
 * the other three property titles need an Android Resources instance, so callers must supply
 * whichever the function expects.
 */
package com.calbelor.ui.screen.hotel

import android.content.res.Resources
import androidx.annotation.StringRes
import com.calbelor.api.model.City
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Season
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

/**
 * The when is exhaustive over the four Simple values with no else branch, so adding a new property
 * type breaks compilation here and in the three title functions below until it is mapped.
 */
fun PropertyType.Simple.toGalleryTitle(stringProvider: StringProvider): String {
    return stringProvider.getString(
        when (this) {
            PropertyType.Simple.HOTEL -> R.string.hl_photos_hotel
            PropertyType.Simple.MOTEL -> R.string.hl_photos_motel
            PropertyType.Simple.HOSTEL -> R.string.hl_photos_hostel
            PropertyType.Simple.PROPERTY -> R.string.hl_photos_property
        }
    )
}

fun PropertyType.Simple.toPreviewPhotoPlaceholderTitle(resources: Resources): String {
    return resources.getString(
        when (this) {
            PropertyType.Simple.HOTEL -> R.string.hl_preview_photos_placeholder_hotel
            PropertyType.Simple.MOTEL -> R.string.hl_preview_photos_placeholder_motel
            PropertyType.Simple.HOSTEL -> R.string.hl_preview_photos_placeholder_hostel
            PropertyType.Simple.PROPERTY -> R.string.hl_preview_photos_placeholder_property
        }
    )
}

fun PropertyType.Simple.toAmenitiesTitle(resources: Resources): String {
    return resources.getString(
        when (this) {
            PropertyType.Simple.HOTEL -> R.string.hl_amenities_hotel
            PropertyType.Simple.MOTEL -> R.string.hl_amenities_motel
            PropertyType.Simple.HOSTEL -> R.string.hl_amenities_hostel
            PropertyType.Simple.PROPERTY -> R.string.hl_amenities_property
        }
    )
}

fun PropertyType.Simple.toDetailsTitle(resources: Resources): String {
    return resources.getString(
        when (this) {
            PropertyType.Simple.HOTEL -> R.string.hl_about_hotel
            PropertyType.Simple.MOTEL -> R.string.hl_about_motel
            PropertyType.Simple.HOSTEL -> R.string.hl_about_hostel
            PropertyType.Simple.PROPERTY -> R.string.hl_about_property
        }
    )
}

/**
 * Returns an id rather than text so the caller resolves it. The id combines meal and
 * refundability, e.g. HALF_BOARD with refundable = true gives hl_upsale_half_board_and_refundable,
 * and with false gives hl_upsale_half_board.
 */
@StringRes
fun Proposal.MealType.upsaleTitle(refundable: Boolean): Int = when (this) {
    Proposal.MealType.BREAKFAST -> if (refundable) {
        R.string.hl_upsale_breakfast_and_refundable
    } else {
        R.string.hl_upsale_breakfast
    }
    Proposal.MealType.HALF_BOARD -> if (refundable) {
        R.string.hl_upsale_half_board_and_refundable
    } else {
        R.string.hl_upsale_half_board
    }
    Proposal.MealType.FULL_BOARD -> if (refundable) {
        R.string.hl_upsale_full_board_and_refundable
    } else {
        R.string.hl_upsale_full_board
    }
    Proposal.MealType.ALL_INCLUSIVE -> if (refundable) {
        R.string.hl_upsale_all_inclusive_and_refundable
    } else {
        R.string.hl_upsale_all_inclusive
    }
    Proposal.MealType.ULTRA_ALL_INCLUSIVE -> if (refundable) {
        R.string.hl_upsale_ultra_all_inclusive_and_refundable
    } else {
        R.string.hl_upsale_ultra_all_inclusive
    }
    // With no meal, only refundability is left to advertise, so NONE with refundable = false has
    // no title and throws IllegalArgumentException; callers must not request a title for that
    // combination.
    Proposal.MealType.NONE -> if (refundable) {
        R.string.hl_upsale_refundable
    } else {
        throw IllegalArgumentException("Unrecognized upsale: $this")
    }
}

@StringRes
fun Proposal.BedType.upsaleTitle(): Int = when (this) {
    Proposal.BedType.DOUBLE_AND_TWIN -> R.string.hl_upsale_bed_type_double_and_twin
    Proposal.BedType.DOUBLE -> R.string.hl_upsale_bed_type_double
    Proposal.BedType.TWIN -> R.string.hl_upsale_bed_type_twin
    else -> throw IllegalArgumentException("Unsupported upsale bed type: $this")
}

/**
 * Keeps seasons whose category is in SUPPORTED_CATEGORIES and looks each one up in SEASON_TO_POIS.
 * A missing entry becomes an empty string through orEmpty and is then dropped. The result keeps
 * season order and holds one string per matching season, so two seasons sharing a category yield
 * the same string twice.
 */
fun City.collectSeasonPoiCategories(): List<String> = seasons
        .asSequence()
        .filter { Season.Category.SUPPORTED_CATEGORIES.contains(it.category) }
        .map { Season.Category.SEASON_TO_POIS[it.category].orEmpty() }
        .filter { it.isNotEmpty() }
        .toList()
