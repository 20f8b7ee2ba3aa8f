/*
 * Bundles one instance of every hotel and offer filter type into a serializable filter group. When
 * a subclass is built, the fields create the filters first, and then the init block registers them
 * as the group's items. These are the same filter types that applyFilter in Filtering.kt has a
 * branch for. Subclasses decide how the group is prepared from search results.
 */
package com.calbelor.core.filters

import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.core.filters.filter.MealsFilters
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.VibeFilters
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

/**
 * The Any type arguments let filters over hotels, offers and offer-hotel pairs share one item
 * list.
 */
abstract class Filters : SerializableFilterGroup<Any, Filter<Any>>() {

    /**
     * Kotlin runs property initialisers and init blocks in textual order, so every field below is
     * already set when the init block reads it. Moving the init block above these fields would
     * register nulls.
     */
    val agencyFilters = AgencyFilters()
    val chainFilters = ChainFilters()
    val distanceFilter = DistanceFilter()
    val districtFilters = DistrictFilters()
    val hotelAmenityFilters = HotelAmenityFilters()
    val hotelNameFilter = HotelNameFilter()
    val mealsFilters = MealsFilters()
    val notDormitoryFilter = NotDormitoryFilter()
    val notSoldOutFilter = NotSoldOutFilter()
    val paymentFilters = PaymentFilters()
    val priceFilter = PriceFilter()
    val propertyTypeLiveFilters = PropertyTypeLiveFilters()
    val propertyTypeFinalFilters = PropertyTypeFinalFilters()
    val ratingFilter = RatingFilter()
    val reviewsCountFilter = ReviewsCountFilter()
    val roomAmenityFilters = RoomAmenityFilters()
    val starRatingFilters = StarRatingFilters()
    val userLanguageFilter = UserLanguageFilter()
    val vibeFilters = VibeFilters()

    init {
        // This list fixes the order of the group's items.
        val filters = listOf(
            agencyFilters,
            chainFilters,
            distanceFilter,
            districtFilters,
            hotelAmenityFilters,
            hotelNameFilter,
            mealsFilters,
            notDormitoryFilter,
            notSoldOutFilter,
            paymentFilters,
            priceFilter,
            propertyTypeLiveFilters,
            propertyTypeFinalFilters,
            ratingFilter,
            reviewsCountFilter,
            roomAmenityFilters,
            starRatingFilters,
            userLanguageFilter,
            vibeFilters
        )
        // The cast succeeds only because generic types are erased at runtime. The filters do not
        // accept Any, which is why applyFilter dispatches on each concrete type again.
        @Suppress("UNCHECKED_CAST")
        items = filters as List<Filter<Any>>
    }

    /**
     * This is an ordinary abstract method, unrelated to the init block above, and this class never
     * calls it.
     */
    abstract fun init(search: Search.Results)
}
