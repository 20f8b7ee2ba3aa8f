/*
 * Ranks a hotel's offers and picks upsell candidates against its cheapest offer.
 * defaultOffersComparator orders proposals by rounded price and then by a chain of tiebreakers.
 * The sorting, best-offer and upsale helpers all reuse that order, and the upsale helpers first
 * filter a GodHotel's offers against its minPriceOffer. The remaining functions classify an offer
 * as discount or special, derive room availability from search parameters, and apply search
 * progress to a GodHotel.
 */
package com.calbelor.sdk.kotlin

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.kotlin.DateUtils
import kotlin.math.roundToLong

/**
 * An offer counts as discounted only when changePercentage is at most this value, so -7 qualifies
 * and -3 does not.
 */
private const val MIN_DISCOUNT_PERCENT = -5F

fun defaultOffersComparator(hotel: Hotel): Comparator<Proposal> =
    compareBy<Proposal> {
        // Rounding lets near-equal prices tie, such as 99.8 and 100.2, which both become 100, so
        // the tiebreakers below decide between them.
        it.price.roundToLong()
    }.thenByDescending {
        hotel.roomPhotoIds(it).size
    }.thenByDescending {
        it.options.mealType.rank
    }.thenByDescending {
        it.options.refundable
    }.thenByDescending {
        it.options.bedType.rank
    }.thenByDescending {
        it.options.labelsSize()
    }.thenByDescending {
        it.discount != null
    }.thenByDescending {
        it.highlight != null
    }.then(
        compareBy {
            it.gate.order
        }
    )

fun List<Proposal>.sortedByDefault(hotel: Hotel): List<Proposal> {
    return sortedWith(defaultOffersComparator(hotel))
}

/**
 * Picks the same offer that would head the list from sortedByDefault.
 */
fun List<Proposal>.bestMinOffer(hotel: Hotel): Proposal? {
    return minWith(defaultOffersComparator(hotel))
}

fun Proposal.determineOfferType(): OfferType {
    // The two checks cannot both hold, because each requires a different highlight value.
    return when {
        hasValidDiscount() -> OfferType.DISCOUNT
        hasSpecialOffer() -> OfferType.SPECIAL_OFFER
        else -> OfferType.DEFAULT
    }
}

/**
 * For example, roomId 5 at gate id 2 gives 5 + 74 = 79.
 */
val Proposal.uniqueId: Int
    get() = roomId + gate.id * 37

fun Proposal.hasValidDiscount(): Boolean {
    return discount != null
            && (highlight == SearchResultResponse.Highlight.DISCOUNT)
            && discount!!.changePercentage <= MIN_DISCOUNT_PERCENT
}

fun Proposal.hasSpecialOffer(): Boolean {
    return highlight != null &&
            (highlight == SearchResultResponse.Highlight.PRIVATE || highlight == SearchResultResponse.Highlight.MOBILE)
}

/**
 * Yields an empty list when the offer has no room type or the hotel has no photos for it.
 */
fun Hotel.roomPhotoIds(offer: Proposal): List<Long> {
    return (offer.roomType?.id?.let(photoIdsByRoomType::get) ?: emptyList())
}

// Number of option labels of an offer; zero when there are no options.
fun Proposal.Options?.labelsSize(): Int {
    return this?.run {
        // Each true flag adds 1 on top of a constant 2, so an offer with only freeWifi and payNow
        // set gives 4.
        privatePool.toInt() +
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
                2
    } ?: 0
}

fun Hotel.getRoomAvailability(
    offers: List<Proposal>,
    searchParams: SearchParams,
    trustResults: Boolean
): RoomsAvailability {
    val selectedAdultCount = searchParams.guestsData.adults
    val selectedKidCount = searchParams.guestsData.kids.size
    // A null knownGuests counts as not matching.
    val isGuestsValid: Boolean = knownGuests?.any {
        it.adults == selectedAdultCount && it.children == selectedKidCount
    } ?: false
    // Check-in must fall before three months from today.
    val endDateWithTolerance = DateUtils.today().plusMonths(3)
    val isCheckInValid = searchParams.calendarData.checkIn < endDateWithTolerance
    // Without offers, SOLD_OUT needs a matching known guest mix, an in-range check-in and trusted
    // results; otherwise the result is NO_ROOMS.
    return if (offers.isNotEmpty()) RoomsAvailability.HAS_ROOMS
    else if (isGuestsValid && isCheckInValid && trustResults) RoomsAvailability.SOLD_OUT
    else RoomsAvailability.NO_ROOMS
}

fun Poi.isAirport(): Boolean = category == "airport"

// Searches for another city leave the hotel untouched.
fun GodHotel.updateWithSearch(search: Search): GodHotel {
    return if (search.initialData.searchParams.destinationData.cityId != hotel.city.id) {
        this
    } else when (search) {
        is Search.Initial, is Search.Progress -> copy(
            roomsAvailability = RoomsAvailability.LOADING
        )
        is Search.Results -> search.hotels
            .firstOrNull { it.hotel.id == hotel.id }
            ?: this
        else -> this
    }
}

fun GodHotel.upsaleOfferWithBetterMealOrRefundable(): Proposal? {
    return minPriceOffer?.let { minPriceOffer ->
        var refundableOffer: Proposal? = null
        // The first meal upsale in default order wins at once, and the first refundable-only
        // upsale is kept as the fallback.
        for (offer in offers.filter { hasUpsale(minPriceOffer, it) }.sortedByDefault(hotel)) {
            if (hasMealUpsale(minPriceOffer, offer)) {
                return@let offer
            } else if (refundableOffer == null && hasRefundableUpsale(minPriceOffer, offer)) {
                refundableOffer = offer
            }
        }
        refundableOffer
    }
}

fun GodHotel.upsaleOfferWithAnotherBed(guestsCount: Int): Proposal? {
    // Returns null when there is no minPriceOffer or no offer passes the bed check.
    return minPriceOffer?.let { minPriceOffer ->
        offers.filter { hasBedUpsale(minPriceOffer, it, guestsCount) }
            .sortedByDefault(hotel).firstOrNull()
    }
}

fun GodHotel.upsaleOfferWithBetterOptions(
    upsaleOfferWithBetterMealOrRefundable: Proposal,
    upsaleOfferWithAnotherBed: Proposal
): Proposal? = offers
    .filter {
        // Keeps offers whose meal and refundability match the first argument and whose bed matches
        // the second.
        hasSameUpsaleParams(it, upsaleOfferWithBetterMealOrRefundable)
                && hasSameBed(it, upsaleOfferWithAnotherBed)
    }
    .sortedByDefault(hotel).firstOrNull()

/**
 * Gives NONE when the meal type is unchanged.
 */
fun upsaleMeal(from: Proposal, to: Proposal): Proposal.MealType {
    return to.options.mealType
        .takeIf { it != from.options.mealType }
        ?: Proposal.MealType.NONE
}

fun hasUpsale(from: Proposal, to: Proposal) =
    hasRefundableUpsale(from, to) || hasMealUpsale(from, to)

fun hasRefundableUpsale(from: Proposal, to: Proposal) =
    !from.options.refundable && to.options.refundable

fun hasMealUpsale(from: Proposal, to: Proposal) =
    from.options.mealType.rank < to.options.mealType.rank

fun hasBedUpsale(from: Proposal, to: Proposal, guestsCount: Int) =
    from.options.bedType != Proposal.BedType.UNKNOWN && to.options.bedType != from.options.bedType &&
            (guestsCount > 1 &&
                    to.options.bedType == Proposal.BedType.TWIN ||
                    to.options.bedType == Proposal.BedType.DOUBLE)

fun hasSameMeal(o1: Proposal, o2: Proposal) =
    o1.options.mealType == o2.options.mealType

fun hasSameRefundable(o1: Proposal, o2: Proposal) =
    o1.options.refundable == o2.options.refundable

fun hasSameUpsaleParams(o1: Proposal, o2: Proposal) =
    hasSameMeal(o1, o2) && hasSameRefundable(o1, o2)

fun hasSameBed(o1: Proposal, o2: Proposal) =
    o1.options.bedType == o2.options.bedType

private fun Boolean.toInt() = if (this) 1 else 0
