/*
 * Builds the hotel screen's list of offers. It combines the hotel offers, search params, hotel
 * info and the profile price settings, and rebuilds the offer filters from each combined emission.
 * Each emission then starts a second combination of grouping type, offer filters and the
 * global-filter switch. That second combination filters the offers and groups or sorts them into
 * room view models. Filtered offers go to filteredOffersStream and view models to roomModelStream.
 * The inner subscription is cleared before each new one, so only the latest hotel data drives the
 * output.
 */
package com.calbelor.ui.screen.hotel.offers

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.sortedByDefault
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.offers.filters.filter.DisableGlobalFilters
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersFilters
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersGroupSort
import com.calbelor.ui.screen.hotel.offers.filters.filter.filter
import com.calbelor.ui.screen.hotel.offers.view.offer.DiscountViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.nameWithNumRooms
import com.calbelor.utils.kotlin.round
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.roundToLong
import timber.log.Timber
import javax.inject.Inject

/**
 * Observation starts in init, so a constructed instance begins emitting as soon as its sources do,
 * with no further call needed.
 */
@FeatureScope
class OffersInteractor @Inject constructor(
    private val developerPreferences: DeveloperPreferences,
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val hotelAnalyticsData: HotelAnalyticsData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val infoRepository: HotelInfoRepository,
    private val initialData: HotelScreenInitialData,
    private val priceFormatter: PriceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Bundles the inputs for one rebuild; filterOffers uses copy on it to swap in the filtered
     * offers while keeping the hotel, params and price setting.
     */
    private data class OfferObservedModel(
        val hotel: Hotel,
        val hotelData: GodHotel,
        val searchParams: SearchParams,
        val showTotalPricePerNight: Boolean
    )

    /**
     * BehaviorRelays keep their latest value, so a subscriber that attaches late still gets the
     * current view model or filtered list at once.
     */
    val roomModelStream: BehaviorRelay<OffersViewModel> = BehaviorRelay.create()
    val filteredOffersStream: BehaviorRelay<List<Proposal>> = BehaviorRelay.create()

    val groupSort = OffersGroupSort()

    /**
     * Reassigned with a new instance on every outer emission, and filterOffers observes whichever
     * instance is current when it runs; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filters: OffersFilters
        private set

    val disableGlobalFilters = DisableGlobalFilters()

    /**
     * Holds only the inner subscription from filterOffers, kept apart from the delegated composite
     * so it can be replaced on each new hotel emission.
     */
    private val filtersDisposable = CompositeDisposable()

    init {
        observeOffers()
    }

    /**
     * Looks up the offer on the first emission of the hotel data only, by its room id and gate id.
     * first throws NoSuchElementException when no offer matches, and the Single then fails with it.
     */
    fun getOfferById(roomId: Int, gateId: Int): Single<Proposal> {
        // firstOrError also fails with NoSuchElementException if the stream completes without
        // emitting.
        return hotelOffersRepository.hotelDataWithAllOffers
            .firstOrError()
            .map { hotelData -> hotelData.offers.first { it.roomId == roomId && it.gate.id == gateId } }
    }

    private fun observeOffers() {
        // combineLatest emits only after all five sources have each emitted once, and skip(1)
        // ignores the first hotel info value. The currency value is discarded, but a currency
        // change still triggers a rebuild so prices are formatted again.
        Observables.combineLatest(
            hotelOffersRepository.hotelDataWithAllOffers,
            hotelOffersRepository.searchParams.toObservable(),
            infoRepository.hotelInfo.skip(1),
            profilePreferences.totalPricePerNight.asObservable(),
            profilePreferences.currency.asObservable()
        ) { hotelData, searchParams, hotelInfo, showTotalPricePerNight, _ ->
            // Global filters only take part when the hotel was opened from search results
            val globalFilters = filtersRepository.filters?.takeIf { initialData.source is HotelSource.Results }
            // Assigned inside the combiner, before subscribeBy hands the model to filterOffers,
            // which reads this property right away.
            filters = OffersFilters(globalFilters, hotelData.offers)
            OfferObservedModel(hotelInfo.hotel, hotelData, searchParams, showTotalPricePerNight)
        }.subscribeOn(rxSchedulers.computation())
            .subscribeBy(onNext = ::filterOffers, onError = Timber::w)
            .keepUntilDestroy()
    }

    private fun filterOffers(model: OfferObservedModel) {
        // Disposes the combination built for the previous model so it cannot keep emitting view
        // models for outdated offers.
        filtersDisposable.clear()
        Observables.combineLatest(
            groupSort.observeGroupType(),
            filters.observe(),
            disableGlobalFilters.observe()
        ) { groupType, offersFilters, globalDisabled ->
            val filteredOffers =
                if (globalDisabled) model.hotelData.offers.filter(offersFilters)
                else applyGlobalFilters(model.hotelData).offers.filter(offersFilters)

            // The flat filtered list is published before grouping, so its listeners see the same
            // offers the rooms are built from.
            filteredOffersStream.accept(filteredOffers)
            hotelAnalyticsData.offersFilterInInitialState.set(offersFilters.inInitialState())

            // When filters leave nothing, a single ToughFilters entry replaces the room list
            // instead of an empty one.
            val roomModels =
                if (filteredOffers.isEmpty()) listOf(RoomViewModel.ToughFilters)
                else groupSortOffers(model.copy(hotelData = model.hotelData.copy(offers = filteredOffers)), groupType)

            OffersViewModel(
                rooms = roomModels,
                isFiltersInInitialState = offersFilters.inInitialState(),
                groupByPrice = groupType == OffersGroupSort.Type.ByPrice
            )
        }.subscribeOn(rxSchedulers.computation())
            .subscribeBy(onNext = roomModelStream::accept, onError = Timber::w)
            .addTo(filtersDisposable)
    }

    private fun applyGlobalFilters(hotel: GodHotel): GodHotel {
        // Uses global filters only for the Results source and when the repository has any. Because
        // applyFilters runs on a one-hotel list, firstOrNull is null when the hotel itself is
        // dropped, and the unfiltered hotel is returned in that case.
        val filters = filtersRepository.filters?.takeIf { initialData.source is HotelSource.Results } ?: return hotel
        return listOf(hotel).applyFilters(
            listOf(
                filters.agencyFilters, filters.notDormitoryFilter,
                filters.priceFilter, filters.roomAmenityFilters
            )
        ).firstOrNull() ?: hotel
    }

    /**
     * The when is exhaustive over the three group types; ByPrice yields a flat list and the other
     * two yield groups.
     */
    private fun groupSortOffers(model: OfferObservedModel, groupType: OffersGroupSort.Type): List<RoomViewModel> {
        return when (groupType) {
            OffersGroupSort.Type.ByRoom -> groupSortByRoom(model)
            OffersGroupSort.Type.ByAgency -> groupSortByAgency(model)
            OffersGroupSort.Type.ByPrice -> sortByPrice(model)
        }
    }

    private fun groupSortByRoom(model: OfferObservedModel): List<RoomViewModel> {
        // Offers are grouped by room type, which may be null, and each group is sorted by
        // sortedByDefault. Groups are then ordered by the price of their first offer. For example,
        // a group whose head costs 80 comes before one whose head costs 120. nights is 1 when the
        // per-night total is shown, otherwise the stay's night count.
        return model.hotelData.offers
            .groupBy { offer -> offer.roomType }
            .mapValues { (_, offers) -> offers.sortedByDefault(model.hotel) }
            .toList()
            .sortedBy { (_, offers) -> offers.first().price }
            .map { (roomType, offers) ->
                RoomViewModel.RoomModel(
                    roomType = roomType,
                    hotelType = model.hotel.propertyType,
                    hotelPhoto = model.hotel.photoIds.getOrNull(0),
                    roomPhotos = roomType?.let { model.hotel.photoIdsByRoomType[it.id] } ?: emptyList(),
                    offers = offers.mapToOfferModel(model, offers),
                    nights = if (model.showTotalPricePerNight) 1 else model.searchParams.calendarData.nightsCount
                )
            }.toList()
    }

    private fun List<Proposal>.mapToOfferModel(
        model: OfferObservedModel,
        allOffers: List<Proposal>
    ): List<OfferModel> {
        // Only the first offer of each sorted group is marked best for its room. distinctBy keeps
        // the first model for each room and gate pair and drops later duplicates.
        return mapIndexed { index, offer ->
            offer.toOfferModel(
                model.hotel, model.searchParams, allOffers,
                model.showTotalPricePerNight, isBestOfferForRoom = index == 0
            )
        }.distinctBy { it.roomId to it.gateId }
    }

    private fun groupSortByAgency(model: OfferObservedModel): List<RoomViewModel> {
        // Groups by gate name and sorts each group by price rounded to a whole number. Because
        // sortedBy is stable, prices 100.4 and 100.2 both round to 100 and keep their incoming
        // order.
        return model.hotelData.offers
            .groupBy { it.gate.name }
            .mapValues { (_, offers) -> offers.sortedBy { it.price.roundToLong() } }
            .toList()
            .sortedBy { (_, offers) -> offers.first().price }
            .map { (agency, offers) ->
                RoomViewModel.AgencyModel(
                    gateName = agency,
                    offers = offers.mapToOfferModel(model, offers),
                    nights = if (model.showTotalPricePerNight) 1 else model.searchParams.calendarData.nightsCount
                )
            }
    }

    private fun sortByPrice(model: OfferObservedModel): List<RoomViewModel> {
        // One flat list sorted by rounded price, so only the overall cheapest offer is passed
        // isBestOfferForRoom. Duplicates by room and gate are removed after mapping, keeping the
        // cheaper one.
        return model.hotelData.offers
            .sortedBy { it.price.roundToLong() }
            .mapIndexed { index, offer ->
                RoomViewModel.PriceModel(
                    offer = offer.toOfferModel(
                        model.hotel, model.searchParams, model.hotelData.offers,
                        model.showTotalPricePerNight, isBestOfferForRoom = index == 0
                    )
                )
            }.distinctBy { it.offer.roomId to it.offer.gateId }
    }

    private fun Proposal.toOfferModel(
        hotel: Hotel,
        searchParams: SearchParams,
        allOffers: List<Proposal>,
        showTotalPricePerNight: Boolean,
        isBestOfferForRoom: Boolean
    ): OfferModel {
        val nightCount = searchParams.calendarData.nightsCount
        val converter = DisplayPriceConverter(showTotalPricePerNight, nightCount)
        // A priceBeforeTax of exactly 0.0 counts as absent, and the price is used instead. For
        // example, with 3 nights and 300.0 before tax, the per-night source price below is 100.0.
        val priceTotalBeforeTax = if (priceBeforeTax == 0.0) price else priceBeforeTax

        // Requires the current search state to be Search.Results; any other value makes this cast
        // throw.
        val hotelProposalsResponse = (searchRepository.searchStream.value as Search.Results).searchInfo

        // For example, room id 5 with gate id 2 gives an offer id of 5 + 2 * 37 = 79.
        return OfferModel(
            // Offer id is built from the room id and the gate id
            offerId = roomId + gate.id * 37,
            hotelWebsite = options.hotelWebsite,
            hotelName = hotel.name,
            gateName = gate.name,
            gateId = gate.id,
            roomId = roomId,
            roomType = roomType,
            price = priceFormatter.format(
                price = converter.displayPrice(totalPrice = price),
                currency = searchParams.additionalData.currency
            ),
            sourcePrice = priceFormatter.format(
                price = converter.displayPrice(totalPrice = price),
                currency = searchParams.additionalData.currency,
                useSourceCurrencyOnly = true
            ),
            sourcePriceByNight = priceFormatter.format(
                price = (priceTotalBeforeTax / nightCount).round(2),
                currency = searchParams.additionalData.currency,
                useSourceCurrencyOnly = true
            ),
            sourcePriceBeforeTaxes = priceFormatter.format(
                price = priceTotalBeforeTax,
                currency = searchParams.additionalData.currency,
                useSourceCurrencyOnly = true
            ),
            nights = nightCount,
            perNight = !showTotalPricePerNight,
            roomName = nameWithNumRooms(stringProvider),
            availableRooms = options.available,
            options = options.toOptionModels(
                developerPreferences.forceShowBedTypes.get(), stringProvider, allOffers
            ),
            discount = discount?.run {
                // Built only when the offer has a discount; the old price goes through the same
                // display converter as the current price, so both are per night or both are
                // totals.
                DiscountViewModel(
                    discountPct = changePercentage,
                    priceBeforeDiscount = priceFormatter.format(
                        price = converter.displayPrice(oldPrice),
                        currency = searchParams.additionalData.currency
                    )
                )
            },
            offerType = determineOfferType(isBestOfferForRoom),
            timestamp = hotelProposalsResponse.searchTimestamp,
            adults = searchParams.guestsData.adults,
            kids = searchParams.guestsData.kids.size,
            expirationTimeout = hotelProposalsResponse.resultsTtlByGate[gate.id] ?: hotelProposalsResponse.resultsTtl,
            mealType = options.mealType,
            refundable = options.refundable,
            refunds = refunds,
            isRtl = deviceInfo.isRtl
        )
    }

    /**
     * Clears the inner filter subscription as well, since it lives outside the delegated composite
     * and would otherwise keep emitting.
     */
    override fun resetCompositeDisposable() {
        super.resetCompositeDisposable()
        filtersDisposable.clear()
    }

    /**
     * A valid discount takes precedence over a special offer. A special offer is marked only on
     * the first offer of its group, so a special offer in second place ends up as DEFAULT.
     */
    private fun Proposal.determineOfferType(isBestOfferForRoom: Boolean): OfferType {
        return when {
            hasValidDiscount() -> OfferType.DISCOUNT
            hasSpecialOffer() && isBestOfferForRoom -> OfferType.SPECIAL_OFFER
            else -> OfferType.DEFAULT
        }
    }

    /**
     * Resets the filters instance current at the time; this needs observeOffers to have emitted at
     * least once, or the lateinit access throws.
     */
    fun resetFilters() {
        filters.reset()
    }
}
