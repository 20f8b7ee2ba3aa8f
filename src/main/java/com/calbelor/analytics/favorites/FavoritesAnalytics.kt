/*
 * Turns a favorite toggle event into analytics calls. sendEvent routes a
 * FavoritesStateSwitchedEvent to a handler that builds one flat map of hotel, offer and app
 * properties. That map goes to the statistics tracker as a like or unlike event, and then the
 * Amplitude tracker gets an updated favorites-count user property. Enum-like hotel facts pass
 * through AnalyticsValues wrappers that share one MapDelegate and are read back before the map is
 * built.
 */
package com.calbelor.analytics.favorites

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.AnalyticsValues
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.labelsSize
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import io.pritavia.typedvalue.delegate.MapDelegate
import javax.inject.Inject

/**
 * Holds no state of its own; every value sent comes from the event or from appAnalyticsData at
 * call time.
 */
class FavoritesAnalytics @Inject constructor(
    private val amplitude: AmplitudeTracker,
    private val statisticsTracker: StatisticsTracker,
    private val appAnalyticsData: AppAnalyticsData
) : Analytics {

    /**
     * Only FavoritesStateSwitchedEvent is handled; any other event type falls through the when and
     * sends nothing.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is FavoritesStateSwitchedEvent -> sendFavoriteStateSwitchedEvent(event)
        }
    }

    private fun sendFavoriteStateSwitchedEvent(event: FavoritesStateSwitchedEvent) {
        val params = prepareAmplitudeFavoriteParams(event)
        // isFavorite picks HotelLike or HotelUnlike; the same parameter map is sent either way,
        // with each string key wrapped as a custom param.
        statisticsTracker.trackEvent(
            if (event.isFavorite) StatisticsEvent.HotelLike else StatisticsEvent.HotelUnlike,
            params.mapKeys { StatisticsParam.CustomParam(it.key) }
        )
        // The count comes from appAnalyticsData when this runs, not from this event.
        amplitude.trackUserProperties(prepareAmplitudeFavoriteUserParams())
    }

    /**
     * Missing data falls back to defaults: district ID 0 for an empty district list, rank 0 when
     * null, and price 0 with an empty gate name when there is no minPriceOffer. Day price is offer
     * price over nightsCount, e.g. 300 over 3 nights gives 100, or 0 without an offer or search
     * params. The final filter drops empty strings, so a missing gate name removes that key.
     */
    private fun prepareAmplitudeFavoriteParams(event: FavoritesStateSwitchedEvent): Map<String, Any> {
        val hotel = event.hotel
        // All six wrappers below share this delegate, each under its own key name.
        val delegate = MapDelegate()
        // Each wrapper gets setData before its get() is read in the map below.
        val referrer = AnalyticsValues.FavoriteReferrerValue(delegate, "REFERRER").apply { setData(event.source) }
        val propertyType = AnalyticsValues.PropertyTypeValue(delegate, "PROPERTY_TYPE").apply { setData(hotel.hotel.extendedPropertyType) }
        val rentalsType = AnalyticsValues.RentalsTypeValue(delegate, "RENTALS_TYPE").apply { setData(hotel.hotel.rentalsType) }
        val offerType = AnalyticsValues.OfferTypeValue(delegate, "OFFER_TYPE").apply { setData(hotel.roomsAvailability) }
        val highlightType = AnalyticsValues.HighlightTypeValue(delegate, "HIGHLIGHT_TYPE").apply { setData(hotel.priceHighlightType()) }
        val badges = AnalyticsValues.BadgesValue(delegate, "BADGES").apply { setData(hotel.badges.map { it.code }) }
        // Partners counts distinct gate IDs, so offers from gates 1, 1 and 2 give Partners 2 but
        // Offers 3. Smart Reviews needs both trustYou present and a nonzero rating.
        return mapOf(
            "Like Referrer" to referrer.get(),
            "Hotel ID" to hotel.hotel.id,
            "Hotel Name" to hotel.hotel.name,
            "Hotel City ID" to hotel.hotel.city.id,
            "Hotel City Name" to hotel.hotel.city.name,
            "Hotel Country ID" to hotel.hotel.city.countryId,
            "Hotel Country Name" to hotel.hotel.city.countryName,
            "Hotel District ID" to (hotel.hotel.districts.firstOrNull() ?: 0),
            "Hotel Position" to event.positionInList,
            "Hotel Favorite" to event.isFavorite,
            "Hotel Gate Name" to hotel.minPriceOffer?.gate?.name.orEmpty(),
            "Hotel Offer Price" to (hotel.minPriceOffer?.priceInUsd ?: 0),
            "Hotel Partners" to hotel.offers.distinctBy { it.gate.id }.size,
            "Hotel Offers" to hotel.offers.size,
            "Hotel Any Room Photos" to hotel.offers.any { hotel.hotel.roomPhotoIds(it).isNotEmpty() },
            "Hotel Best Price Photos" to (hotel.minPriceOffer?.let { hotel.hotel.roomPhotoIds(it).isNotEmpty() } ?: false),
            "Hotel Smart Reviews" to (hotel.hotel.trustYou != null && hotel.hotel.rating != 0),
            "Hotel Rank" to (hotel.hotelRank ?: 0),
            "Hotel Bookings" to hotel.hotel.popularity2,
            "Hotel Type" to propertyType.get(),
            "Hotel Rentals" to rentalsType.get(),
            "Hotel Offer Type" to offerType.get(),
            "Hotel Highlighted" to highlightType.get(),
            "Hotel Discount" to (hotel.minPriceOffer?.hasValidDiscount() ?: false),
            "Hotel Results Badges" to badges.get(),
            "Hotel Results Badges Count" to hotel.searchCardBadges.size,
            "Hotel Stars" to hotel.hotel.stars,
            "Hotel Rating" to hotel.hotel.rating,
            "Hotel Labels" to hotel.minPriceOffer?.options.labelsSize(),
            "Hotel Day Price" to (hotel.minPriceOffer?.let { offer -> event.searchParams?.let { offer.price / it.calendarData.nightsCount } } ?: 0),
            "Hotel Amenities" to (hotel.hotel.amenitiesV2.hotelAmenities.size + hotel.hotel.amenitiesV2.roomAmenities.size),
            "Hotel Photos" to hotel.hotel.photoIds.size,
            "Orientation" to appAnalyticsData.screenOrientation,
            "SplitView" to appAnalyticsData.splitView.get()
        ).filter { it.value !is String || (it.value as String).isNotEmpty() } // drop empty strings
    }

    /**
     * The one key takes the app prefix when it is set, e.g. prefix X gives "X Hotels Favorites",
     * otherwise plain "Hotels Favorites".
     */
    private fun prepareAmplitudeFavoriteUserParams(): Map<String, Int> {
        val appPrefix = appAnalyticsData.appPrefix
        return mapOf(
            (if (appPrefix.isSet()) "${appPrefix.get()} Hotels Favorites" else "Hotels Favorites") to appAnalyticsData.favorites.get()
        )
    }

    /**
     * The order of the checks sets priority: a valid discount beats a special offer, and either
     * beats sold-out. A special offer whose highlight is neither MOBILE nor PRIVATE yields NONE
     * before the sold-out check, so a sold-out hotel with such an offer reports NONE.
     */
    private fun GodHotel.priceHighlightType(): Constants.HighlightType =
        when {
            // Comparing with true treats a null minPriceOffer as no discount.
            minPriceOffer?.hasValidDiscount() == true -> Constants.HighlightType.DISCOUNT
            minPriceOffer?.hasSpecialOffer() == true -> when (minPriceOffer?.highlight) {
                SearchResultResponse.Highlight.MOBILE -> Constants.HighlightType.MOBILE
                SearchResultResponse.Highlight.PRIVATE -> Constants.HighlightType.PRIVATE
                else -> Constants.HighlightType.NONE
            }
            // Reached only when there is no best offer or it has neither a valid discount nor a
            // special offer.
            roomsAvailability == RoomsAvailability.SOLD_OUT -> Constants.HighlightType.SOLD_OUT
            else -> Constants.HighlightType.NONE
        }
}
