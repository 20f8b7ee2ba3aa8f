/*
 * Turns app state into the strings stored for analytics, with each nested class bound to a
 * KeyValueDelegate under a caller-supplied key. Most classes extend ObjectTypedValue and override
 * serialize with an exhaustive when that maps one domain type (an enum, a sealed type, a list, a
 * Boolean or a nullable Boolean) to a fixed label. ScreenNameValue and UppercaseStringValue build
 * on StringValue instead and shape the string on the way in or on the way out.
 * UniqueBrowserOfferValue ignores the delegate and keeps its state in an in-memory map.
 * BrowserSourceValue also remembers the last source it serialized.
 */
package com.calbelor.analytics

import com.calbelor.analytics.Constants.HighlightType
import com.calbelor.analytics.Constants.LocaleReviews
import com.calbelor.analytics.Constants.NotificationReferrer
import com.calbelor.analytics.Constants.NotificationType
import com.calbelor.analytics.Constants.SearchReferrerButton
import com.calbelor.analytics.Constants.SearchStartSource
import com.calbelor.analytics.Constants.SearchStateScreen
import com.calbelor.analytics.Constants.ShareReferrer
import com.calbelor.analytics.Constants.TotalReviews
import com.calbelor.analytics.Constants.UpsaleType
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterClosedType
import com.calbelor.analytics.filters.FiltersAnalytics.FilterOpenSource
import com.calbelor.analytics.prefererences.values.ObjectTypedValue
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType.Extended
import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Sort
import com.calbelor.core.hotel.HotelSource
import com.calbelor.deeplink.LaunchParams
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.analytics.SelectSource
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.browser.help.BrowserFeedbackType
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersGroupSort
import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import io.pritavia.typedvalue.common.StringValue
import java.util.Locale

/**
 * Only a namespace: the object holds no state of its own, and each nested class is constructed
 * separately with its own delegate and key.
 */
object AnalyticsValues {
    class ScreenNameValue(delegate: KeyValueDelegate, key: String) :
        StringValue(delegate, key) {
        /**
         * Maps the screen to a label and passes it to set. OTHER maps to null, so the ?.let skips
         * set, the stored value stays as it was and the call returns null; for example,
         * RESULTS_MAP leads to set("map") and returns Unit.
         */
        fun setData(value: SearchStateScreen): Unit? = when (value) {
            SearchStateScreen.PROGRESS -> "waiting"
            SearchStateScreen.RESULTS_LIST -> "results"
            SearchStateScreen.RESULTS_MAP -> "map"
            SearchStateScreen.FILTERS -> "filters"
            SearchStateScreen.HOTEL -> "hotel"
            SearchStateScreen.FAVORITES -> "favorites"
            SearchStateScreen.PROFILE -> "profile"
            SearchStateScreen.OTHER -> null
        }?.let { set(it) }
    }

    class SearchStageValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<Search>(delegate, key) {
        /**
         * The type checks run in order, and any Search that is none of the four listed subtypes
         * serializes as "none".
         */
        override fun serialize(value: Search): String = when {
            value is Search.Progress -> "waiting"
            value is Search.Error -> "error"
            value is Search.Canceled -> "cancelled"
            value is Search.Results -> "done"
            else -> "none"
        }
    }

    class SearchStartSourceValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<SearchStartSource>(delegate, key) {
        /**
         * TICKET, TICKET_AFTER_BUY and UNKNOWN all map to an empty string, so these three sources
         * cannot be told apart in the output.
         */
        override fun serialize(value: SearchStartSource): String = when (value) {
            SearchStartSource.TICKETS_WAITING -> "waiting-screen"
            SearchStartSource.TICKETS_RESULTS -> "flights-results"
            SearchStartSource.TICKET -> ""
            SearchStartSource.TICKET_AFTER_BUY -> ""
            SearchStartSource.SEARCH_FORM -> "search-form"
            SearchStartSource.UNKNOWN -> ""
        }
    }

    class NotificationTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<NotificationType>(delegate, key) {
        override fun serialize(value: NotificationType): String = when (value) {
            // The when is used as an expression with no else, so adding a constant to
            // NotificationType will not compile until it gets a branch here; the same holds for
            // every enum mapping in this object.
            NotificationType.SEARCH_FINISHED -> "Search Finished"
        }
    }

    class NotificationReferrerValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<NotificationReferrer>(delegate, key) {
        override fun serialize(value: NotificationReferrer): String = when (value) {
            NotificationReferrer.SEARCH -> "Search"
        }
    }

    class OffersGroupFilterValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<OffersGroupSort.Type>(delegate, key) {
        /**
         * Each grouping mode maps to a plural noun, so ByRoom becomes "rooms".
         */
        override fun serialize(value: OffersGroupSort.Type): String = when (value) {
            OffersGroupSort.Type.ByAgency -> "agencies"
            OffersGroupSort.Type.ByPrice -> "prices"
            OffersGroupSort.Type.ByRoom -> "rooms"
        }
    }

    class UppercaseStringValue(delegate: KeyValueDelegate, key: String) :
        StringValue(delegate, key) {
        /**
         * Only reads are uppercased, and the stored string is left as written. Because the default
         * locale is used, the result depends on the device, and under a Turkish locale "i" becomes
         * a dotted capital I.
         */
        override fun get(): String = super.get().toUpperCase(Locale.getDefault())
    }

    class SearchResultsTopHotelsValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<List<GodHotel>>(delegate, key) {
        /**
         * Only the first five hotels are listed, by hotel id, inside brackets. Ids 12 and 7 give
         * "[12, 7]", an empty list gives "[]", and a sixth hotel is dropped.
         */
        override fun serialize(value: List<GodHotel>): String =
            value.take(5).joinToString(", ", "[", "]") { it.hotel.id.toString() }
    }

    class BrowserFeedbackValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<BrowserFeedbackType>(delegate, key) {
        /**
         * Each feedback button maps to a hyphenated label, and SupportClicked becomes just
         * "support".
         */
        override fun serialize(value: BrowserFeedbackType): String = when (value) {
            BrowserFeedbackType.WrongPriceClicked -> "wrong-price"
            BrowserFeedbackType.OfferOutdatedClicked -> "offer-outdated"
            BrowserFeedbackType.GateComplicatedClicked -> "gate-complicated"
            BrowserFeedbackType.BookingErrorClicked -> "booking-error"
            BrowserFeedbackType.LoadingErrorClicked -> "loading-error"
            BrowserFeedbackType.SupportClicked -> "support"
        }
    }

    class SearchReferrerButtonValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<SearchReferrerButton>(delegate, key) {
        override fun serialize(value: SearchReferrerButton): String = when (value) {
            SearchReferrerButton.TOOLBAR -> "toolbar"
            SearchReferrerButton.BOTTOMBAR -> "bottombar"
            SearchReferrerButton.HARDWARE -> "hardware"
            SearchReferrerButton.OTHER -> "other"
            SearchReferrerButton.NONE -> "none"
        }
    }

    class SearchTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<DestinationType>(delegate, key) {
        /**
         * CITY and the four other listed types get their own labels, and every other
         * DestinationType falls to the else branch and is reported as "hotel".
         */
        override fun serialize(value: DestinationType): String = when (value) {
            DestinationType.CITY -> "city"
            DestinationType.LOCATION_AIRPORT -> "airport"
            DestinationType.LOCATION_POI -> "poi"
            DestinationType.USER_LOCATION -> "mylocation"
            DestinationType.MAP_POINT -> "mappoint"
            else -> "hotel"
        }
    }

    class ContentIdValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<DestinationData>(delegate, key) {
        /**
         * Hotel destinations give their hotel id, as in "hotel_id:42". Every other destination
         * uses cityId instead, so a city destination with cityId 7 gives "location_id:7".
         */
        override fun serialize(value: DestinationData): String = when (value) {
            is DestinationData.Hotel -> "hotel_id:${value.hotelId}"
            else -> "location_id:" + value.cityId
        }
    }

    class DeeplinkTargetValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<LaunchParams>(delegate, key) {
        /**
         * The null checks run in order, so params carrying both a hotelId and a locationId report
         * "hotel". Only when all three fields are null is the result "Unknown".
         */
        override fun serialize(value: LaunchParams): String = when {
            value.hotelId != null -> "hotel"
            value.locationId != null -> "city"
            value.destination != null -> "Location"
            else -> "Unknown"
        }
    }

    class FilterClosedTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<FilterClosedType>(delegate, key) {
        /**
         * NONE serializes to an empty string rather than to a label.
         */
        override fun serialize(value: FilterClosedType): String = when (value) {
            FilterClosedType.TOOLBAR_DONE -> "toolbar-done"
            FilterClosedType.FLOATING_DONE -> "floating-done"
            FilterClosedType.NONE -> ""
        }
    }

    class FilterTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<FilterApplySource>(delegate, key) {
        override fun serialize(value: FilterApplySource): String = when (value) {
            FilterApplySource.QUICK -> "quick"
            FilterApplySource.GENERAL -> "general"
            FilterApplySource.RESULTS -> "results"
        }

        /**
         * Reads the current stored string through get() and matches it against the three labels
         * serialize produces, so "quick" gives back QUICK. Any other string, including one never
         * set, gives null.
         */
        fun deserialize(): FilterApplySource? = when(get()) {
            "general" -> FilterApplySource.GENERAL
            "quick" -> FilterApplySource.QUICK
            "results" -> FilterApplySource.RESULTS
            else -> null
        }
    }

    class FilterReferrerValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<FilterOpenSource>(delegate, key) {
        /**
         * Only two open sources exist, and each serializes to the lowercase name of its screen.
         */
        override fun serialize(value : FilterOpenSource): String = when (value) {
            FilterOpenSource.MAP -> "map"
            FilterOpenSource.LIST -> "list"
        }
    }

    class LocaleReviewsValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<LocaleReviews>(delegate, key) {
        /**
         * The three review-locale states map to lowercase labels, with FALSE written as "false".
         */
        override fun serialize(value: LocaleReviews): String = when(value) {
            LocaleReviews.FALSE -> "false"
            LocaleReviews.LESS -> "less"
            LocaleReviews.MORE -> "more"
        }
    }

    class TotalReviewsValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<TotalReviews>(delegate, key) {
        /**
         * Each of the four states maps to its lowercase name.
         */
        override fun serialize(value: TotalReviews): String = when(value) {
            TotalReviews.NONE -> "none"
            TotalReviews.ABOVE -> "above"
            TotalReviews.BELOW -> "below"
            TotalReviews.BOTH -> "both"
        }
    }

    /**
     * Records browser offers in a map kept per instance. Its get and set do nothing and it is
     * declared with Unit, so nothing reaches the delegate through these methods, and the map is
     * never cleared here, so it grows with each distinct triple added.
     */
    class UniqueBrowserOfferValue(delegate: KeyValueDelegate, key: String) :
        TypedValue<Unit>(delegate, key, Unit) {

        // Marks an offer as repeated once it has been added a second time with the same source
        private val offersWithSource: MutableMap<Triple<Int, Int, BrowserSource>, Boolean> = mutableMapOf()

        /**
         * Returns Unit without reading the delegate.
         */
        override fun get() {
        }

        /**
         * Discards the value, so writes through this entry have no effect.
         */
        override fun set(value: Unit) {

        }

        /**
         * Stores false the first time a triple is added and true on every later add, because
         * containsKey is checked before the write. Adding (1, 2, RATES) stores false, and adding
         * it again stores true.
         */
        fun addData(data: Triple<Int, Int, BrowserSource>) {
            offersWithSource[data] = offersWithSource.containsKey(data)
        }

        /**
         * True only for a triple added at least twice. A triple added once, or never, gives false.
         */
        fun contains(data: Triple<Int, Int, BrowserSource>): Boolean =
            offersWithSource[data] ?: false
    }

    class HotelSourceValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<HotelSource>(delegate, key) {
        /**
         * Only the List and Map results sources get a label. Suggestions, Favorites and any other
         * source give an empty string.
         */
        override fun serialize(value: HotelSource): String = when {
            value is HotelSource.Results.List -> "list"
            value is HotelSource.Results.Map -> "map"
            else -> ""
        }
    }

    class HotelReferrerValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<HotelSource>(delegate, key) {
        /**
         * There is no else, so these is-branches must cover every HotelSource subtype for the code
         * to compile. List and Map both report "results" here, while HotelSourceValue keeps them
         * apart.
         */
        override fun serialize(value: HotelSource): String = when (value) {
            is HotelSource.Results.List -> "results"
            is HotelSource.Results.Map -> "results"
            is HotelSource.Results.Suggestions -> "Suggestions"
            is HotelSource.Favorites -> "favorites"
        }
    }

    class BrowserSourceValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<BrowserSource>(delegate, key) {
        /**
         * Set only as a side effect of serialize, so reading it before the first serialize call
         * throws UninitializedPropertyAccessException.
         */
        lateinit var source: BrowserSource
        override fun serialize(value: BrowserSource): String {
            val serialized = when (value) {
                BrowserSource.REVIEWS -> "review"
                BrowserSource.BEST_OFFER -> "best_offer"
                BrowserSource.RATES -> "rates"
            }

            // Assigned after the label is computed, so source always holds the value whose label
            // was returned most recently.
            source = value
            return serialized
        }
    }

    class SelectReferrerValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<SelectSource>(delegate, key) {
        /**
         * HOTEL reports "action-button" rather than "hotel", and OFFERS reports "rates".
         */
        override fun serialize(value: SelectSource): String = when (value) {
            SelectSource.HOTEL -> "action-button"
            SelectSource.OFFERS -> "rates"
            SelectSource.REVIEW -> "review"
        }
    }

    class ShareReferrerValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<ShareReferrer>(delegate, key) {
        /**
         * Each referrer maps to the lowercase name of its screen.
         */
        override fun serialize(value: ShareReferrer): String = when (value) {
            ShareReferrer.HOTEL -> "hotel"
            ShareReferrer.BROWSER -> "browser"
        }
    }

    class FavoriteReferrerValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<FavoritesActionSource>(delegate, key) {
        /**
         * Each favorites action source maps to the lowercase name of its screen.
         */
        override fun serialize(value: FavoritesActionSource): String = when (value) {
            FavoritesActionSource.RESULTS -> "results"
            FavoritesActionSource.FAVORITES -> "favorites"
            FavoritesActionSource.HOTEL -> "hotel"
        }
    }

    class BathroomTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<Boolean?>(delegate, key) {
        /**
         * true gives "private", false gives "shared", and null gives "unknown".
         */
        override fun serialize(value: Boolean?): String =
            value?.let { if (it) "private" else "shared" } ?: "unknown"
    }

    class OrientationValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<Boolean>(delegate, key) {
        /**
         * true gives "portrait" and false gives "landscape".
         */
        override fun serialize(value: Boolean): String = if (value) {
            "portrait"
        } else {
            "landscape"
        }
    }

    class BadgesValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<List<String>>(delegate, key) {
        /**
         * The badges are joined with ", " with no brackets and no limit, unlike
         * SearchResultsTopHotelsValue, so an empty list gives an empty string.
         */
        override fun serialize(value: List<String>): String =
            value.joinToString(separator = ", ")
    }

    class BedValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<Proposal.BedType>(delegate, key) {
        /**
         * DOUBLE_AND_TWIN is reported as "any" rather than as a combined name.
         */
        override fun serialize(value: Proposal.BedType) = when (value) {
            Proposal.BedType.TWIN -> "twin"
            Proposal.BedType.DOUBLE -> "double"
            Proposal.BedType.DOUBLE_AND_TWIN -> "any"
            Proposal.BedType.UNKNOWN -> "unknown"
        }
    }

    class MealValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Proposal.MealType>(delegate, key) {
        /**
         * Meal plans become short uppercase codes, and NONE becomes "NO".
         */
        override fun serialize(value: Proposal.MealType) = when (value) {
            Proposal.MealType.BREAKFAST -> "BB"
            Proposal.MealType.HALF_BOARD -> "HB"
            Proposal.MealType.FULL_BOARD -> "FB"
            Proposal.MealType.ALL_INCLUSIVE -> "AI"
            Proposal.MealType.ULTRA_ALL_INCLUSIVE -> "UAI"
            Proposal.MealType.NONE -> "NO"
        }
    }

    /**
     * Each upsale kind maps to its lowercase name, including "none".
     */
    class UpsaleTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<UpsaleType>(delegate, key) {
        override fun serialize(value: UpsaleType): String = when (value) {
            UpsaleType.CANCELLATION -> "cancellation"
            UpsaleType.FOOD -> "food"
            UpsaleType.NONE -> "none"
        }
    }

    class PropertyTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<Extended>(delegate, key) {
        /**
         * Labels are capitalized, unlike most mappings in this object. GUEST becomes "Guesthouse",
         * BB becomes "Bed&Breakfast" and OTHER becomes "Unknown".
         */
        override fun serialize(value: Extended): String = when (value) {
            Extended.HOTEL -> "Hotel"
            Extended.RESORT -> "Resort"
            Extended.HOSTEL -> "Hostel"
            Extended.APARTMENT -> "Apartment"
            Extended.GUEST -> "Guesthouse"
            Extended.APARTHOTEL -> "Apart-hotel"
            Extended.BB -> "Bed&Breakfast"
            Extended.MOTEL -> "Motel"
            Extended.LODGE -> "Lodge"
            Extended.OTHER -> "Unknown"
            Extended.FARM -> "Farm"
            Extended.VILLA -> "Villa"
            Extended.ROOM -> "Room"
            Extended.VACATION -> "Vacation"
        }
    }

    class UnitSystemAnalyticsValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<UnitSystem>(delegate, key) {
        /**
         * METRIC is reported as "kilometers" and NON_METRIC as "miles".
         */
        override fun serialize(value: UnitSystem) = when (value) {
            UnitSystem.METRIC -> "kilometers"
            UnitSystem.NON_METRIC -> "miles"
        }
    }

    class OutdateFromTimeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<Boolean>(delegate, key) {
        /**
         * true gives "time" and false gives "deeplink".
         */
        override fun serialize(value: Boolean): String = if (value) {
            "time"
        } else {
            "deeplink"
        }
    }

    class DisplayTotalPriceValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<Boolean>(delegate, key) {
        /**
         * true gives "total" and false gives "pernight", with no separator in the second label.
         */
        override fun serialize(value: Boolean): String = if (value) {
            "total"
        } else {
            "pernight"
        }
    }

    class HighlightTypeValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<HighlightType>(delegate, key) {
        /**
         * SOLD_OUT is written as one word, "soldout".
         */
        override fun serialize(value: HighlightType): String = when(value) {
            HighlightType.DISCOUNT -> "discount"
            HighlightType.SOLD_OUT -> "soldout"
            HighlightType.MOBILE -> "mobile"
            HighlightType.PRIVATE -> "private"
            HighlightType.NONE -> "none"
        }
    }

    class OfferTypeValue(delegate: KeyValueDelegate, key: String) :
        ObjectTypedValue<RoomsAvailability>(delegate, key) {
        /**
         * LOADING is reported as "progress", and UNKNOWN is the only capitalized label, "Unknown".
         */
        override fun serialize(value: RoomsAvailability): String = when (value) {
            RoomsAvailability.HAS_ROOMS -> "available"
            RoomsAvailability.SOLD_OUT -> "soldout"
            RoomsAvailability.NO_ROOMS -> "norooms"
            RoomsAvailability.LOADING -> "progress"
            RoomsAvailability.UNKNOWN -> "Unknown"
        }
    }

    class RentalsTypeValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Hotel.RentalsType>(delegate, key) {
        /**
         * Each rentals type maps to its lowercase name.
         */
        override fun serialize(value: Hotel.RentalsType): String = when (value) {
            Hotel.RentalsType.RENTALS -> "rentals"
            Hotel.RentalsType.HOTEL -> "hotel"
            Hotel.RentalsType.MIXED -> "mixed"
        }
    }

    class SortTypeValue(delegate: KeyValueDelegate, key: String) : ObjectTypedValue<Sort.Type>(delegate, key) {
        /**
         * The outer when has no else, so it must cover every Sort.Type subtype to compile.
         * ByDistance is split further by its target: the four SingleLocation kinds listed get
         * their own labels, and any other target is reported as "distance-to-poi". ByRank reports
         * "default" and ByReviewsCount reports "popularity".
         */
        override fun serialize(value: Sort.Type): String = when(value) {
            is Sort.Type.ByDiscount -> "discount"
            is Sort.Type.ByPrice -> "price"
            is Sort.Type.ByRating -> "rating"
            is Sort.Type.ByDistance -> when (value.distanceTarget) {
                is DistanceTarget.SingleLocation.MapPoint -> "distance-to-location"
                is DistanceTarget.SingleLocation.SearchPoint -> "distance-to-point"
                is DistanceTarget.SingleLocation.CityCenter -> "distance-to-centre"
                is DistanceTarget.SingleLocation.UserLocation -> "distance-to-me"
                else -> "distance-to-poi"
            }
            is Sort.Type.ByRank -> "default"
            is Sort.Type.ByReviewsCount -> "popularity"
            is Sort.Type.ByTrendingSpeed -> "trending"
        }

    }
}
