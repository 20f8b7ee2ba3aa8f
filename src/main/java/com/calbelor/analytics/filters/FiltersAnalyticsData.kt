/*
 * Holds the filter and sort analytics values in typed wrappers that all share one MapDelegate.
 * Each property lazily pairs that delegate with its own key string, so a BoolValue, IntValue,
 * DoubleValue, StringValue or AnalyticsValues wrapper is created on first access and then reused.
 * Because the class is a singleton, every class that injects it reads and writes the same
 * delegate. Calling reset clears the delegate's contents, while the wrappers already created stay
 * in place and keep pointing at it.
 */
package com.calbelor.analytics.filters

import com.calbelor.analytics.AnalyticsValues
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.DoubleValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.MapDelegate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FiltersAnalyticsData @Inject constructor() {

    /**
     * This is the single backing store for every value below. Each wrapper gets this same
     * instance, so the key strings must stay distinct or two properties would address the same
     * key.
     */
    private val delegate = MapDelegate()

    /**
     * With lazy initialisation the wrapper is built on the first read of the property. Kotlin's
     * default lazy mode is synchronised, so concurrent first reads still produce a single wrapper.
     */
    val inInitialState by lazy { BoolValue(delegate, ".IN_INITIAL_STATE") }

    /**
     * From here on the keys carry a KEY_ segment, which the initial-state key above lacks. Keep
     * the exact strings when renaming properties.
     */
    val firstToughFiltersTracked by lazy {
        BoolValue(
            delegate,
            ".KEY_FIRST_TOUGH_FILTERS_TRACKED"
        )
    }
    val numHotelsWithOffers by lazy {
        IntValue(
            delegate,
            ".KEY_NUM_HOTELS_WITH_OFFERS"
        )
    }
    val filterRestoreSuggest by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_RESTORE_SUGGEST"
        )
    }
    val filterRestoreApplied by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_RESTORE_APPLIED"
        )
    }
    /**
     * The next three properties use AnalyticsValues wrapper types, which take the same delegate
     * and key pair as the common typed values.
     */
    val filterReferrer by lazy { AnalyticsValues.FilterReferrerValue(delegate, ".KEY_FILTER_REFERRER") }
    val filterType by lazy { AnalyticsValues.FilterTypeValue(delegate, ".KEY_FILTER_TYPE") }
    val filterClosedType by lazy {
        AnalyticsValues.FilterClosedTypeValue(
            delegate,
            ".KEY_FILTER_CLOSED_TYPE"
        )
    }
    /**
     * The price group pairs three boolean flags with two doubles. filterPriceMin and
     * filterPriceMax sit beside filterPriceMinValue and filterPriceMaxValue, and each is stored
     * under its own key.
     */
    val filterPrice by lazy { BoolValue(delegate, ".KEY_FILTER_PRICE") }
    val filterPriceMin by lazy { BoolValue(delegate, ".KEY_FILTER_PRICE_MIN") }
    val filterPriceMax by lazy { BoolValue(delegate, ".KEY_FILTER_PRICE_MAX") }
    val filterPriceMinValue by lazy {
        DoubleValue(delegate, ".KEY_FILTER_PRICE_MIN_VALUE")
    }
    val filterPriceMaxValue by lazy {
        DoubleValue(delegate, ".KEY_FILTER_PRICE_MAX_VALUE")
    }
    /**
     * Distance follows the same pattern as price: a boolean flag plus a DoubleValue under a
     * separate key.
     */
    val filterDistance by lazy { BoolValue(delegate, ".KEY_FILTER_DISTANCE") }
    val filterDistanceSize by lazy {
        DoubleValue(delegate, ".KEY_FILTER_DISTANCE_SIZE")
    }
    /**
     * Stars have one flag per star count from one to five in addition to the overall filterStars
     * flag. filterRating, by contrast, is an IntValue rather than a set of flags.
     */
    val filterStars by lazy { BoolValue(delegate, ".KEY_FILTER_STARS") }
    val filterStarsOne by lazy { BoolValue(delegate, ".KEY_FILTER_STARS_ONE") }
    val filterStarsTwo by lazy { BoolValue(delegate, ".KEY_FILTER_STARS_TWO") }
    val filterStarsThree by lazy {
        BoolValue(delegate, ".KEY_FILTER_STARS_THREE")
    }
    val filterStarsFour by lazy { BoolValue(delegate, ".KEY_FILTER_STARS_FOUR") }
    val filterStarsFive by lazy { BoolValue(delegate, ".KEY_FILTER_STARS_FIVE") }
    val filterRating by lazy { IntValue(delegate, ".KEY_FILTER_RATING") }
    val filterFood by lazy { AnalyticsValues.MealValue(delegate, ".KEY_FILTER_FOOD") }
    val filterPayNow by lazy { BoolValue(delegate, ".KEY_FILTER_PAY_NOW") }
    val filterPayLater by lazy { BoolValue(delegate, ".KEY_FILTER_PAY_LATER") }
    val filterCancellation by lazy {
        BoolValue(delegate, ".KEY_FILTER_CANCELLATION")
    }
    val filterHotels by lazy { BoolValue(delegate, ".KEY_FILTER_HOTELS") }
    val filterApartments by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_APARTMENTS"
        )
    }
    val filterHostels by lazy { BoolValue(delegate, ".KEY_FILTER_HOSTELS") }
    val filterVillas by lazy { BoolValue(delegate, ".KEY_FILTER_VILLAS") }
    val filterHideDormitory by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_HIDE_DORMITORY"
        )
    }
    val filterHideNoRooms by lazy {
        BoolValue(delegate, ".KEY_FILTER_HIDE_NOROOMS")
    }
    val filterPropertyType by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PROPERTY_TYPE"
        )
    }
    val filterBathroom by lazy { BoolValue(delegate, ".KEY_FILTER_BATHROOM") }
    val filterBedTypeDouble by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_BED_TYPE_DOUBLE"
        )
    }
    val filterBedTypeTwin by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_BED_TYPE_TWIN"
        )
    }
    val filterPrivatePool by lazy {
        BoolValue(delegate, ".KEY_FILTER_PRIVATE_POOL")
    }
    val filterRoomWifi by lazy { BoolValue(delegate, ".KEY_FILTER_ROOM_WIFI") }
    val filterAirConditioning by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_AIR_CONDITIONING"
        )
    }
    val filterHairdryer by lazy { BoolValue(delegate, ".KEY_FILTER_HAIRDRYER") }
    val filterSafe by lazy { BoolValue(delegate, ".KEY_FILTER_SAFE") }
    val filterTv by lazy { BoolValue(delegate, ".KEY_FILTER_TV") }
    val filterView by lazy { BoolValue(delegate, ".KEY_FILTER_VIEW") }
    val filterSmoking by lazy { BoolValue(delegate, ".KEY_FILTER_SMOKING") }
    val filterRestaurant by lazy { BoolValue(delegate, ".KEY_FILTER_RESTAURANT") }
    val filterPool by lazy { BoolValue(delegate, ".KEY_FILTER_POOL") }
    val filterFitness by lazy { BoolValue(delegate, ".KEY_FILTER_FITNESS") }
    val filterPets by lazy { BoolValue(delegate, ".KEY_FILTER_PETS") }
    val filterLaundry by lazy { BoolValue(delegate, ".KEY_FILTER_LAUNDRY") }
    val filterDistricts by lazy { BoolValue(delegate, ".KEY_FILTER_DISTRICTS") }
    val filterOTA by lazy { BoolValue(delegate, ".KEY_FILTER_OTA") }
    val filterChains by lazy { BoolValue(delegate, ".KEY_FILTER_CHAINS") }
    /**
     * This is the only StringValue in the class, so its content is free text rather than a flag or
     * a number.
     */
    val filterVibe by lazy { StringValue(delegate, ".KEY_FILTER_VIBE") }
    val filterParking by lazy { BoolValue(delegate, ".KEY_FILTER_PARKING") }
    val filterAccessibility by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_ACCESSIBILITY"
        )
    }
    /**
     * The key spells out 24_7, while the property name drops the underscore.
     */
    val filter247 by lazy { BoolValue(delegate, ".KEY_FILTER_24_7") }
    val filterPrivateBeach by lazy {
        BoolValue(
            delegate,
            ".KEY_FILTER_PRIVATE_BEACH"
        )
    }
    val filterSpa by lazy { BoolValue(delegate, ".KEY_FILTER_SPA") }
    /**
     * Reviews use two separate AnalyticsValues types, one for the total count and one for locale,
     * each with its own key.
     */
    val filterTotalReviews by lazy {
        AnalyticsValues.TotalReviewsValue(
            delegate,
            ".KEY_FILTER_TOTAL_REVIEWS"
        )
    }
    val filterLocaleReviews by lazy {
        AnalyticsValues.LocaleReviewsValue(
            delegate,
            ".KEY_FILTER_LOCALE_REVIEWS"
        )
    }
    /**
     * Both iteration values, like sortIteration below, are IntValue wrappers. Nothing in this
     * class changes them, so any counting happens in the callers.
     */
    val filterIteration by lazy { IntValue(delegate, ".KEY_FILTER_ITERATION") }
    val filterFullScreenIteration by lazy {
        IntValue(
            delegate,
            ".KEY_FILTER_FULLSCREEN_ITERATION"
        )
    }

    /**
     * Sort values use a KEY_SORT prefix rather than the KEY_FILTER prefix used above.
     */
    val sortType by lazy { AnalyticsValues.SortTypeValue(delegate, ".KEY_SORT_TYPE") }
    val sortIteration by lazy { IntValue(delegate, ".KEY_SORT_ITERATION") }

    /**
     * This clears only the entries stored in the delegate. The lazily built wrappers are not
     * rebuilt and keep using the same delegate afterwards, so holding a reference to one across a
     * reset stays valid.
     */
    fun reset() = delegate.clear()
}
