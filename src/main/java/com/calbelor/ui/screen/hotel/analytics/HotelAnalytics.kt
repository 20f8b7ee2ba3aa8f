/*
 * Turns hotel-screen analytics events into tracking calls on a general statistics tracker and on
 * Amplitude. `sendEvent` dispatches each recognised `HotelAnalyticsEvent` to a private sender. The
 * sender builds a parameter map by reading the current values held in `HotelAnalyticsData`,
 * `AppAnalyticsData` and the optional search analytics, then tracks it, usually after wrapping
 * each key in `StatisticsParam.CustomParam`. The builders reuse each other in layers: every hotel
 * map starts from the common hotel parameters, select parameters include the opened and closed
 * maps, and frame and browser parameters include the select map. Those shared data holders must
 * already hold the hotel's values when an event is sent, because every builder reads them at call
 * time. The only state this class changes itself is the per-search set of opened hotels and the
 * Amplitude counters.
 */
package com.calbelor.ui.screen.hotel.analytics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.analytics.search.toMarketingParams
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The search dependencies are nullable. When they are null, search-common parameters fall back to
 * an empty map and hotel-open de-duplication has nothing to check against.
 */
class HotelAnalytics @Inject constructor(
    private val analyticsData: HotelAnalyticsData,
    private val appAnalyticsData: AppAnalyticsData,
    private val searchAnalyticsData: SearchAnalyticsData?,
    private val searchAnalytics: SearchAnalytics?,
    private val amplitude: AmplitudeTracker,
    private val statisticsTracker: StatisticsTracker,
    private val remoteConfigRepository: HlRemoteConfigRepository
) : Analytics {

    /**
     * The `when` has no else branch and `S` can be any `AnalyticsEvent`, so events that are not
     * one of the listed hotel subtypes are silently ignored.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is HotelAnalyticsEvent.OnHotelOpen -> {
                // This is the only branch that hands the event itself to its sender, because the
                // hotel id used for de-duplication comes from the event rather than from
                // `analyticsData`.
                sendHotelOpenEvent(event)
            }
            is HotelAnalyticsEvent.OnHotelShare -> {
                sendShareEvent()
            }
            is HotelAnalyticsEvent.OnOpenHotelScreen -> {
                sendHotelScreenOpenedEvent()
            }
            is HotelAnalyticsEvent.OnAddedToFavorite -> {
                sendAddToFavoriteClickedEvent()
            }
            is HotelAnalyticsEvent.OnRemovedFromFavorite -> {
                sendRemoveToFavoriteClickedEvent()
            }
            is HotelAnalyticsEvent.OnConfirmOpened -> {
                sendHotelConfirmOpenedEvent()
            }
            is HotelAnalyticsEvent.OnFrameOpened -> {
                sendHotelFrameOpenedEvent()
            }
            is HotelAnalyticsEvent.OnFrameClosed -> {
                sendHotelFrameClosedEvent()
            }
            is HotelAnalyticsEvent.OnBrowserHelpRequested -> {
                sendHotelBrowserHelpEvent()
            }
            is HotelAnalyticsEvent.OnExternalBrowserOpened -> {
                sendHotelExternalBrowserEvent()
            }
            is HotelAnalyticsEvent.OnCloseHotelScreen -> {
                sendHotelScreenClosedEvent()
            }
            is HotelAnalyticsEvent.OnOutOfDateBooking -> {
                sendOutdatedBookingEvent()
            }
            is HotelAnalyticsEvent.OnHotelBookingPredicted -> {
                sendHotelBookingPredictedEvent()
            }
            is HotelAnalyticsEvent.OnOffersFiltersClosed -> {
                sendOffersFiltersClosedEvent()
            }
            is HotelAnalyticsEvent.OnOffersOpened -> {
                sendOffersOpenedEvent()
            }
        }
    }

    private fun sendHotelScreenOpenedEvent() {
        // The A/B experiment values go to Amplitude before the two statistics events, so the
        // experiment context is recorded alongside the hotel-open event.
        amplitude.trackABExperiments(prepareAmplitudeHotelOpenedExperimentParams())
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelOpen,
            params = prepareAmplitudeHotelOpenedParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )

        // `toMarketingParams` is called directly on the nullable `searchAnalyticsData`, so it is
        // an extension that accepts a null receiver; the content id ties the marketing event to
        // this hotel.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ContentView,
            params = searchAnalyticsData.toMarketingParams(prepareContentId())
        )
    }

    /**
     * Like and unlike send the same parameter map and differ only in the event type.
     */
    private fun sendAddToFavoriteClickedEvent() {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelLike,
            params = prepareAmplitudeFavoriteParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
        // The user property carries whatever count `appAnalyticsData.favorites` holds at this
        // moment, so the count has to be updated before the event is sent if the new value is
        // wanted.
        amplitude.trackUserProperties(prepareAmplitudeFavoriteUserParams())
    }

    /**
     * Mirrors `sendAddToFavoriteClickedEvent`, using `HotelUnlike` with the same parameters and
     * the same favourites user property.
     */
    private fun sendRemoveToFavoriteClickedEvent() {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelUnlike,
            params = prepareAmplitudeFavoriteParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
        amplitude.trackUserProperties(prepareAmplitudeFavoriteUserParams())
    }

    /**
     * If `searchAnalyticsData` or its set is null, the check is not true, so the counter is
     * incremented on every open and nothing is recorded. For example, opening hotel 42 twice in
     * one search increments the counter once and stores 42, and the second open returns early.
     */
    private fun sendHotelOpenEvent(event: HotelAnalyticsEvent.OnHotelOpen) {
        // Each hotel is counted only once per search
        if (searchAnalyticsData?.uniqueHotelsOpens?.contains(event.hotelId) == true) {
            return
        }

        // The counter is incremented before the id is recorded; both steps run only on the first
        // open of a hotel within the search.
        amplitude.incrementUserProperty("Hotels Opens")
        searchAnalyticsData?.uniqueHotelsOpens?.addData(event.hotelId)
    }

    private fun sendShareEvent() {
        // Unlike the statistics event below, the share counter is an Amplitude user property, so
        // it accumulates per user across sessions.
        amplitude.incrementUserProperty("Hotels Shares")
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelShare,
            params = prepareAmplitudeHotelShareParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendHotelScreenClosedEvent() {
        // Sent when the hotel screen closes; its map carries engagement figures collected while
        // the screen was open, such as gallery, review and map views and the screen duration.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelClose,
            params = prepareAmplitudeHotelClosedParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendHotelConfirmOpenedEvent() {
        // Opening the confirmation step counts as a hotel select.
        amplitude.incrementUserProperty("Hotels Selects")
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelSelect,
            params = prepareAmplitudeHotelSelectParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendHotelFrameOpenedEvent() {
        // A frame open sends three things in order: a `HotelClick` event with frame and select
        // details, an increment of the clicks counter, and a marketing `BeginCheckout` event
        // carrying the hotel content id.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelClick,
            params = prepareAmplitudeFrameOpenedParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )

        amplitude.incrementUserProperty("Hotels Clicks")
        statisticsTracker.trackEvent(
            event = StatisticsEvent.BeginCheckout,
            params = searchAnalyticsData.toMarketingParams(prepareContentId())
        )
    }

    private fun sendHotelBrowserHelpEvent() {
        // Checkout feedback reuses the browser timing fields and adds the user's feedback value.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelCheckoutFeedback,
            params = prepareAmplitudeBrowserHelpParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendHotelExternalBrowserEvent() {
        // Carries the same browser fields as feedback but without the feedback value.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelCheckoutExternal,
            params = prepareAmplitudeExternalBrowserParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendHotelFrameClosedEvent() {
        // Sent when the booking frame closes, with browser and gate-loading durations in seconds.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelCheckoutClose,
            params = prepareAmplitudeFrameClosedParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendOutdatedBookingEvent() {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelOutdate,
            params = prepareAmplitudeOutdatedBookingParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendHotelBookingPredictedEvent() {
        // Building the parameter map also increments the "Hotels Predictions" counter as a side
        // effect, so each call of this sender counts one prediction.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelPrediction,
            params = prepareAmplitudeHotelBookingPredictedParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
        // A second event without parameters follows the detailed prediction event.
        statisticsTracker.trackEvent(StatisticsEvent.BookingPrediction)
    }

    private fun sendOffersFiltersClosedEvent() {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.HotelRoomsFilters,
            params = prepareAmplitudeOffersFiltersParams().mapKeys { StatisticsParam.CustomParam(it.key) }
        )
    }

    private fun sendOffersOpenedEvent() {
        // No parameters are attached; the event alone records that the deals list was opened.
        statisticsTracker.trackEvent(StatisticsEvent.HotelDealsOpen)
    }

    /**
     * Merges the search id and results, the search-common parameters and the common hotel
     * parameters. With `Map.plus`, a later map's value wins on a repeated key, so the hotel
     * parameters override matching search keys.
     */
    private fun prepareAmplitudeHotelOpenedParams(): Map<String, Any> {
        val searchId = mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Search Results" to analyticsData.searchFinished.get()
        )
        // Falls back to an empty map when `searchAnalytics` is null or returns null.
        val commonParams = searchAnalytics?.prepareAmplitudeSearchCommonParams().orEmpty()

        // Only empty strings are dropped; zero, false and other non-string values are kept. For
        // example, a hotel name of "" is removed while a position of 0 stays.
        return (searchId + commonParams + prepareCommonAmplitudeHotelOpenedParams())
            .filter { (_, value) ->
                if (value is String) {
                    value.isNotEmpty()
                } else {
                    true
                }
            }
    }

    /**
     * Adds the engagement values gathered during the screen session to the opened parameters.
     * Durations are sent as whole seconds.
     */
    private fun prepareAmplitudeHotelClosedParams(): Map<String, Any> {
        val closedParams = mapOf(
            "Hotel Head Gallery Viewed" to analyticsData.appBarGalleryOpened.get(),
            "Hotel Head Gallery Swiped" to analyticsData.appBarGallerySwipeCount.get(),
            "Hotel Room Gallery Viewed" to analyticsData.roomGalleryViewed.get(),
            "Hotel Reviews Viewed" to analyticsData.reviewsViewed.get(),
            "Hotel Reviews on BookingCom" to analyticsData.bookingReviewsViewed.get(),
            "Hotel Distance Viewed" to analyticsData.hotelDistanceViewed.get(),
            "Hotel User Reviews Viewed" to analyticsData.userReviewsViewed.get(),
            "Hotel Smart Reviews Viewed" to analyticsData.smartReviewsViewed.get(),
            "Hotel Reviews Swiped" to analyticsData.reviewsSwipeCount.get(),
            "Hotel Rates Viewed" to analyticsData.offersViewed.get(),
            "Hotel Map Viewed" to analyticsData.mapViewed.get(),
            "Hotel Routed" to analyticsData.routeViewed.get(),
            "Hotel Clicked" to analyticsData.browserViewed.get(),
            "Hotel Duration" to analyticsData.screenDuration.seconds,
            "Hotel Loaded" to analyticsData.dataLoaded.get(),
            "Hotel Upsale Usage" to analyticsData.upsaleUsage.get(),
            "Hotel Favorite" to analyticsData.actualInFavorites.get()
        )

        // "Hotel Favorite" appears in both the closed map and the common map; the common map is
        // merged last, so its value is the one sent. Both read `actualInFavorites`.
        return (prepareAmplitudeHotelOpenedParams() + closedParams + prepareCommonAmplitudeHotelOpenedParams())
            .filter { (_, value) ->
                if (value is String) {
                    value.isNotEmpty()
                } else {
                    true
                }
            }
    }

    /**
     * Holds a single experiment value from remote config, sent as an Amplitude A/B experiment
     * rather than as event parameters.
     */
    private fun prepareAmplitudeHotelOpenedExperimentParams(): Map<String, Long> {
        return mapOf(
            "Avuxi Scores Lowest Rating" to remoteConfigRepository.abAvuxiLowestRating()
        )
    }

    /**
     * "Like Referrer" is fixed to "hotel", which labels these likes as made from the hotel screen.
     */
    private fun prepareAmplitudeFavoriteParams(): Map<String, Any> {
        val favoriteParams = mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Search Results" to analyticsData.searchFinished.get(),
            "Like Referrer" to "hotel"
        )

        return (favoriteParams + prepareCommonAmplitudeHotelOpenedParams())
            .filter { (_, value) ->
                if (value is String) {
                    value.isNotEmpty()
                } else {
                    true
                }
            }
    }

    private fun prepareAmplitudeHotelShareParams(): Map<String, Any> {
        // "Hotel ID" and "Hotel Day Price" are also present in the common map merged below, which
        // overrides them; both read the same fields.
        val shareParams = mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Search Results" to analyticsData.searchFinished.get(),
            "Hotel ID" to analyticsData.hotelId.get(),
            "Hotel Day Price" to analyticsData.minOfferPricePerDay.get(),
            "Sharing Shortcut" to analyticsData.sharingShortcut.get(),
            "Sharing Menu" to prepareSharingMenuParameter(analyticsData.shareCustomMenuValue.get()),
            "Sharing Type" to analyticsData.shareTypeValue.get(),
            "Sharing Referrer" to analyticsData.shareReferrerValue.get()
        )

        return (shareParams + prepareCommonAmplitudeHotelOpenedParams())
            .filter { (_, value) ->
                if (value is String) {
                    value.isNotEmpty()
                } else {
                    true
                }
            }
    }

    /**
     * Combines the clicked room and gate, the opened and closed maps, and the select-common map.
     * "Hotel Clicked" and "Hotel Duration" are then removed, so a select event never carries the
     * screen's click flag or duration. The opened map is also contained in the closed map, so its
     * keys end up present once.
     */
    private fun prepareAmplitudeHotelSelectParams(): Map<String, Any> {
        val mapHotelSelect = mapOf(
            "Room ID" to analyticsData.clickRoomId.get(),
            "Gate ID" to analyticsData.clickGateId.get(),
            "Gate Name" to analyticsData.clickGateName.get()
        )

        return (mapHotelSelect + prepareAmplitudeHotelOpenedParams() + prepareAmplitudeHotelClosedParams() + prepareAmplitudeSelectCommonParams()).minus(
            arrayOf(
                "Hotel Clicked",
                "Hotel Duration"
            )
        ).filter { (_, value) ->
            if (value is String) {
                value.isNotEmpty()
            } else {
                true
            }
        }
    }

    /**
     * "Click Repeat" is true when the (room id, gate id, referrer source) triple is already in
     * `clickRepeat`. For example, clicking the same room and gate again from the same source sends
     * true.
     */
    private fun prepareAmplitudeFrameOpenedParams(): Map<String, Any> {
        val frameParams = mapOf(
            "Click Referrer" to analyticsData.clickReferrer.get(),
            "Click Repeat" to analyticsData.clickRepeat.contains(
                Triple(
                    analyticsData.clickRoomId.get(),
                    analyticsData.clickGateId.get(),
                    analyticsData.clickReferrer.source
                )
            )
        )

        // The select map is merged after the frame keys, and its keys do not overlap with "Click
        // Referrer" or "Click Repeat". No empty-string filter is applied to the frame keys at this
        // level.
        return frameParams + prepareAmplitudeHotelSelectParams()
    }

    private fun prepareAmplitudeFrameClosedParams(): Map<String, Any> {
        // Both durations are read as whole seconds.
        val frameParams = mapOf(
            "Browser Duration" to analyticsData.clickDuration.seconds,
            "Browser Loaded" to analyticsData.clickLoaded.get(),
            "Browser URI" to analyticsData.clickUri.get(),
            "Gate Loading Duration" to analyticsData.gateLoadingDuration.seconds
        )

        // The frame-opened map, which includes the select map, supplies the room, gate and hotel
        // context.
        return (frameParams + prepareAmplitudeFrameOpenedParams())
            .filter { (_, value) ->
                if (value is String) {
                    value.isNotEmpty()
                } else {
                    true
                }
            }
    }

    /**
     * Built the same way as the frame-closed parameters, but with "Feedback" in place of the gate
     * loading duration.
     */
    private fun prepareAmplitudeBrowserHelpParams(): Map<String, Any> {
        val browserParams = mapOf(
            "Browser Duration" to analyticsData.clickDuration.seconds,
            "Browser Loaded" to analyticsData.clickLoaded.get(),
            "Browser URI" to analyticsData.clickUri.get(),
            "Feedback" to analyticsData.browserFeedback.get()
        )

        return (browserParams + prepareAmplitudeFrameOpenedParams())
            .filter { (_, value) ->
                if (value is String) {
                    value.isNotEmpty()
                } else {
                    true
                }
            }
    }

    /**
     * Sends only browser duration, load state and URI on top of the frame-opened context.
     */
    private fun prepareAmplitudeExternalBrowserParams(): Map<String, Any> {
        val browserParams = mapOf(
            "Browser Duration" to analyticsData.clickDuration.seconds,
            "Browser Loaded" to analyticsData.clickLoaded.get(),
            "Browser URI" to analyticsData.clickUri.get()
        )

        return (browserParams + prepareAmplitudeFrameOpenedParams())
            .filter { (_, value) ->
                if (value is String) {
                    value.isNotEmpty()
                } else {
                    true
                }
            }
    }

    /**
     * The key is prefixed only when the app prefix is set. For example, a prefix of "Lite" gives
     * "Lite Hotels Favorites"; otherwise the key is "Hotels Favorites".
     */
    private fun prepareAmplitudeFavoriteUserParams(): Map<String, Int> {
        val userParams = mutableMapOf<String, Int>()
        val appPrefix = appAnalyticsData.appPrefix

        if (appPrefix.isSet) {
            userParams[appPrefix.get() + " Hotels Favorites"] =
                appAnalyticsData.favorites.get()
        } else {
            userParams["Hotels Favorites"] = appAnalyticsData.favorites.get()
        }
        return userParams
    }

    /**
     * This is the base hotel description shared by nearly every event. It is not filtered itself;
     * the callers that merge it remove empty strings. The last entries come from app-level data:
     * screen orientation and split view.
     */
    private fun prepareCommonAmplitudeHotelOpenedParams(): Map<String, Any> {
        return mapOf(
            "Hotel ID" to analyticsData.hotelId.get(),
            "Hotel Name" to analyticsData.hotelName.get(),
            "Hotel City ID" to analyticsData.cityId.get(),
            "Hotel City Name" to analyticsData.cityName.get(),
            "Hotel Country ID" to analyticsData.countryId.get(),
            "Hotel Country Name" to analyticsData.countryName.get(),
            "Hotel District ID" to analyticsData.districtId.get(),
            "Hotel Referrer" to analyticsData.referrer.get(),
            "Hotel View" to analyticsData.sourceView.get(),
            "Hotel Sort" to analyticsData.sortType.get(),
            "Hotel Position" to analyticsData.position.get(),
            "Hotel Favorite" to analyticsData.actualInFavorites.get(),
            "Hotel Gate Name" to analyticsData.bestOfferGateName.get(),
            "Hotel Offer Price" to analyticsData.minOfferPriceUsd.get(),
            "Hotel Partners" to analyticsData.partnersCount.get(),
            "Hotel Offers" to analyticsData.offersCount.get(),
            "Hotel Any Room Photos" to analyticsData.anyRoomHasPhotos.get(),
            "Hotel Best Price Photos" to analyticsData.bestOfferRoomHasPhotos.get(),
            "Hotel Smart Reviews" to analyticsData.hasSmartReviews.get(),
            "Hotel Photos Before" to analyticsData.photosCountViewedBefore.get(),
            "Hotel Rank" to analyticsData.rank.get(),
            "Hotel Bookings" to analyticsData.bookingsAmount.get(),
            "Hotel Type" to analyticsData.hotelType.get(),
            "Hotel Rentals" to analyticsData.rentalsType.get(),
            "Hotel Offer Type" to analyticsData.offerType.get(),
            "Hotel Highlighted" to analyticsData.priceHighlighted.get(),
            "Hotel Discount" to analyticsData.hasDiscount.get(),
            "Hotel All Badges" to analyticsData.badges.get(),
            "Hotel Results Badges" to analyticsData.resultsBadges.get(),
            "Hotel Results Badges Count" to analyticsData.resultsBadgesCount.get(),
            "Hotel Stars" to analyticsData.stars.get(),
            "Hotel Rating" to analyticsData.rating.get(),
            "Hotel Labels" to analyticsData.bestOfferLabelsCount.get(),
            "Hotel Day Price" to analyticsData.minOfferPricePerDay.get(),
            "Hotel Upsale" to analyticsData.upsaleShowed.get(),
            "Hotel Upsale Type" to analyticsData.upsaleType.get(),
            "Hotel Upsale Food" to analyticsData.upsaleFood.get(),
            "Hotel Upsale Amount" to analyticsData.upsaleAmount.get(),
            "Hotel Amenities" to analyticsData.amenitiesCount.get(),
            "Hotel Photos" to analyticsData.photosCount.get(),
            "Hotel Reviews" to analyticsData.reviewsCount.get(),
            "Orientation" to appAnalyticsData.screenOrientation.get(),
            "SplitView" to appAnalyticsData.splitView.get(),
            "Hotel Banner" to analyticsData.hotelBanner.get()
        )
    }

    /**
     * Describes the chosen offer and how it differs from alternatives (the "Diff" keys), with
     * empty strings removed before it is merged into larger maps.
     */
    private fun prepareAmplitudeSelectCommonParams(): Map<String, Any> {
        val mapSelectCommon = mapOf(
            "Select Referrer" to analyticsData.selectReferrer.get(),
            "Select Lowest Price" to analyticsData.selectLowestPrice.get(),
            "Select Upsale" to analyticsData.selectUpsale.get(),
            "Select Upsale Bed" to analyticsData.selectUpsaleBed.get(),
            "Select Private Fare" to analyticsData.selectPrivateFare.get(),
            "Select Offer Price" to analyticsData.selectOfferPrice.get(),
            "Select Day Price" to analyticsData.selectDayPrice.get(),
            "Select Room Type" to analyticsData.selectRoomType.get(),
            "Select Labels" to analyticsData.selectLabels.get(),
            "Select Bank Card" to analyticsData.selectBankCard.get(),
            "Select Pay Now" to analyticsData.selectPayNow.get(),
            "Select Pay Later" to analyticsData.selectPayLater.get(),
            "Select Cancellation" to analyticsData.selectCancellation.get(),
            "Select Bathroom" to analyticsData.selectBathroom.get(),
            "Select Food" to analyticsData.selectFood.get(),
            "Select Bed" to analyticsData.selectBed.get(),
            "Select View" to analyticsData.selectView.get(),
            "Select Smoking" to analyticsData.selectSmoking.get(),
            "Select Last Room" to analyticsData.selectLastRoom.get(),
            "Select Included Taxes" to analyticsData.selectIncludedTaxes.get(),
            "Select Excluded Taxes" to analyticsData.selectExcludedTaxes.get(),
            "Select Diff Food" to analyticsData.selectDiffFood.get(),
            "Select Diff Food Actual" to analyticsData.selectDiffFoodActual.get(),
            "Select Diff Cancellation" to analyticsData.selectDiffCancellation.get(),
            "Select Diff View" to analyticsData.selectDiffView.get(),
            "Select Diff Beds" to analyticsData.selectDiffBeds.get()
        )

        return mapSelectCommon.filter { (_, value) ->
            if (value is String) {
                value.isNotEmpty()
            } else {
                true
            }
        }
    }

    /**
     * Both durations are stored in milliseconds and converted to minutes by truncation, so 150000
     * ms gives 2. This map is returned without the empty-string filter.
     */
    private fun prepareAmplitudeOutdatedBookingParams(): Map<String, Any> {
        return mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Hotel ID" to analyticsData.hotelId.get(),
            "Gate ID" to analyticsData.clickGateId.get(),
            "Offer ID" to analyticsData.outdateRoomId.get(),
            "Outdate Type" to analyticsData.outdateFromTime.get(),
            "Outdate Duration" to TimeUnit.MILLISECONDS.toMinutes(analyticsData.outdateTimeAmount.get().toLong()),
            "Outdate Results Duration" to TimeUnit.MILLISECONDS.toMinutes(
                analyticsData.outdateTimeFromSearch.get().toLong()
            )
        )
    }

    /**
     * Entries are added with `putAll`, so each later map overwrites keys from earlier ones.
     */
    private fun prepareAmplitudeHotelBookingPredictedParams(): Map<String, Any> {
        val predictedParams = mutableMapOf<String, Any>()
        // Incrementing here means merely building these parameters counts as a prediction.
        amplitude.incrementUserProperty("Hotels Predictions")

        // This runs before the hotel and select maps are added.
        predictedParams.putAll(searchAnalytics?.prepareAmplitudeSearchCommonParams().orEmpty())
        predictedParams.putAll(prepareCommonAmplitudeHotelOpenedParams())
        predictedParams.putAll(prepareAmplitudeHotelClosedParams())
        predictedParams.putAll(prepareAmplitudeSelectCommonParams())
        // The search-common parameters are added a second time, after the hotel, closed and select
        // maps, so on any key conflict the search values win.
        predictedParams.putAll(searchAnalytics?.prepareAmplitudeSearchCommonParams().orEmpty())
        // The explicit click fields go in last and take precedence. "Prediction URI" carries the
        // click URI under its own key, and "Click Repeat" uses the same triple check as the
        // frame-opened parameters.
        predictedParams.putAll(
            mapOf(
                "Browser Duration" to analyticsData.clickDuration.seconds,
                "Prediction URI" to analyticsData.clickUri.get(),
                "Room ID" to analyticsData.clickRoomId.get(),
                "Gate ID" to analyticsData.clickGateId.get(),
                "Gate Name" to analyticsData.clickGateName.get(),
                "Click Referrer" to analyticsData.clickReferrer.get(),
                "Click Repeat" to analyticsData.clickRepeat.contains(
                    Triple(
                        analyticsData.clickRoomId.get(),
                        analyticsData.clickGateId.get(),
                        analyticsData.clickReferrer.source
                    )
                )
            )
        )

        // The top-level map is not passed through the empty-string filter, although the closed and
        // select maps it contains were already filtered.
        return predictedParams
    }

    private fun prepareAmplitudeOffersFiltersParams(): Map<String, Any> {
        // A mutable map is used so that the optional "View All" key can be added afterwards.
        val filtersParams = mutableMapOf(
            "Filter Food" to analyticsData.offersFilterFood.get(),
            "Filter Cancellation" to analyticsData.offersFilterCancellation.get(),
            "Filter Pay Now" to analyticsData.offersFilterPayNow.get(),
            "Filter Pay Later" to analyticsData.offersFilterPayLater.get(),
            "Filter Double" to analyticsData.offersFilterBedTypeDouble.get(),
            "Filter Twin" to analyticsData.offersFilterBedTypeTwin.get(),
            "Filter Group" to analyticsData.offersFilterGroup.get()
        )

        // "Filter View All" is sent only when that option is available, so its absence is
        // distinguishable from a false value.
        if (analyticsData.offersFilterViewAllAvailable.get()) {
            filtersParams["Filter View All"] = analyticsData.offersFilterViewAll.get()
        }

        return filtersParams.filter { (_, value) ->
            if (value is String) {
                value.isNotEmpty()
            } else {
                true
            }
        }
    }

    /**
     * For example, hotel id 42 gives "hotel_id:42", which both marketing events use as their
     * content id.
     */
    private fun prepareContentId() = "hotel_id:${analyticsData.hotelId.get()}"

    /**
     * A custom share menu is reported as "custom" and the platform share sheet as "system".
     */
    private fun prepareSharingMenuParameter(customMenu: Boolean): String {
        return if (customMenu) "custom" else "system"
    }
}
