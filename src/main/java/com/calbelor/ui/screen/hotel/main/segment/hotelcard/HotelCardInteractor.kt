/*
 * Builds the hotel card model and publishes it through a relay that the UI observes. The model
 * combines the hotel info, the search card badges, the user's unit system and the discount of the
 * cheapest filtered offer. The subscription starts in init and restart tears it down and builds it
 * again. The badge content depends on HotelSource: compact sources get only rating, distance and
 * discount, and the others also get the badge list.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.distance.UnitSystem
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

class HotelCardInteractor @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val profilePreferences: ProfilePreferences,
    private val infoRepository: HotelInfoRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * BehaviorRelay replays the latest model to late subscribers and never terminates, so
     * observers are never given an error.
     */
    val hotelCardModel: BehaviorRelay<HotelCardModel> = BehaviorRelay.create()

    init {
        observeHotelCardModel()
    }

    fun restart() {
        // Disposing first keeps two chains from both pushing into hotelCardModel after a restart.
        resetCompositeDisposable()
        observeHotelCardModel()
    }

    private fun observeHotelCardModel() {
        // The distance target is read once per subscription and isn't observed for changes.
        // Outside HotelSource.Results it is null, so no distance badge is built.
        val distanceTarget = filtersRepository.getActiveSortOrFilterDistanceTarget()
            .takeIf { initialData.source is HotelSource.Results }
        // combineLatest waits until every source has emitted once. Each new hotel data emission
        // switches to the latest hotelInfo stream and drops the previous one.
        Observables.combineLatest(
            hotelOffersRepository.hotelDataWithFilteredOffers
                .switchMap { infoRepository.hotelInfo },
            hotelOffersRepository.hotelDataWithFilteredOffers
                .map { it.searchCardBadges },
            profilePreferences.unitSystem.asObservable(),
            discountObservable(),
            { hotelInfo, badges, unitSystem, discount ->
                // No distance badge when the distance target is this hotel itself
                hotelInfo.hotel.toHotelCardModel(unitSystem, badges, discount, distanceTarget.takeIf {
                    // For example, if the target is hotel 42 and this card shows hotel 42, the
                    // target becomes null. Targets of any other kind pass through.
                    it !is DistanceTarget.SingleLocation.Hotel || it.hotel.id != hotelInfo.hotel.id
                })
            }
        )
            .onErrorReturn { HotelCardModel.Empty }
            .subscribe(hotelCardModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Emits the change percentage of the min-price offer only when hasValidDiscount holds, and 0
     * otherwise. startWith(0) lets combineLatest emit before any offer data arrives.
     */
    private fun discountObservable(): Observable<Int> =
        hotelOffersRepository.hotelDataWithFilteredOffers
            .map {
                it.minPriceOffer
                    ?.takeIf { offer -> offer.hasValidDiscount() }
                    ?.discount
                    ?.changePercentage
                    ?: 0
            }
            .startWith(0)

    /**
     * Both badge models get the same inputs. An empty search card badge list falls back to the
     * hotel's own badges.
     */
    private fun Hotel.toHotelCardModel(
        unitSystem: UnitSystem,
        searchCardBadges: List<Badge>,
        discount: Int,
        distanceTarget: DistanceTarget?
    ): HotelCardModel = HotelCardModel.Content(
        photoIds = photoIds,
        initialPhotoIndex = initialData.photoPosition,
        name = name,
        stars = stars,
        propertyType = extendedPropertyType,
        baseBadgesModel = baseBadgesModel(
            hotel = this,
            unitSystem = unitSystem,
            searchCardBadges = searchCardBadges.ifEmpty { badges },
            discount = discount,
            distanceTarget = distanceTarget
        ),
        fullBadgesModel = fullBadgesModel(
            hotel = this,
            unitSystem = unitSystem,
            searchCardBadges = searchCardBadges.ifEmpty { badges },
            discount = discount,
            distanceTarget = distanceTarget
        )
    )

    private fun baseBadgesModel(
        hotel: Hotel,
        unitSystem: UnitSystem,
        searchCardBadges: List<Badge>,
        discount: Int = 0,
        distanceTarget: DistanceTarget?
    ): BadgeLayoutViewModel {
        // The source is fixed for this interactor, so the choice between compact and full is the
        // same for every emission.
        val source = initialData.source
        // Compact sources show only rating, distance and discount
        val model = when {
            // List and Favorites always get the compact model, and Suggestions get it only on
            // tablets. Every other source gets the same model as fullBadgesModel.
            source in EMPTY_BADGE_SOURCES ||
                source == HotelSource.Results.Suggestions && deviceInfo.isTablet ->
                BadgeLayoutViewModel(
                    rating = hotel.rating,
                    distanceBadge = if (distanceTarget != null) {
                        BadgeLayoutViewModel.DistanceBadge(
                            distanceTarget = distanceTarget,
                            unitSystem = unitSystem,
                            distance = distanceTarget.distanceTo(hotel)?.toInt() ?: 0,
                            cityId = hotel.city.id
                        )
                    } else {
                        null
                    },
                    discount = discount
                )
            else -> fullBadgesModel(
                hotel = hotel,
                unitSystem = unitSystem,
                searchCardBadges = searchCardBadges,
                discount = discount,
                distanceTarget = distanceTarget
            )
        }

        return model
    }

    private fun fullBadgesModel(
        hotel: Hotel,
        unitSystem: UnitSystem,
        searchCardBadges: List<Badge>,
        discount: Int,
        distanceTarget: DistanceTarget?
    ): BadgeLayoutViewModel =
        BadgeLayoutViewModel(
            badges = searchCardBadges
                .map { BadgeLayoutViewModel.HotelBadge(it.label, it.color) },
            rating = hotel.rating,
            distanceBadge = if (distanceTarget != null) {
                BadgeLayoutViewModel.DistanceBadge(
                    distanceTarget = distanceTarget,
                    unitSystem = unitSystem,
                    distance = distanceTarget.distanceTo(hotel)?.toInt() ?: 0,
                    cityId = hotel.city.id
                )
            } else {
                null
            },
            discount = discount
        )

    private companion object {

        // These sources get the compact model without the hotel badge list.
        val EMPTY_BADGE_SOURCES: Set<HotelSource> = setOf(
            HotelSource.Results.List,
            HotelSource.Favorites
        )
    }
}
