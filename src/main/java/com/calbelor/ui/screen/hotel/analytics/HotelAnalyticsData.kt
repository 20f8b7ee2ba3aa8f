/*
 * Declares a set of typed value wrappers, one per property, each built lazily on first read and
 * bound to one private MapDelegate under its own string key. Callers read and write every entry
 * through these wrappers; the class has no methods. The wrapper kinds are the library's String,
 * Bool, Int, Long, Double and time-interval values, the app's UniqueCounterValue, and the
 * screen-specific types in AnalyticsValues. The only ordering rule is the one between the lazy
 * properties and the delegate declared at the bottom.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.AnalyticsValues
import com.calbelor.utils.preferences.UniqueCounterValue

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.DoubleValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.TimeIntervalValue
import io.pritavia.typedvalue.delegate.MapDelegate

/**
 * Has no constructor parameters, so each instance creates its own MapDelegate, and two instances
 * never pass the same delegate to their wrappers.
 */
class HotelAnalyticsData {

    /**
     * Every property below follows one pattern: the lazy block builds a wrapper from the shared
     * delegate and a literal key on the first read. Kotlin's default synchronized lazy then
     * returns that same wrapper on every later read, so each key is bound once per instance. Every
     * key literal in the class is distinct.
     */
    val searchId by lazy { StringValue(delegate, "KEY_SEARCH_ID") }
    val searchFinished by lazy { BoolValue(delegate, "KEY_SEARCH_FINISHED") }
    val hotelId by lazy { StringValue(delegate, "KEY_HOTEL_ID") }
    val cityId by lazy { StringValue(delegate, "KEY_CITY_ID") }
    val cityName by lazy { StringValue(delegate, "KEY_CITY_NAME") }
    val countryId by lazy { StringValue(delegate, "KEY_COUNTRY_ID") }
    val countryName by lazy { StringValue(delegate, "KEY_COUNTRY_NAME") }
    val districtId by lazy { IntValue(delegate, "KEY_DISTRICT_ID") }
    /**
     * The AnalyticsValues wrappers take the same delegate and key arguments as the common ones;
     * how each converts its value is defined in AnalyticsValues, not here.
     */
    val referrer by lazy { AnalyticsValues.HotelReferrerValue(delegate, "KEY_REFERRER") }
    val sourceView by lazy { AnalyticsValues.HotelSourceValue(delegate, "KEY_SOURCE_VIEW") }
    val sortType by lazy { AnalyticsValues.SortTypeValue(delegate, "KEY_SORT_TYPE") }
    val position by lazy { IntValue(delegate, "KEY_POSITION") }
    val rank by lazy { IntValue(delegate, "KEY_RANK") }
    val bookingsAmount by lazy { IntValue(delegate, "KEY_BOOKINGS_AMOUNT") }
    val hotelType by lazy { AnalyticsValues.PropertyTypeValue(delegate, "KEY_HOTEL_TYPE") }
    val rentalsType by lazy { AnalyticsValues.RentalsTypeValue(delegate, "KEY_RENTALS_TYPE") }
    val offerType by lazy { AnalyticsValues.OfferTypeValue(delegate, "KEY_OFFER_TYPE") }
    val priceHighlighted by lazy { AnalyticsValues.HighlightTypeValue(delegate, "KEY_PRICE_HIGHLIGHTED") }
    val hasDiscount by lazy { BoolValue(delegate, "KEY_HAS_DISCOUNT") }
    val hotelName by lazy { StringValue(delegate, "KEY_HOTEL_NAME") }
    val badges by lazy { AnalyticsValues.BadgesValue(delegate, "KEY_BADGES") }
    /**
     * badges and resultsBadges use the same wrapper type, but their keys differ, so each property
     * keeps its own entry.
     */
    val resultsBadges by lazy { AnalyticsValues.BadgesValue(delegate, "KEY_RESULTS_BADGES") }
    val resultsBadgesCount by lazy { IntValue(delegate, "KEY_RESULTS_BADGES_COUNT") }
    val stars by lazy { IntValue(delegate, "KEY_STARS") }
    val rating by lazy { IntValue(delegate, "KEY_RATING") }
    val bestOfferGateName by lazy { StringValue(delegate, "KEY_BEST_OFFER_GATE_NAME") }
    val bestOfferLabelsCount by lazy { IntValue(delegate, "KEY_BEST_OFFER_LABELS_COUNT") }
    val minOfferPriceUsd by lazy { IntValue(delegate, "KEY_MIN_OFFER_PRICE_USD") }
    /**
     * The key literal ends in _1 and so does not follow the property name, unlike the neighbouring
     * USD and per-day price keys.
     */
    val minOfferPrice by lazy { IntValue(delegate, "KEY_MIN_OFFER_PRICE_1") }
    val minOfferPricePerDay by lazy { IntValue(delegate, "KEY_MIN_OFFER_PRICE_PER_DAY") }
    val upsaleShowed by lazy { BoolValue(delegate, "KEY_UPSALE_SHOWED") }
    val upsaleType by lazy { AnalyticsValues.UpsaleTypeValue(delegate, "KEY_UPSALE_TYPE") }
    val upsaleFood by lazy { AnalyticsValues.MealValue(delegate, "KEY_UPSALE_FOOD") }
    /**
     * upsaleAmount is the only DoubleValue in the class; the other numeric fields use IntValue or
     * LongValue.
     */
    val upsaleAmount by lazy { DoubleValue(delegate, "KEY_UPSALE_AMOUNT") }
    val partnersCount by lazy { IntValue(delegate, "KEY_PARTNERS_COUNT") }
    val offersCount by lazy { IntValue(delegate, "KEY_OFFERS_COUNT") }
    val amenitiesCount by lazy { IntValue(delegate, "KEY_AMENITIES_COUNT") }
    val photosCount by lazy { IntValue(delegate, "KEY_PHOTOS_COUNT") }
    val anyRoomHasPhotos by lazy { BoolValue(delegate, "KEY_ANY_ROOM_HAS_PHOTOS") }
    val bestOfferRoomHasPhotos by lazy { BoolValue(delegate, "KEY_BEST_OFFER_ROOM_HAS_PHOTOS") }
    val photosCountViewedBefore by lazy { IntValue(delegate, "KEY_PHOTOS_COUNT_VIEWED_BEFORE") }
    val reviewsCount by lazy { IntValue(delegate, "KEY_REVIEWS_COUNT") }
    val hasSmartReviews by lazy { BoolValue(delegate, "KEY_HAS_SMART_REVIEWS") }
    val reviewsViewed by lazy { BoolValue(delegate, "KEY_REVIEWS_VIEWED") }
    val bookingReviewsViewed by lazy { BoolValue(delegate, "KEY_BOOKING_REVIEWS_VIEWED") }
    val hotelDistanceViewed by lazy { BoolValue(delegate, "KEY_HOTEL_DISTANCE_VIEWED") }
    val smartReviewsViewed by lazy { BoolValue(delegate, "KEY_SMART_REVIEWS_VIEWED") }
    /**
     * UniqueCounterValue comes from the app's preferences utilities and is typed with Int here,
     * while the gallery swipe counter uses Long. How it counts is defined in that class.
     */
    val reviewsSwipeCount by lazy { UniqueCounterValue<Int>(delegate, "KEY_REVIEWS_SWIPE_COUNT") }
    val userReviewsViewed by lazy { BoolValue(delegate, "KEY_USER_REVIEWS_VIEWED") }
    /**
     * The key is KEY_INITIAL_IN_FAVORITES, not a key derived from the property name
     * actualInFavorites.
     */
    val actualInFavorites by lazy { BoolValue(delegate, "KEY_INITIAL_IN_FAVORITES") }
    val selectReferrer by lazy { AnalyticsValues.SelectReferrerValue(delegate, "KEY_SELECT_REFERRER") }
    val selectLowestPrice by lazy { BoolValue(delegate, "KEY_SELECT_LOWEST_PRICE") }
    val selectUpsale by lazy { BoolValue(delegate, "KEY_SELECT_UPSALE") }
    val selectUpsaleBed by lazy { BoolValue(delegate, "KEY_SELECT_UPSALE_BED") }
    val selectPrivateFare by lazy { BoolValue(delegate, "KEY_SELECT_PRIVATE_FARE") }
    val selectOfferPrice by lazy { IntValue(delegate, "KEY_SELECT_OFFER_PRICE") }
    val selectDayPrice by lazy { IntValue(delegate, "KEY_SELECT_DAY_PRICE") }
    val selectRoomType by lazy { StringValue(delegate, "KEY_SELECT_ROOM_TYPE") }
    val selectLabels by lazy { IntValue(delegate, "KEY_SELECT_LABELS") }
    val selectBankCard by lazy { BoolValue(delegate, "KEY_SELECT_BANK_CARD") }
    val selectPayNow by lazy { BoolValue(delegate, "KEY_SELECT_PAY_NOW") }
    val selectPayLater by lazy { BoolValue(delegate, "KEY_SELECT_PAY_LATER") }
    val selectCancellation by lazy { BoolValue(delegate, "KEY_SELECT_CANCELLATION") }
    val selectBathroom by lazy { AnalyticsValues.BathroomTypeValue(delegate, "KEY_SELECT_BATHROOM") }
    val selectFood by lazy { AnalyticsValues.MealValue(delegate, "KEY_SELECT_FOOD") }
    val selectBed by lazy { AnalyticsValues.BedValue(delegate, "KEY_SELECT_BED") }
    val selectView by lazy { BoolValue(delegate, "KEY_SELECT_VIEW") }
    val selectSmoking by lazy { BoolValue(delegate, "KEY_SELECT_SMOKING") }
    val selectLastRoom by lazy { BoolValue(delegate, "KEY_SELECT_LAST_ROOM") }
    val selectIncludedTaxes by lazy { BoolValue(delegate, "KEY_SELECT_INCLUDED_TAXES") }
    val selectExcludedTaxes by lazy { BoolValue(delegate, "KEY_SELECT_EXCLUDED_TAXES") }
    val selectDiffFood by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_FOOD") }
    val selectDiffFoodActual by lazy { IntValue(delegate, "KEY_SELECT_DIFF_FOOD_ACTUAL") }
    val selectDiffCancellation by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_CANCELLATION") }
    val selectDiffView by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_VIEW") }
    val selectDiffBeds by lazy { BoolValue(delegate, "KEY_SELECT_DIFF_BEDS") }
    /**
     * The key is KEY_LIKE_REFERRER, not a key derived from the property name favoriteReferrer.
     */
    val favoriteReferrer by lazy { AnalyticsValues.FavoriteReferrerValue(delegate, "KEY_LIKE_REFERRER") }
    val appBarGalleryOpened by lazy { BoolValue(delegate, "KEY_APP_BAR_GALLERY_OPENED") }
    /**
     * The line break between by and lazy still forms a single delegated property. Its counter type
     * is Long, unlike the Int counter used for review swipes.
     */
    val appBarGallerySwipeCount by
    lazy { UniqueCounterValue<Long>(delegate, "KEY_APP_BAR_GALLERY_SWIPE_COUNT") }
    val roomGalleryViewed by lazy { BoolValue(delegate, "KEY_ROOM_GALLERY_VIEWED") }
    val offersViewed by lazy { BoolValue(delegate, "KEY_OFFERS_VIEWED") }
    val mapViewed by lazy { BoolValue(delegate, "KEY_MAP_VIEWED") }
    val routeViewed by lazy { BoolValue(delegate, "KEY_ROUTE_VIEWED") }
    /**
     * TimeIntervalValue from the library's date package is used for three fields: screen duration,
     * click duration and gate loading duration.
     */
    val screenDuration by lazy { TimeIntervalValue(delegate, "KEY_SCREEN_DURATION") }
    val browserViewed by lazy { BoolValue(delegate, "KEY_BROWSER_VIEWED") }
    val dataLoaded by lazy { BoolValue(delegate, "KEY_DATA_LOADED") }
    /**
     * The key is KEY_UPSALE_CLICKED, while the property is named upsaleUsage.
     */
    val upsaleUsage by lazy { BoolValue(delegate, "KEY_UPSALE_CLICKED") }
    val sharingShortcut by lazy { BoolValue(delegate, "KEY_SHARING_SHORTCUT") }
    val clickRoomId by lazy { IntValue(delegate, "KEY_CLICK_ROOM_ID") }
    val clickGateId by lazy { IntValue(delegate, "KEY_CLICK_GATE_ID") }
    val clickGateName by lazy { StringValue(delegate, "KEY_CLICK_GATE_NAME") }
    val clickReferrer by lazy { AnalyticsValues.BrowserSourceValue(delegate, "KEY_CLICK_REFERRER") }
    /**
     * UniqueBrowserOfferValue is another AnalyticsValues wrapper; what it stores is decided by
     * that type, not by this property.
     */
    val clickRepeat by lazy { AnalyticsValues.UniqueBrowserOfferValue(delegate, "KEY_CLICK_REPEAT") }
    val clickDuration by lazy { TimeIntervalValue(delegate, "KEY_CLICK_DURATION") }
    val clickLoaded by lazy { BoolValue(delegate, "KEY_CLICK_LOADED") }
    val clickUri by lazy { StringValue(delegate, "KEY_CLICK_URI") }
    val browserFeedback by lazy { AnalyticsValues.BrowserFeedbackValue(delegate, "KEY_BROWSER_FEEDBACK") }
    val gateLoadingDuration by lazy { TimeIntervalValue(delegate, "KEY_GATE_LOADING_DURATION") }
    val searchParamsLatinFullName by lazy { StringValue(delegate, "KEY_SEARCH_PARAMS_LATIN_FULL_NAME") }
    /**
     * The currency field uses the AnalyticsValues uppercase string wrapper instead of the plain
     * StringValue used by the neighbouring search parameter.
     */
    val searchParamsCurrency by lazy { AnalyticsValues.UppercaseStringValue(delegate, "KEY_SEARCH_PARAMS_CURRENCY") }
    /**
     * The key is KEY_OUTDATE_TYPE, while the property is named outdateFromTime.
     */
    val outdateFromTime by lazy { AnalyticsValues.OutdateFromTimeValue(delegate, "KEY_OUTDATE_TYPE") }
    val outdateRoomId by lazy { IntValue(delegate, "KEY_OUTDATE_ROOM_ID") }
    /**
     * This field and outdateTimeAmount are the only LongValue fields in the class.
     */
    val outdateTimeFromSearch by lazy { LongValue(delegate, "KEY_OUTDATE_TIME_FROM_SEARCH") }
    val outdateTimeAmount by lazy { LongValue(delegate, "KEY_OUTDATE_TIME_AMOUNT") }
    /**
     * MealValue backs three fields, upsaleFood, selectFood and offersFilterFood, each under its
     * own key, so setting one leaves the other two unchanged.
     */
    val offersFilterFood by lazy { AnalyticsValues.MealValue(delegate, "KEY_OFFERS_FILTER_FOOD") }
    val offersFilterGroup by lazy { AnalyticsValues.OffersGroupFilterValue(delegate, "KEY_OFFERS_FILTER_GROUP") }
    val offersFilterCancellation by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_CANCELLATION") }
    val offersFilterPayNow by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_PAY_NOW") }
    val offersFilterPayLater by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_PAY_LATER") }
    val offersFilterViewAll by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_VIEW_ALL") }
    val offersFilterInInitialState by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_IN_INITIAL_STATE") }
    val offersFilterViewAllAvailable by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_VIEW_ALL_AVAILABLE") }
    val offersFilterBedTypeDouble by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_BED_TYPE_DOUBLE") }
    val offersFilterBedTypeTwin by lazy { BoolValue(delegate, "KEY_OFFERS_FILTER_BED_TYPE_TWIN") }
    /**
     * The three share fields keep the Value suffix in their property names, which the other
     * properties do not; their keys follow the usual KEY_ pattern.
     */
    val shareReferrerValue by lazy { AnalyticsValues.ShareReferrerValue(delegate, "KEY_SHARE_REFERRER") }
    val shareCustomMenuValue by lazy { BoolValue(delegate, "KEY_SHARE_CUSTOM_MENU") }
    val shareTypeValue by lazy { StringValue(delegate, "KEY_SHARE_TYPE") }
    /**
     * This is the last lazy field. A new field follows the same pattern, with a key literal not
     * used by any other property.
     */
    val hotelBanner by lazy { BoolValue(delegate, "KEY_HOTEL_BANNER") }

    /**
     * The delegate is declared after every property that uses it. This works only because each
     * lazy block runs on first access, after the constructor has finished. Property initializers
     * run in textual order, so a non-lazy property above this line would receive delegate as null.
     */
    private val delegate = MapDelegate()
}
