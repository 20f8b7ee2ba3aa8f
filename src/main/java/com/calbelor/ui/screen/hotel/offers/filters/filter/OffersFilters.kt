/*
 * Builds the offer-screen filters for one hotel's proposals and seeds each one from the app-wide
 * Filters. Init first reads the global enabled flags for meals and payment. It then creates the
 * meal, payment and bed-type groups and registers them in a private combining group, which
 * observe, reset and inInitialState all go through. Meal and payment options appear only when some
 * offer carries them, while bed types follow the global room amenity filters.
 */
package com.calbelor.ui.screen.hotel.offers.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.BedTypeFilter
import com.calbelor.core.filters.filter.DoubleBedFilter
import com.calbelor.core.filters.filter.PaymentAtHotelFilter
import com.calbelor.core.filters.filter.PaymentNowFilter
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.filters.filter.TwinBedsFilter
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters.OfferBedTypeFilter.OfferBedTypeFilterDoubleBed
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersBedTypeFilters.OfferBedTypeFilter.OfferBedTypeFilterTwinBeds
import io.reactivex.Observable

class OffersFilters(
    globalFilters: Filters?,
    unfilteredOffers: List<Proposal>
) {
    val mealsFilters: OffersMealFilters
    val paymentFilters: OffersPaymentFilters
    val bedTypeFilters: OffersBedTypeFilters
    /**
     * Its items are assigned only at the end of init, so the three public groups must be built
     * before it.
     */
    private val filters = OffersGroupFilters<OffersFilter>()

    init {
        // A meal type absent from the global filters falls back to false when the meal filters are
        // built below.
        val enabledByMeal = mutableMapOf<Proposal.MealType, Boolean?>()
        var payAtHotelEnabled = false
        var payNowEnabled = false
        var refundedEnabled = false

        // With no global filters, every flag stays false and the bed-type group ends up empty.
        if (globalFilters != null) {
            // map is used only for its side effect, and if a meal type repeats, the later entry
            // wins.
            globalFilters.mealsFilters.items.map { globalFilter ->
                enabledByMeal.put(globalFilter.meal, globalFilter.isEnabled)
            }
            globalFilters.paymentFilters.items.map { paymentFilter ->
                when (paymentFilter) {
                    is PaymentAtHotelFilter ->
                        payAtHotelEnabled = paymentFilter.isEnabled
                    is PaymentNowFilter ->
                        payNowEnabled = paymentFilter.isEnabled
                    is RefundableFilter ->
                        refundedEnabled = paymentFilter.isEnabled
                }
            }
        }

        // NONE is skipped, and one filter is made per distinct meal type in first-seen order, for
        // example offers with types A, NONE, A, B give filters A then B.
        mealsFilters = OffersMealFilters().apply {
            items = unfilteredOffers
                .filter { it.options.mealType != Proposal.MealType.NONE }
                .distinctBy { it.options.mealType }
                .map {
                    // Each meal filter receives the full offer list, not just the offers of its
                    // own meal type.
                    OfferMealsFilter(
                        meal = it.options.mealType,
                        items = unfilteredOffers,
                        isEnabledGlobally = enabledByMeal[it.options.mealType] ?: false
                    )
                }
        }
        // The order is fixed as pay at hotel, pay now, refundable, and each filter is added only
        // if at least one offer has that flag, so an empty offer list gives an empty group.
        paymentFilters = OffersPaymentFilters().apply {
            items = mutableListOf<OfferPaymentFilter>().apply {
                if (unfilteredOffers.any { it.options.payLater }) {
                    add(
                        OfferPaymentAtHotelFilter(
                            items = unfilteredOffers,
                            isEnabledGlobally = payAtHotelEnabled
                        )
                    )
                }
                if (unfilteredOffers.any { it.options.payNow }) {
                    add(
                        OfferPaymentNowFilter(
                            items = unfilteredOffers,
                            isEnabledGlobally = payNowEnabled
                        )
                    )
                }
                if (unfilteredOffers.any { it.options.refundable }) {
                    add(
                        OfferRefundableFilter(
                            items = unfilteredOffers,
                            isEnabledGlobally = refundedEnabled
                        )
                    )
                }
            }
        }
        // Bed types are not checked against the offers: a DoubleBedFilter or TwinBedsFilter among
        // the global available filters always yields a filter, and any other BedTypeFilter is
        // dropped.
        bedTypeFilters = OffersBedTypeFilters().apply {
            items = globalFilters
                ?.roomAmenityFilters?.availableFilters()
                .orEmpty()
                .filterIsInstance<BedTypeFilter>()
                .mapNotNull { globalFilter ->
                    when (globalFilter) {
                        is DoubleBedFilter -> OfferBedTypeFilterDoubleBed(
                            items = unfilteredOffers,
                            isEnabledGlobally = globalFilter.isEnabled
                        )
                        is TwinBedsFilter -> OfferBedTypeFilterTwinBeds(
                            items = unfilteredOffers,
                            isEnabledGlobally = globalFilter.isEnabled
                        )
                        else -> null
                    }
                }
        }
        filters.items = listOf(
            mealsFilters,
            paymentFilters,
            bedTypeFilters
        )
    }

    /**
     * On each change of the combined group it emits this same object, so subscribers re-read the
     * three public groups.
     */
    fun observe(): Observable<OffersFilters> = filters.observe().map { this }
    fun reset() = filters.reset()
    /**
     * This is true only when every child of all three groups is in its initial state, and empty
     * groups count as initial.
     */
    fun inInitialState() = filters.isInInitialState()
}
