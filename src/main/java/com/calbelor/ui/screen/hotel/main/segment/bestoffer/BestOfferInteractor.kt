/*
 * Builds the state of a hotel screen's best-offer block and pushes it into the bestOfferModel
 * relay. Hotel info, the hotel's filtered offers, the total-price preference, currency changes and
 * search progress are combined, and each combination becomes one BestOfferModel variant, chosen by
 * the hotel's room availability. Two toggle flags, for meal and bed upsales, pick which offer the
 * final model shows. Toggling a flag resubscribes through restart. resetCompositeDisposable stops
 * updates until restart is called again.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.BedTypeFilter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.hasBedUpsale
import com.calbelor.sdk.kotlin.hasRefundableUpsale
import com.calbelor.sdk.kotlin.hasSameBed
import com.calbelor.sdk.kotlin.hasSameUpsaleParams
import com.calbelor.sdk.kotlin.determineOfferType
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.sdk.kotlin.upsaleMeal
import com.calbelor.sdk.kotlin.upsaleOfferWithAnotherBed
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterMealOrRefundable
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterOptions
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.offers.view.offer.DiscountViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.nameWithNumRooms
import com.calbelor.utils.kotlin.round
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

/**
 * A single instance per feature scope, so the upsale flags and the subscription are shared by
 * everyone who injects it.
 */
@FeatureScope
class BestOfferInteractor @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val currencySignFormatter: CurrencySignFormatter,
    private val developerPreferences: DeveloperPreferences,
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val priceFormatter: PriceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchProgressBarInteractor: SearchProgressBarInteractor,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider
) {
    /**
     * Toggled only by switchUpsaleState. restart never resets it, so a choice survives
     * resubscription. It is read while building the offer and both upsale models.
     */
    private var isMealTypeUpsaleEnabled: Boolean = false
    /**
     * Same lifecycle as isMealTypeUpsaleEnabled. When both flags are set, the combined offer is
     * shown.
     */
    private var isBedTypeUpsaleEnabled: Boolean = false
    /**
     * Holds the one live model pipeline. It is cleared, not disposed, so it can take a new
     * subscription after restart.
     */
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorRelay replays the latest model to late subscribers and never receives a terminal
     * event. Upstream failures therefore arrive here as a BestOfferModel.Error item instead.
     */
    val bestOfferModel = BehaviorRelay.create<BestOfferModel>()

    /**
     * Subscribing at construction means models start flowing as soon as the interactor is
     * injected.
     */
    init {
        observeBestOfferModel()
    }

    /**
     * The flags are read only while a model is built, so the restart is needed to rebuild the
     * model with the new flag at once instead of waiting for the next upstream emission.
     */
    fun switchUpsaleState(upsaleModel: UpsaleModel) {
        when (upsaleModel) {
            is UpsaleModel.MealTypeUpsaleModel -> isMealTypeUpsaleEnabled = !isMealTypeUpsaleEnabled
            is UpsaleModel.BedTypeUpsaleModel -> isBedTypeUpsaleEnabled = !isBedTypeUpsaleEnabled
        }
        restart()
    }

    /**
     * Clearing first keeps two pipelines from feeding the relay at the same time.
     */
    fun restart() {
        disposables.clear()
        observeBestOfferModel()
    }

    /**
     * Unlike restart, this does not resubscribe, so the relay keeps its last model and gets no
     * more updates until restart.
     */
    fun resetCompositeDisposable() {
        disposables.clear()
    }

    /**
     * The search parameters are fetched once per subscription. When that source completes without
     * a value, switchIfEmpty builds the models with null parameters, so not-available models then
     * carry no currency sign. Errors are logged only, because the inner pipeline already maps
     * failures to an Error item.
     */
    private fun observeBestOfferModel() {
        hotelOffersRepository
            .searchParams
            .flatMapObservable { searchParams ->
                createBestOfferModelObservable(searchParams)
            }
            .switchIfEmpty(createBestOfferModelObservable(null))
            .subscribeBy(
                onError = Timber::w,
                onNext = bestOfferModel::accept
            )
            .addTo(disposables)
    }

    /**
     * searchParams is only passed through to the not-available models; the other variants read
     * parameters from the search repository.
     */
    private fun createBestOfferModelObservable(
        searchParams: SearchParams?
    ): Observable<BestOfferModel> {
        // combineLatest emits nothing until every source has emitted once. startWith(0f) keeps the
        // first model from waiting for search progress. The currency value is ignored (the
        // underscore), but each change still triggers a rebuild, so prices are formatted again in
        // the new currency.
        return Observables.combineLatest(
            hotelInfoRepository.hotelInfo,
            hotelOffersRepository.hotelDataWithFilteredOffers,
            profilePreferences.totalPricePerNight.asObservable(),
            profilePreferences.currency.asObservable(),
            searchProgressBarInteractor.progressStream.startWith(0f)
        ) { hotelInfo, hotelData, showTotalPriceOption, _, progress ->
            createBestOfferModel(hotelInfo.hotel, searchParams, hotelData, showTotalPriceOption, progress)
        }
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.computation())
            .doOnError(Timber::w)
            .onErrorReturnItem(BestOfferModel.Error)
            .distinctUntilChanged()
    }

    /**
     * The mapping is one to one: NO_ROOMS gives NO_OFFERS, UNKNOWN gives NO_ACTIVE_SEARCH,
     * SOLD_OUT gives SOLD_OUT, and LOADING gives a live or initial model that uses progress.
     */
    private fun createBestOfferModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        hotelData: GodHotel,
        showTotalPriceOption: Boolean,
        progress: Float
    ) = when (hotelData.roomsAvailability) {
        // Any exception thrown by the builders, such as a failed checkNotNull or cast, ends this
        // pipeline with BestOfferModel.Error through onErrorReturnItem.
        RoomsAvailability.HAS_ROOMS -> createBestOfferWithRoomsModel(hotelData, hotel, showTotalPriceOption)
        RoomsAvailability.NO_ROOMS -> createBestOfferNotAvailableModel(hotel, searchParams, BestOfferModel.BestOfferNotAvailable.Reason.NO_OFFERS)
        RoomsAvailability.UNKNOWN -> createBestOfferNotAvailableModel(hotel, searchParams, BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH)
        RoomsAvailability.SOLD_OUT -> createBestOfferNotAvailableModel(hotel, searchParams, BestOfferModel.BestOfferNotAvailable.Reason.SOLD_OUT)
        RoomsAvailability.LOADING -> createBestOfferLoadingModel(hotelData, hotel, showTotalPriceOption, progress)
    }

    /**
     * Preconditions: hotelData.minPriceOffer is non-null, and the search stream's current value is
     * Search.Results. Otherwise checkNotNull or the cast throws, and the pipeline emits Error.
     */
    private fun createBestOfferWithRoomsModel(
        hotelData: GodHotel,
        hotel: Hotel,
        isTotalPriceEnabled: Boolean
    ): BestOfferModel.BestOfferFinal {
        val minPriceOffer = checkNotNull(hotelData.minPriceOffer)

        val search = searchRepository.searchStream.value as Search.Results
        val searchInfo = search.searchInfo
        val searchParams = search.initialData.searchParams
        // A single converter serves the main price, the discount's old price and both upsale
        // prices, so all of them use the same per-night or total basis.
        val displayPriceConverter = DisplayPriceConverter(isTotalPriceEnabled, searchParams.calendarData.nightsCount)

        // The offers count as fresh if at least one is younger than its gate's TTL, or the general
        // TTL when its gate has none. For example, a search 600000 ms old against a gate TTL of
        // 900000 is still active.
        val diff = System.currentTimeMillis() - searchInfo.searchTimestamp
        val searchActive = hotelData.offers.any { offer ->
            diff < (searchInfo.resultsTtlByGate[offer.gate.id] ?: searchInfo.resultsTtl)
        }

        // Opening from results keeps upsales and booking available even after every TTL has
        // passed.
        val showUpsales = searchActive || initialData.source is HotelSource.Results

        val upsaleViewModel: UpsaleViewModel
        val currentActiveOffer: Proposal

        if (showUpsales) {
            val upsaleOfferWithBetterMealOrRefundable = hotelData.upsaleOfferWithBetterMealOrRefundable()
            // A bed upsale is offered only when some bed-type filter is available and none is
            // switched on. Null filters count as no bed filters, so no bed upsale is offered.
            val bedTypeFilters = filtersRepository.filters?.roomAmenityFilters?.items?.filterIsInstance<BedTypeFilter>()
            val isBedAvailable = bedTypeFilters?.any { it.state == Filter.State.AVAILABLE } ?: false
            val isBedEnabled = bedTypeFilters?.any { it.isEnabled } ?: false

            val upsaleOfferWithAnotherBed = if (isBedAvailable && !isBedEnabled) {
                hotelData.upsaleOfferWithAnotherBed(searchParams.guestsData.adults)
            } else {
                null
            }

            // The combined offer exists only when both single upsales exist. This is why its being
            // non-null later implies both of them are non-null.
            val upsaleOfferWithBetterOptions = if (upsaleOfferWithBetterMealOrRefundable != null && upsaleOfferWithAnotherBed != null) {
                hotelData.upsaleOfferWithBetterOptions(upsaleOfferWithBetterMealOrRefundable, upsaleOfferWithAnotherBed)
            } else {
                null
            }

            // If a flag is set but its offer no longer exists, for example after the filters
            // change, checkNotNull throws and the block shows the Error model.
            currentActiveOffer = when {
                isBedTypeUpsaleEnabled && isMealTypeUpsaleEnabled -> checkNotNull(upsaleOfferWithBetterOptions)
                isBedTypeUpsaleEnabled -> checkNotNull(upsaleOfferWithAnotherBed)
                isMealTypeUpsaleEnabled -> checkNotNull(upsaleOfferWithBetterMealOrRefundable)
                else -> minPriceOffer
            }

            // Missing upsales are dropped, so the list has zero, one or two entries, with meal
            // always before bed.
            val upsales = listOfNotNull(
                createMealTypeUpsaleModel(
                    displayPriceConverter,
                    minPriceOffer,
                    searchParams,
                    upsaleOfferWithAnotherBed,
                    upsaleOfferWithBetterMealOrRefundable,
                    upsaleOfferWithBetterOptions
                ),
                createBedTypeUpsaleModel(
                    displayPriceConverter,
                    minPriceOffer,
                    searchParams,
                    upsaleOfferWithAnotherBed,
                    upsaleOfferWithBetterMealOrRefundable,
                    upsaleOfferWithBetterOptions
                )
            )
            upsaleViewModel = UpsaleViewModel(upsales)
        } else {
            // Without active results the flags are ignored. The base offer is shown with no
            // upsales, and the update-prices button is shown instead of book.
            upsaleViewModel = UpsaleViewModel(emptyList())
            currentActiveOffer = minPriceOffer
        }

        // This is the first hotel photo, or null when the hotel has none. Room photos follow the
        // chosen offer, so they change when an upsale is toggled.
        val gallery = hotel.photoIds.getOrNull(0)
        val propertyIds = hotel.roomPhotoIds(currentActiveOffer)

        return BestOfferModel.BestOfferFinal(
            hotelPhotoId = gallery,
            roomPhotos = propertyIds,
            hotelPropertyType = hotel.propertyType,
            offerModel = currentActiveOffer.buildOfferModel(
                searchParams = searchParams,
                hotelName = hotel.name,
                isTotalPriceEnabled = isTotalPriceEnabled,
                offers = hotelData.offers,
                lastMinuteDiscount = currentActiveOffer.discount?.let { discount ->
                    val displayPrice = displayPriceConverter.displayPrice(discount.oldPrice)
                    // The old price goes through the same display conversion as the current price,
                    // so both are on the same per-night or total basis.
                    val price = priceFormatter.format(
                        price = displayPrice,
                        currency = searchParams.additionalData.currency
                    )
                    DiscountViewModel(
                        discountPct = discount.changePercentage,
                        priceBeforeDiscount = price
                    )
                }
            ),
            upsaleModel = upsaleViewModel,
            showMoreOffersBtn = hotelData.offers.size > 1 && showUpsales,
            showBookBtn = showUpsales,
            showUpdatePricesBtn = !showUpsales,
            searchTimestamp = searchInfo.searchTimestamp,
            isAllOffers = initialData.isFiltered,
            offer = currentActiveOffer
        )
    }

    /**
     * Returns null when there is no better-meal-or-refundable offer. The price is the extra cost
     * of the meal step relative to the offer it builds on: the base offer, or the bed offer when
     * the bed upsale is applied and a distinct combined offer exists.
     */
    private fun createMealTypeUpsaleModel(
        displayPriceConverter: DisplayPriceConverter,
        minPriceOffer: Proposal,
        searchParams: SearchParams,
        upsaleOfferWithAnotherBed: Proposal?,
        upsaleOfferWithBetterMealOrRefundable: Proposal?,
        upsaleOfferWithBetterOptions: Proposal?
    ): UpsaleModel.MealTypeUpsaleModel? {

        if (upsaleOfferWithBetterMealOrRefundable == null) {
            return null
        }

        val priceForMealType: Double
        val mealType: Proposal.MealType
        val isRefundable: Boolean

        // True when the bed offer already has the same upsale parameters as the meal offer, so
        // applying the bed upsale also brings the meal.
        val hasSameRoomAndBed = upsaleOfferWithAnotherBed?.let { hasSameUpsaleParams(it, upsaleOfferWithBetterMealOrRefundable) } ?: false
        // With the bed flag off, this is always true. With it on, it is true only when a combined
        // offer exists that differs from the bed offer.
        val appliedUpsalesAreBed = !isBedTypeUpsaleEnabled || (upsaleOfferWithBetterOptions != null && !hasSameRoomAndBed)

        // Because of the line above, the else branch is taken only when the bed flag is on and a
        // distinct combined offer exists. Example: base 100, meal 120 gives 20 with the bed flag
        // off; bed 110, combined 135 gives 25 with it on.
        if (!appliedUpsalesAreBed || !isBedTypeUpsaleEnabled) {
            priceForMealType = upsaleOfferWithBetterMealOrRefundable.price - minPriceOffer.price
            isRefundable = hasRefundableUpsale(minPriceOffer, upsaleOfferWithBetterMealOrRefundable)
            mealType = upsaleMeal(minPriceOffer, upsaleOfferWithBetterMealOrRefundable)
        } else {
            // If the combined offer is non-null, the bed offer was non-null when it was built, so
            // this check holds.
            priceForMealType = checkNotNull(upsaleOfferWithBetterOptions).price - checkNotNull(upsaleOfferWithAnotherBed).price
            isRefundable = hasRefundableUpsale(upsaleOfferWithAnotherBed, upsaleOfferWithBetterOptions)
            mealType = upsaleMeal(upsaleOfferWithAnotherBed, upsaleOfferWithBetterOptions)
        }
        // The percentage always divides by the base price, so 25 over 100 gives 0.25. A zero base
        // price yields infinity or NaN in Double arithmetic.
        return UpsaleModel.MealTypeUpsaleModel(
            upsalePrice = priceFormatter.format(
                price = displayPriceConverter.displayPrice(totalPrice = priceForMealType),
                currency = searchParams.additionalData.currency
            ),
            enableUpsale = isMealTypeUpsaleEnabled || (isBedTypeUpsaleEnabled && hasSameRoomAndBed),
            isBaseOption = appliedUpsalesAreBed,
            extraPricePercent = (priceForMealType / minPriceOffer.price).round(2),
            adults = searchParams.guestsData.adults,
            children = searchParams.guestsData.kids.size,
            nights = searchParams.calendarData.nightsCount,
            mealType = mealType,
            refundable = isRefundable
        )
    }

    /**
     * Returns null without a bed offer. The price is the bed step's extra cost over the meal offer
     * when the meal upsale is on and a combined offer with a bed upsale exists; otherwise it is
     * over the base offer.
     */
    private fun createBedTypeUpsaleModel(
        displayPriceConverter: DisplayPriceConverter,
        minPriceOffer: Proposal,
        searchParams: SearchParams,
        upsaleOfferWithAnotherBed: Proposal?,
        upsaleOfferWithBetterMealOrRefundable: Proposal?,
        upsaleOfferWithBetterOptions: Proposal?
    ): UpsaleModel.BedTypeUpsaleModel? {
        // hotels doesn't have any offers with available beds
        if (upsaleOfferWithAnotherBed == null) {
            return null
        }
        // The meal offer is non-null whenever the combined offer is, and && skips the checkNotNull
        // when the combined offer is null.
        val hasUpsales = if (isMealTypeUpsaleEnabled) {
            upsaleOfferWithBetterOptions != null &&
                hasBedUpsale(checkNotNull(upsaleOfferWithBetterMealOrRefundable), upsaleOfferWithBetterOptions, searchParams.guestsData.adults)
        } else {
            true
        }

        // Example: combined 135 minus meal 120 gives 15 in the first branch; bed 110 minus base
        // 100 gives 10 in the second.
        val upsalePriceForBedType = if (hasUpsales && isMealTypeUpsaleEnabled) {
            checkNotNull(upsaleOfferWithBetterOptions).price - checkNotNull(upsaleOfferWithBetterMealOrRefundable).price
        } else {
            upsaleOfferWithAnotherBed.price - minPriceOffer.price
        }

        // The bed option also shows as on when the meal upsale is on and the meal offer already
        // has the bed type the bed offer offers.
        val hasSameBed = upsaleOfferWithBetterMealOrRefundable?.let { hasSameBed(upsaleOfferWithAnotherBed, it) }
                ?: false
        val enableUpsale = isBedTypeUpsaleEnabled || (isMealTypeUpsaleEnabled && hasSameBed)

        return UpsaleModel.BedTypeUpsaleModel(
            enableUpsale = enableUpsale,
            isBaseOption = hasUpsales,
            upsalePrice = priceFormatter.format(
                price = displayPriceConverter.displayPrice(upsalePriceForBedType),
                currency = searchParams.additionalData.currency
            ),
            bedType = upsaleOfferWithAnotherBed.options.bedType
        )
    }

    /**
     * The search stream must hold a value here, or checkNotNull throws and the pipeline emits
     * Error. A cheapest offer that already exists gives the live results model; otherwise the
     * initial model with progress is built.
     */
    private fun createBestOfferLoadingModel(
        hotelData: GodHotel,
        hotel: Hotel,
        isTotalPriceEnabled: Boolean,
        progress: Float
    ): BestOfferModel {
        val offer = hotelData.minPriceOffer
        val searchParams = checkNotNull(searchRepository.searchStream.value)
            .initialData.searchParams
        return when {
            offer != null -> createBestOfferLiveResultsModel(hotelData, searchParams, hotel, progress, isTotalPriceEnabled, offer)
            else -> createBestOfferLiveInitialModel(hotelData, searchParams, hotel, progress, isTotalPriceEnabled)
        }
    }

    /**
     * priceGroup falls back to 0 when the hotel has none.
     */
    private fun createBestOfferLiveInitialModel(
        hotelData: GodHotel,
        searchParams: SearchParams,
        hotel: Hotel,
        progress: Float,
        isTotalPriceEnabled: Boolean
    ) = BestOfferModel.BestOfferInitial(
        nights = searchParams.calendarData.nightsCount,
        perNight = isTotalPriceEnabled,
        progress = progress,
        priceGroup = hotel.priceGroup ?: 0,
        price = hotelData.minPriceOffer?.let {
            priceFormatter.format(
                price = DisplayPriceConverter(isTotalPriceEnabled, searchParams.calendarData.nightsCount).displayPrice(it.price),
                currency = searchParams.additionalData.currency
            )
        } ?: "",
        currencySign = currencySignFormatter.getSign(searchParams.additionalData.currency)
    )

    /**
     * Unlike the final model, this one has no upsales, no discount and no button flags; the offer
     * model is built with a null discount.
     */
    private fun createBestOfferLiveResultsModel(
        hotelData: GodHotel,
        searchParams: SearchParams,
        hotel: Hotel,
        progress: Float,
        isTotalPriceEnabled: Boolean,
        offer: Proposal
    ) = BestOfferModel.BestOfferLive(
        progress = progress,
        priceGroup = hotel.priceGroup ?: 0,
        currencySign = currencySignFormatter.getSign(searchParams.additionalData.currency),
        hotelPhotoId = hotel.photoIds.getOrNull(0),
        roomPhotos = hotel.roomPhotoIds(offer),
        hotelPropertyType = hotel.propertyType,
        offerModel = offer.buildOfferModel(
            searchParams = searchParams,
            hotelName = hotel.name,
            isTotalPriceEnabled = isTotalPriceEnabled,
            offers = hotelData.offers
        ),
        offer = offer
    )

    /**
     * The currency sign is null only when the search parameters are null.
     */
    private fun createBestOfferNotAvailableModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        reason: BestOfferModel.BestOfferNotAvailable.Reason
    ) = BestOfferModel.BestOfferNotAvailable(
        priceGroup = hotel.priceGroup ?: 0,
        currencySign = searchParams?.let { currencySignFormatter.getSign(it.additionalData.currency) },
        reason = reason
    )

    /**
     * Requires the search stream's current value to be Search.Results, or the cast below throws.
     * This applies to the live results path too.
     */
    private fun Proposal.buildOfferModel(
        searchParams: SearchParams,
        hotelName: String,
        isTotalPriceEnabled: Boolean,
        offers: List<Proposal>,
        lastMinuteDiscount: DiscountViewModel? = null
    ): OfferModel {
        val nights = searchParams.calendarData.nightsCount
        val displayPriceConverter = DisplayPriceConverter(isTotalPriceEnabled, nights)
        // A priceBeforeTax of exactly 0.0 is read as missing, so the tax-inclusive price is used
        // instead.
        val totalPrice = if (priceBeforeTax == 0.0) {
            price
        } else {
            priceBeforeTax
        }
        val searchInfo = (searchRepository.searchStream.value as Search.Results).searchInfo
        // The id is the room id plus 37 times the gate id: room 5 at gate 2 gives 79.
        return OfferModel(
            offerId = roomId + gate.id * 37,
            hotelWebsite = options.hotelWebsite,
            hotelName = hotelName,
            gateName = gate.name,
            gateId = gate.id,
            roomId = roomId,
            roomType = roomType,
            price = priceFormatter.format(
                price = displayPriceConverter.displayPrice(price),
                currency = searchParams.additionalData.currency
            ),
            sourcePrice = priceFormatter.format(
                price = displayPriceConverter.displayPrice(price),
                currency = searchParams.additionalData.currency,
                useSourceCurrencyOnly = true
            ),
            sourcePriceByNight = priceFormatter.format(
                price = (totalPrice / nights).round(2),
                currency = searchParams.additionalData.currency,
                useSourceCurrencyOnly = true
            ),
            sourcePriceBeforeTaxes = priceFormatter.format(
                price = totalPrice,
                currency = searchParams.additionalData.currency,
                useSourceCurrencyOnly = true
            ),
            nights = nights,
            perNight = isTotalPriceEnabled,
            roomName = nameWithNumRooms(stringProvider),
            availableRooms = options.available.takeIf { n -> n == 1 },
            options = options.toOptionModels(
                forceShowBedTypes = developerPreferences.forceShowBedTypes.get(),
                stringProvider = stringProvider,
                offers = offers
            ),
            discount = lastMinuteDiscount,
            offerType = determineOfferType(),
            adults = searchParams.guestsData.adults,
            kids = searchParams.guestsData.kids.size,
            timestamp = searchInfo.searchTimestamp,
            expirationTimeout = searchInfo.resultsTtlByGate[gate.id] ?: searchInfo.resultsTtl,
            mealType = options.mealType,
            refundable = options.refundable,
            refunds = refunds,
            isRtl = deviceInfo.isRtl
        )
    }

    private companion object {
        const val HIGHLIGHTED_ROOMS_COUNT = 1
    }
}
