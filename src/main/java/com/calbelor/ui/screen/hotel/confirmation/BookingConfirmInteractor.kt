/*
 * Builds the booking confirmation screen model by combining four reactive sources: the hotel, its
 * location model, the search parameters and the full list of offers. Every combined emission
 * rebuilds the whole BookingConfirmViewModel from scratch through the private builder methods, so
 * no state is kept between emissions apart from the injected collaborators. Most builders describe
 * the offer carried in initialData rather than the streamed offers, which only feed the option
 * models and the excluded-tax fallback. Text comes from StringProvider string and plural
 * resources, and amounts go through PriceFormatter.formatForBookingConfirm.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.kotlin.determineOfferType
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.DisplayPriceConverter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.kotlin.format
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

/**
 * initialData supplies the offer the user picked, and every section except the hotel info reads
 * it. Developer, profile and device values are read afresh on each rebuild.
 */
class BookingConfirmInteractor @Inject constructor(
    private val initialData: BookingConfirmInitialData,
    private val buildInfo: BuildInfo,
    private val developerPreferences: DeveloperPreferences,
    private val deviceInfo: DeviceInfo,
    private val hotelInfoRepository: HotelInfoRepository,
    private val hotelLocationInteractor: HotelLocationInteractor,
    private val hotelOffersRepository: HotelOffersRepository,
    private val priceFormatter: PriceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) {

    /**
     * combineLatest emits nothing until all four sources have emitted at least once, then rebuilds
     * on each later emission from any of them. searchParams is turned into an Observable so it can
     * join the combine, and an error from any source ends the stream.
     */
    fun viewModel(): Observable<BookingConfirmViewModel> {
        return Observables.combineLatest(
            hotelInfoRepository.hotelInfo.map { it.hotel },
            hotelLocationInteractor.hotelLocationModel,
            hotelOffersRepository.searchParams.toObservable(),
            hotelOffersRepository.hotelDataWithAllOffers.map { it.offers }
        ) { hotel, location, searchParams, offers ->
            createViewModel(hotel, location, searchParams, offers)
        }
    }

    private fun createViewModel(
        hotel: Hotel,
        location: HotelLocationModel,
        searchParams: SearchParams,
        offers: List<Proposal>
    ): BookingConfirmViewModel {
        // The sections are built independently of each other, so their order here has no effect on
        // the result.
        return BookingConfirmViewModel(
            hotelInfo = buildHotelInfoModel(location, hotel),
            offer = buildOfferModel(hotel, offers, searchParams),
            priceDetails = buildPriceDetailsModel(searchParams),
            excludedTaxes = buildExcludedTaxes(offers),
            dates = buildDatesModel(searchParams, hotel),
            freeCancel = buildFreeCancelViewModel(searchParams)
        )
    }

    private fun buildDatesModel(
        searchParams: SearchParams,
        hotel: Hotel
    ): BookingConfirmViewModel.DatesViewModel {
        val guestsTitle = buildGuestsTitle(searchParams)
        val guestsDetails = buildGuestsDetails(searchParams)
        val arrivalDate = searchParams.calendarData.checkIn
        // A null check-in time on the hotel leaves arrivalDetails null. When it is present, the
        // 24-hour desk variant is chosen only if some hotel amenity has that exact slug.
        val arrivalDetails = hotel.checkIn?.run {
            val checkInTime = format()
            val hotel24DeskService = hotel.amenitiesV2.hotelAmenities.any { amenity ->
                amenity.slug == "24_hours_front_desk_service"
            }
            buildArrivalDetails(checkInTime, hotel24DeskService)
        }
        val departureDate = searchParams.calendarData.checkOut
        // A null check-out time leaves departureDetails null.
        val departureDetails = hotel.checkOut?.run {
            val checkOutTime = format()
            buildDepartureDetails(checkOutTime)
        }
        return BookingConfirmViewModel.DatesViewModel(
            guests = guestsTitle,
            guestsDetails = guestsDetails,
            arrival = arrivalDate,
            arrivalDetails = arrivalDetails,
            departure = departureDate,
            departureDetails = departureDetails
        )
    }

    private fun buildPriceDetailsModel(
        searchParams: SearchParams
    ): BookingConfirmViewModel.PriceDetailsViewModel {
        // The same converter handles both the current price and the pre-discount price, so the two
        // displayed figures are derived the same way from the stay length.
        val priceConverter = DisplayPriceConverter(
            displayPricePerNight = false,
            numNights = searchParams.calendarData.nightsCount
        )
        return BookingConfirmViewModel.PriceDetailsViewModel(
            priceParts = buildPriceParts(initialData.offer, searchParams),
            price = priceFormatter.formatForBookingConfirm(
                price = priceConverter.displayPrice(initialData.offer.price),
                currency = searchParams.additionalData.currency
            ),
            offerType = initialData.offer.determineOfferType(),
            priceBeforeDiscount = initialData.offer.discount?.let { discount ->
                priceFormatter.formatForBookingConfirm(
                    price = priceConverter.displayPrice(discount.oldPrice),
                    currency = searchParams.additionalData.currency
                )
            },
            nights = searchParams.calendarData.nightsCount,
            currency = buildCurrency(searchParams)
        )
    }

    private fun buildOfferModel(
        hotel: Hotel,
        allOffers: List<Proposal>,
        searchParams: SearchParams
    ): BookingConfirmViewModel.OfferViewModel {
        return BookingConfirmViewModel.OfferViewModel(
            offer = initialData.offer,
            guestsData = searchParams.guestsData,
            hotelPhotoId = hotel.photoIds.getOrNull(0),
            photos = initialData.offer.roomType?.id?.let(hotel.photoIdsByRoomType::get).orEmpty(),
            hotelPropertyType = hotel.propertyType,
            offerHint = buildOfferHint(hotel, initialData.offer),
            options = initialData.offer.options.toOptionModels(
                forceShowBedTypes = developerPreferences.forceShowBedTypes.get(),
                stringProvider = stringProvider,
                offers = allOffers
            ),
            isRtl = deviceInfo.isRtl
        )
    }

    private fun buildHotelInfoModel(
        location: HotelLocationModel,
        hotel: Hotel
    ): BookingConfirmViewModel.HotelInfoViewModel {
        return BookingConfirmViewModel.HotelInfoViewModel(
            hotelLocationModel = location,
            rating = hotel.rating,
            stars = hotel.stars,
            propertyType = hotel.run {
                // A property type name is shown only for unstarred hotels with a specific extended
                // type. For example, stars 3 gives null, and stars 0 with OTHER also gives null.
                if (stars == 0 && extendedPropertyType != PropertyType.Extended.OTHER) {
                    extendedPropertyType
                } else {
                    null
                }
            }?.let { it.propertyName(stringProvider) }
        )
    }

    // Values passed to isRatingHigh are TrustYou sentiment category ids
    private fun buildOfferHint(hotel: Hotel, offer: Proposal) = when {
        // Branches are checked top to bottom and the first match wins, so a hotel with both "top"
        // and "popular" badges gets the top hint. A null resource id means no hint, and only a
        // non-null id is turned into text.
        hotel.badges.any { it.code == "top" } ->
            R.string.hl_offer_hint_top
        hotel.badges.any { it.code in VIBE_BADGES } ->
            R.string.hl_offer_hint_vibe
        hotel.badges.any { it.code == "popular" } ->
            R.string.hl_offer_hint_popular
        // The breakfast hint also needs a meal type other than NONE on the offer.
        offer.options.mealType != Proposal.MealType.NONE && hotel.isRatingHigh("11") ->
            R.string.hl_offer_hint_breakfast
        hotel.badges.any { it.code == "comfort" } && hotel.isRatingHigh("111") ->
            R.string.hl_offer_hint_comfort
        hotel.badges.any { it.code == "quiet" } ->
            R.string.hl_offer_hint_quiet
        hotel.isRatingHigh("333") ->
            R.string.hl_offer_hint_cleanliness
        hotel.isRatingHigh("11") ->
            R.string.hl_offer_hint_room
        else -> null
    }?.let { stringProvider.getString(it) }

    /**
     * Any missing link (no trustYou data, no score list, no entry for the category) gives false.
     * Otherwise both thresholds must hold: a score of 85 with 40 reviews fails, and a score of 80
     * with 50 reviews passes.
     */
    private fun Hotel.isRatingHigh(category: String): Boolean {
        return trustYou
            ?.sentimentScoreList
            ?.find { it.categoryId == category }
            ?.run { score >= RATING_THRESHOLD && reviewCount >= REVIEWS_COUNT_THRESHOLD }
            ?: false
    }

    private fun buildPriceParts(
        offer: Proposal,
        searchParams: SearchParams
    ): List<BookingConfirmViewModel.PricePartViewModel> {
        return mutableListOf<BookingConfirmViewModel.PricePartViewModel>().apply {
            // A priceBeforeTax of exactly 0.0 is treated as absent and the offer price is used
            // instead. For example, priceBeforeTax 0.0 with price 250.0 gives 250.0.
            val priceBeforeTaxes = offer.priceBeforeTax
                .takeIf { it != 0.0 }
                ?: offer.price
            val priceByNights = priceFormatter.formatForBookingConfirm(
                price = priceBeforeTaxes,
                currency = searchParams.additionalData.currency
            )
            // The first row shows the pre-tax total, and its title carries the per-night figure
            // and the nights count.
            add(BookingConfirmViewModel.PricePartViewModel(
                title = buildPriceByNights(
                    searchParams = searchParams,
                    priceBeforeTaxes = priceBeforeTaxes
                ),
                price = priceByNights
            ))
            // Only included taxes become rows here, in the order the offer lists them. Excluded
            // taxes go to buildExcludedTaxes.
            addAll(offer.taxes.filter { !it.excluded }.map(::createPricePartViewModel))
            // Whenever the offer has any meal type other than NONE, a breakfast row is added with
            // the free label instead of an amount.
            if (offer.options.mealType != Proposal.MealType.NONE) {
                add(BookingConfirmViewModel.PricePartViewModel(
                    title = stringProvider.getString(R.string.hl_hotel_room_option_breakfast),
                    price = stringProvider.getString(R.string.hl_free)
                ))
            }
        }
    }

    private fun buildPriceByNights(
        searchParams: SearchParams,
        priceBeforeTaxes: Double
    ): String {
        // The per-night figure is the pre-tax total divided by the nights count. For example,
        // 300.0 over 3 nights formats as 100.0 per night.
        val nightsCount = searchParams.calendarData.nightsCount
        val nights = stringProvider.getQuantityString(R.plurals.hl_nights, nightsCount, nightsCount)
        val priceByNight = priceFormatter.formatForBookingConfirm(
            price = priceBeforeTaxes / nightsCount.toDouble(),
            currency = searchParams.additionalData.currency
        )
        return stringProvider.getString(R.string.hl_booking_confirm_price_by_nights_format, priceByNight, nights)
    }

    private fun buildCurrency(searchParams: SearchParams): String? {
        val searchCurrency = searchParams.additionalData.currency
        val userCurrency = profilePreferences.currency.get()
        // The user's currency is returned only when it differs from the search currency, compared
        // ignoring case, and the app type is not CALBELOR. Otherwise the result is null. For
        // example, "usd" against "USD" gives null.
        val shouldShowCurrency = !searchCurrency.equals(userCurrency, ignoreCase = true) &&
            buildInfo.appType != BuildInfo.AppType.CALBELOR

        return userCurrency.takeIf { shouldShowCurrency }
    }

    private fun buildExcludedTaxes(offers: List<Proposal>): BookingConfirmViewModel.ExcludedTaxesViewModel {
        val excludedTaxes = initialData.offer.taxes.filter { it.excluded }
        // There are three outcomes. If the selected offer has excluded taxes, they are listed. If
        // it has none but at least one streamed offer does, InfoNotFound names the selected
        // offer's gate. If no offer has any, the result is Empty.
        return if (excludedTaxes.isNotEmpty()) {
            BookingConfirmViewModel.ExcludedTaxesViewModel.Taxes(excludedTaxes.map(::createPricePartViewModel))
        } else {
            val isExcludedTaxesAtAllOffers = offers.any { proposal -> proposal.taxes.any { it.excluded } }
            if (isExcludedTaxesAtAllOffers) {
                BookingConfirmViewModel.ExcludedTaxesViewModel.InfoNotFound(initialData.offer.gate.name)
            } else {
                BookingConfirmViewModel.ExcludedTaxesViewModel.Empty
            }
        }
    }

    /**
     * Each tax is formatted in its own currency, not the search currency, with the amount
     * converted to Double first.
     */
    private fun createPricePartViewModel(tax: Proposal.Tax): BookingConfirmViewModel.PricePartViewModel {
        return BookingConfirmViewModel.PricePartViewModel(
            title = tax.description,
            price = priceFormatter.formatForBookingConfirm(tax.amount.toDouble(), tax.currency)
        )
    }

    private fun buildGuestsTitle(searchParams: SearchParams): String {
        // Kids are counted by list size and added to the adult count. For example, 2 adults and
        // one kid gives 3 guests.
        val guestsCount = searchParams.guestsData.run {
            adults + kids.size
        }
        val guests = stringProvider.getQuantityString(R.plurals.hl_guests_count, guestsCount, guestsCount)
        val nightsCount = searchParams.calendarData.nightsCount
        val nights = stringProvider.getQuantityString(R.plurals.hl_nights, nightsCount, nightsCount)
        return stringProvider.getString(R.string.hl_booking_confirm_guests_format, guests, nights)
    }

    private fun buildGuestsDetails(searchParams: SearchParams): String {
        val adults = searchParams.guestsData.run {
            stringProvider.getQuantityString(R.plurals.hl_adults_count, adults, adults)
        }
        // The kids part appears only when the kids list is non-empty. The guests format string
        // joins the adults text with the kids text, just as it joins guests with nights in the
        // title.
        return if (searchParams.guestsData.kids.isNotEmpty()) {
            val kids = searchParams.guestsData.run {
                stringProvider.getQuantityString(R.plurals.hl_kids_count, kids.size, kids.size)
            }
            stringProvider.getString(R.string.hl_booking_confirm_guests_format, adults, kids)
        } else {
            adults
        }
    }

    private fun buildArrivalDetails(checkInTime: String, hotel24DeskService: Boolean): String {
        // The 24-hour desk wording is used only when the hotel has that amenity. Both formats take
        // the formatted check-in time.
        val format = if (!hotel24DeskService) {
            R.string.hl_booking_confirm_arrival_details_format
        } else {
            R.string.hl_booking_confirm_arrival_details_with_24_desk_format
        }
        return stringProvider.getString(format, checkInTime)
    }

    private fun buildDepartureDetails(checkOutTime: String): String {
        return stringProvider.getString(R.string.hl_booking_confirm_departure_details_format, checkOutTime)
    }

    private fun buildFreeCancelViewModel(
        searchParams: SearchParams
    ): BookingConfirmViewModel.FreeCancelViewModel {
        // The free-cancel block appears only when this day count is at least 1 and the offer is
        // refundable. Any other case gives Empty.
        val daysFromCheckIn = DateUtils.daysBetween(
            searchParams.calendarData.checkIn,
            LocalDate.now()
        )
        return if (daysFromCheckIn >= 1 && initialData.offer.options.refundable) {
            // Picks the refund with the largest before value and scales that value by 1000 to form
            // the timestamp. An empty refunds list gives null, which leads to the date-unknown
            // text.
            val refundBetweenTimestamp = initialData.offer.refunds
                .asSequence()
                .sortedByDescending(Proposal.Refund::before)
                .firstOrNull()
                ?.let { refund ->
                    DateUtils.fromTime(timestamp = refund.before * 1000)
                }
            val description = if (refundBetweenTimestamp == null) {
                stringProvider.getString(R.string.hl_free_cancellation_date_unknown)
            } else {
                val refundDate = refundBetweenTimestamp.toLocalDate()
                val daysFromArrival = DateUtils.daysBetween(refundDate, searchParams.calendarData.checkIn)
                // When the refund date falls one day from check-in, the fixed day-before wording
                // is used. Any other gap shows the refund date, formatted with a pattern read from
                // string resources so that locales can change it.
                if (daysFromArrival == 1) {
                    stringProvider.getString(R.string.hl_free_cancellation_day_before_arrival)
                } else {
                    val formattedDate = refundBetweenTimestamp.format(
                        DateTimeFormatter.ofPattern(
                            stringProvider.getString(R.string.hl_free_cancellation_date_format)
                        )
                    )
                    stringProvider.getString(R.string.hl_free_cancellation_formatted_date, formattedDate)
                }
            }
            BookingConfirmViewModel.FreeCancelViewModel.Content(description)
        } else {
            BookingConfirmViewModel.FreeCancelViewModel.Empty
        }
    }

    /**
     * isRatingHigh uses the two thresholds together. Having any one of the VIBE_BADGES codes is
     * enough for the vibe hint.
     */
    private companion object {
        const val REVIEWS_COUNT_THRESHOLD = 50
        const val RATING_THRESHOLD = 80
        val VIBE_BADGES = arrayOf("stylish", "modern", "designer", "boutique", "luxury")
    }
}
