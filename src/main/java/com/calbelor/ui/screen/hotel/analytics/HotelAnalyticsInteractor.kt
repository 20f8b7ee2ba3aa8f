/*
 * Collects hotel-screen analytics into one shared HotelAnalyticsData holder and emits an
 * open-screen event once hotel info, filtered offers and search params have all arrived.
 * Subscribing to analyticsEvents starts a zip pipeline that fills the holder and pushes the event
 * into a relay. The remaining fill methods are driven by user actions: opening a partner browser,
 * showing the best offer, hitting an outdated offer, toggling the upsale and closing the screen.
 * They overwrite fields in that same holder. The dataLoaded flag in the holder lets only the first
 * zipped result through as an event.
 */
package com.calbelor.ui.screen.hotel.analytics

import cyvatix.common.di.scope.FeatureScope

import com.calbelor.analytics.Constants
import com.calbelor.analytics.favorites.FavoritesActionSource
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.sdk.kotlin.upsaleOfferWithAnotherBed
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterMealOrRefundable
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.option.labelsSize
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

import timber.log.Timber

import javax.inject.Inject

/**
 * Subscriptions registered with keepUntilDestroy are held by the delegated
 * CompositeDisposableComponent.Impl, and resetCompositeDisposable disposes all of them at once.
 */
@FeatureScope
class HotelAnalyticsInteractor @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val analyticsData: HotelAnalyticsData,
    private val favoritesRepository: FavoritesRepository,
    private val filtersRepository: FiltersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    private val rxSchedulers: RxSchedulers,
    private val searchAnalyticsData: SearchAnalyticsData,
    private val searchRepository: SearchRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * A PublishRelay never emits errors or completion and does not replay, so any event accepted
     * before a subscriber attaches is lost.
     */
    private val analyticsEventsStream: PublishRelay<HotelAnalyticsEvent> = PublishRelay.create()

    /**
     * Each subscription calls observeAnalyticsEvents again, which starts one more loading pipeline
     * feeding this relay.
     */
    fun analyticsEvents(): Observable<HotelAnalyticsEvent> =
        analyticsEventsStream
            .doOnSubscribe { observeAnalyticsEvents() }

    /**
     * The old pipeline must be disposed before the new one starts, because resetting afterwards
     * would also dispose the fresh subscription.
     */
    fun restart() {
        resetCompositeDisposable()
        observeAnalyticsEvents()
    }

    /**
     * Closes the duration timer started in fillAnalyticsData and re-reads the favorite state,
     * which may have changed while the screen was open.
     */
    fun fillOnCloseData() {
        analyticsData.screenDuration.trackEnd()
        analyticsData.actualInFavorites.set(favoritesRepository.isFavorite(initialData.hotelId))
    }

    /**
     * Waits for the first combined emission whose offers contain the room sold by the given gate,
     * then records click and selection fields for that proposal. If the streams complete before
     * such an offer appears, firstOrError fails the Single with NoSuchElementException.
     */
    fun fillBrowserData(source: BrowserSource, roomId: Int, gateId: Int): Single<Unit> {
        val offersObservable = hotelOffersRepository.hotelDataWithAllOffers
        val searchObservable = hotelOffersRepository.searchParams.toObservable()

        // The offer is the one of this room sold by this gate
        return Observables.combineLatest(offersObservable, searchObservable)
            .filter { (data, _) -> data.offers.any { it.roomId == roomId && it.gate.id == gateId } }
            .firstOrError()
            .map { (hotel, search) ->
                val proposal = hotel.offers.first { it.roomId == roomId && it.gate.id == gateId }
                analyticsData.clickRoomId.set(proposal.roomId)
                analyticsData.clickGateId.set(proposal.gate.id)
                analyticsData.clickGateName.set(proposal.gate.name)
                analyticsData.clickReferrer.setData(source)
                // Unlike the set calls, addData appends, so repeated clicks on the same room, gate
                // and source accumulate here.
                analyticsData.clickRepeat.addData(Triple(proposal.roomId, proposal.gate.id, source))
                analyticsData.selectReferrer.setData(
                    when (source) {
                        BrowserSource.BEST_OFFER -> SelectSource.HOTEL
                        BrowserSource.RATES -> SelectSource.OFFERS
                        BrowserSource.REVIEWS -> SelectSource.REVIEW
                    }
                )
                // These flags use ==, so they depend on how Proposal defines equality against the
                // cheapest offer and the two upsale candidates.
                analyticsData.selectLowestPrice.set(proposal == hotel.minPriceOffer)
                analyticsData.selectUpsale.set(proposal == hotel.upsaleOfferWithBetterMealOrRefundable())
                analyticsData.selectUpsaleBed.set(proposal == hotel.upsaleOfferWithAnotherBed(search.guestsData.adults))
                analyticsData.selectPrivateFare.set(proposal.hasSpecialOffer())
                analyticsData.selectOfferPrice.set(proposal.priceInUsd.toInt())
                // Price per night is the total divided by the night count, for example 300.0 USD
                // over 3 nights gives 100.
                analyticsData.selectDayPrice.set((proposal.priceInUsd / search.calendarData.nightsCount).toInt())
                analyticsData.selectRoomType.set(proposal.name)
                analyticsData.selectLabels.set(proposal.options.labelsSize())
                analyticsData.selectBankCard.set(proposal.options.cardNotRequired.not())
                analyticsData.selectPayNow.set(proposal.options.payNow)
                analyticsData.selectPayLater.set(proposal.options.payLater)
                analyticsData.selectCancellation.set(proposal.options.refundable)
                analyticsData.selectBathroom.setData(proposal.options.privateBathroom)
                analyticsData.selectFood.setData(proposal.options.mealType)
                analyticsData.selectBed.setData(proposal.options.bedType)
                analyticsData.selectView.set(proposal.options.view.isNotEmpty())
                analyticsData.selectSmoking.set(proposal.options.smoking)
                // Set true for any non-zero availability count.
                analyticsData.selectLastRoom.set(proposal.options.available != 0)
                analyticsData.selectIncludedTaxes.set(proposal.taxes.any { it.excluded.not() })
                analyticsData.selectExcludedTaxes.set(proposal.taxes.any { it.excluded })
                // Without a cheapest offer the diff fields are left untouched, keeping whatever
                // values they held before.
                hotel.minPriceOffer?.let { minPriceOffer ->
                    analyticsData.selectDiffFood.set(minPriceOffer.options.mealType != proposal.options.mealType)
                    // A positive result means the chosen meal type ranks above the cheapest
                    // offer's meal type; zero means they match.
                    analyticsData.selectDiffFoodActual.set(proposal.options.mealType.rank - minPriceOffer.options.mealType.rank)
                    analyticsData.selectDiffCancellation.set(minPriceOffer.options.payNow != proposal.options.payNow)
                    analyticsData.selectDiffView.set(minPriceOffer.options.view != proposal.options.view)
                    analyticsData.selectDiffBeds.set(minPriceOffer.options.bedType != proposal.options.bedType)
                }
            }
    }

    /**
     * searchFinished is false only while the model is still the initial one. The upsale fields are
     * filled from the first meal-type upsale item of a final model. In every other case they are
     * reset to not shown, 0.0, NONE and no meal, so stale values do not remain.
     */
    fun fillBestOfferData(bestOfferModel: BestOfferModel) {
        analyticsData.searchFinished.set(bestOfferModel !is BestOfferModel.BestOfferInitial)
        if (bestOfferModel is BestOfferModel.BestOfferFinal && bestOfferModel.upsaleModel.items.any { it is UpsaleModel.MealTypeUpsaleModel }) {
            val upsaleItem = bestOfferModel.upsaleModel.items.filterIsInstance<UpsaleModel.MealTypeUpsaleModel>().first()
            analyticsData.upsaleShowed.set(true)
            analyticsData.upsaleAmount.set(upsaleItem.extraPricePercent)
            analyticsData.upsaleType.setData(
                when {
                    // A refundable upsale counts as a cancellation upsale, even when it also
                    // carries a meal type.
                    upsaleItem.refundable -> Constants.UpsaleType.CANCELLATION
                    else -> Constants.UpsaleType.FOOD
                }
            )
            analyticsData.upsaleFood.setData(upsaleItem.mealType)
        } else {
            analyticsData.upsaleShowed.set(false)
            analyticsData.upsaleAmount.set(0.0)
            analyticsData.upsaleType.setData(Constants.UpsaleType.NONE)
            analyticsData.upsaleFood.setData(Proposal.MealType.NONE)
        }
    }

    /**
     * The flag is only ever set to true here and is never cleared by this class.
     */
    fun trackSwitchUpsaleState() {
        analyticsData.upsaleUsage.set(true)
    }

    /**
     * Records two durations measured from the current clock. For example, with a search at 1000, a
     * timeout of 500 and a current time of 2000, the time from search is 1000 and the time past
     * expiry is 500. clickGateId is shared with fillBrowserData, so whichever call runs last wins.
     */
    fun fillOutdateOfferData(
        roomId: Int,
        gateId: Int,
        searchTimeStamp: Long,
        expirationTimeout: Int,
        outdateTypeTime: Boolean
    ) {
        analyticsData.outdateRoomId.set(roomId)
        analyticsData.clickGateId.set(gateId)
        analyticsData.outdateFromTime.setData(outdateTypeTime)
        analyticsData.outdateTimeFromSearch.set(System.currentTimeMillis() - searchTimeStamp)
        analyticsData.outdateTimeAmount.set(System.currentTimeMillis() - (searchTimeStamp + expirationTimeout))
    }

    /**
     * The work runs on the io scheduler. An error is logged at warning level and ends this
     * pipeline; it does not reach the relay.
     */
    private fun observeAnalyticsEvents() {
        dataLoadedObservable()
            .subscribeOn(rxSchedulers.io())
            .subscribe(analyticsEventsStream::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * zip pairs emissions by index, and skip(1) drops the first hotelInfo emission, so the second
     * info is matched with the first offers and the first search params. The zipper, and so
     * fillAnalyticsData, runs before the filter, which means the holder is refilled on every
     * zipped tuple. Only while dataLoaded is false does an event pass; toggle then flips the flag,
     * blocking later events, including those after restart.
     */
    private fun dataLoadedObservable(): Observable<HotelAnalyticsEvent> = Observables
        .zip(
            hotelInfoRepository.hotelInfo.skip(1),
            hotelOffersRepository.hotelDataWithFilteredOffers,
            hotelOffersRepository.searchParams.toObservable(),
            { info, offers, search -> fillAnalyticsData(search, info.hotel, offers) }
        )
        .filter { !analyticsData.dataLoaded.get() }
        .doOnNext { analyticsData.dataLoaded.toggle() }

    @Suppress("LongMethod")
    private fun fillAnalyticsData(searchParams: SearchParams, info: Hotel, hotelData: GodHotel): HotelAnalyticsEvent {
        val offers = hotelData.offers
        val minOffer = hotelData.minPriceOffer
        // Badges come from the offers data unless that list is empty, in which case the hotel info
        // badges are used.
        val badges = hotelData.badges.ifEmpty { null } ?: info.badges

        // Search analytics apply only when the hotel is opened from the results of the same search
        val searchInfo = (searchRepository.searchStream.value as? Search.Results)?.searchInfo
        val searchData = searchAnalyticsData.takeIf {
            initialData.source is HotelSource.Results && it.searchId.get() == searchInfo?.searchId
        }

        analyticsData.apply {
            // The timer restarts whenever this method runs, and fillOnCloseData ends it.
            screenDuration.trackStart()

            searchFinished.set(searchData?.searchFinished?.get() ?: true)
            hotelId.set(info.id.toString())
            cityId.set(info.city.id.toString())
            countryId.set(info.city.countryId.toString())
            // Names fall back in order: the hotel's Latin name if it is non-empty, then the
            // destination's Latin name, then an empty string.
            cityName.set(info.city.latinName.takeIf(String::isNotEmpty) ?: searchParams.destinationData.latinCityName ?: "")
            countryName.set(
                info.city.latinCountryName.takeIf(String::isNotEmpty) ?: searchParams.destinationData.latinCountry ?: ""
            )
            districtId.set(info.districts.firstOrNull()?.id ?: 0)

            referrer.setData(initialData.source)
            sourceView.setData(initialData.source)

            // When no sort is set, sortType keeps its previous value.
            filtersRepository.sort?.let { sortType.setData(it.type) }
            position.set(initialData.position)
            rank.set(hotelData.hotelRank ?: 0)

            bookingsAmount.set(info.popularity2)
            hotelType.setData(info.extendedPropertyType)
            rentalsType.setData(info.rentalsType)
            offerType.setData(hotelData.roomsAvailability)
            priceHighlighted.setData(hotelData.priceHighlightType())
            hasDiscount.set(minOffer?.hasValidDiscount() ?: false)

            hotelName.set(info.latinName.takeIf(String::isNotEmpty) ?: info.name)
            favoriteReferrer.setData(FavoritesActionSource.HOTEL)
            this.badges.setData(badges.map { it.code })
            resultsBadges.setData(hotelData.searchCardBadges.map { it.code })
            resultsBadgesCount.set(hotelData.searchCardBadges.size)
            stars.set(info.stars)
            rating.set(info.rating)

            bestOfferGateName.set(minOffer?.gate?.name ?: "")
            bestOfferLabelsCount.set(minOffer?.options.labelsSize())
            minOfferPriceUsd.set(minOffer?.priceInUsd?.toInt() ?: 0)
            minOfferPrice.set(minOffer?.price?.toInt() ?: 0)
            actualInFavorites.set(favoritesRepository.isFavorite(initialData.hotelId))
            // The price is truncated to an Int before an integer division, for example 250.9 USD
            // over 3 nights gives 250 / 3 = 83.
            minOfferPricePerDay.set(
                minOffer
                    ?.let { it.priceInUsd.toInt() / searchParams.calendarData.nightsCount }
                    ?: 0
            )

            // Counts distinct gates, whereas offersCount counts every offer, including several
            // from the same gate.
            partnersCount.set(offers.distinctBy { it.gate.id }.size)
            offers.apply {
                offersCount.set(size)
                anyRoomHasPhotos.set(any { info.roomPhotoIds(it).isNotEmpty() })
                bestOfferRoomHasPhotos.set(minOffer?.let { offer -> info.roomPhotoIds(offer).isNotEmpty() } ?: false)
            }
            amenitiesCount.set(info.amenitiesV2.run { hotelAmenities.size + roomAmenities.size })
            photosCount.set(info.photoIds.size)
            photosCountViewedBefore.set(searchData?.uniquePhotosSwiped?.get() ?: 0)
            reviewsCount.set(info.ratingReviewsCount)
            // Requires both trustYou data and a non-zero rating.
            hasSmartReviews.set(info.trustYou != null && info.rating != 0)

            searchParamsLatinFullName.set(info.city.latinFullName.takeIf(String::isNotEmpty) ?: searchParams.destinationData.latinFullName ?: "")
            searchParamsCurrency.set(searchParams.additionalData.currency)
            // The config value is trimmed only at its ends before splitting on commas, so "12,34"
            // matches hotel 34 but "12, 34" yields " 34", which does not.
            hotelBanner.set(remoteConfigRepository.hotelsPromoBannerId().trim().split(",").contains(info.id.toString()))
        }

        return HotelAnalyticsEvent.OnOpenHotelScreen
    }

    /**
     * Checks run in priority order: a valid discount beats a special offer, which beats sold out.
     * A special offer whose highlight is neither MOBILE nor PRIVATE yields NONE without reaching
     * the sold-out check.
     */
    private fun GodHotel.priceHighlightType(): Constants.HighlightType =
        when {
            minPriceOffer?.hasValidDiscount() == true -> Constants.HighlightType.DISCOUNT
            minPriceOffer?.hasSpecialOffer() == true -> when (minPriceOffer?.highlight) {
                SearchResultResponse.Highlight.MOBILE -> Constants.HighlightType.MOBILE
                SearchResultResponse.Highlight.PRIVATE -> Constants.HighlightType.PRIVATE
                else -> Constants.HighlightType.NONE
            }
            roomsAvailability == RoomsAvailability.SOLD_OUT -> Constants.HighlightType.SOLD_OUT
            else -> Constants.HighlightType.NONE
        }
}
