package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.PropertyType
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.view.option.OptionModel
import org.threeten.bp.LocalDate

/**
 * Everything the booking confirmation screen shows, one sub-model per block, in screen order.
 */
data class BookingConfirmViewModel(
    val hotelInfo: HotelInfoViewModel,
    val offer: OfferViewModel,
    val priceDetails: PriceDetailsViewModel,
    val excludedTaxes: ExcludedTaxesViewModel,
    val dates: DatesViewModel,
    val freeCancel: FreeCancelViewModel
) {

    /**
     * [propertyType] is the property type's name, given only for hotels without stars.
     */
    data class HotelInfoViewModel(
        val hotelLocationModel: HotelLocationModel,
        val rating: Int,
        val stars: Int,
        val propertyType: String?
    )

    /**
     * hotelPhotoId is nullable, so a screen showing it must handle a hotel with no such id.
     */
    data class OfferViewModel(
        val offer: Proposal,
        val guestsData: GuestsData,
        val hotelPhotoId: Long?,
        val photos: List<Long>,
        val hotelPropertyType: PropertyType.Simple,
        val offerHint: String?,
        val options: List<OptionModel>,
        val isRtl: Boolean
    )

    /**
     * The price lines, the total [price], and the price before the discount when there is one.
     * [currency] is the currency the user may switch to, if any.
     */
    data class PriceDetailsViewModel(
        val priceParts: List<PricePartViewModel>,
        val price: String,
        val offerType: OfferType,
        val priceBeforeDiscount: String?,
        val nights: Int,
        val currency: String?
    )

    /**
     * price is already display text, like the total price, so no formatting happens on this
     * screen.
     */
    data class PricePartViewModel(
        val title: String,
        val price: String
    )

    /**
     * Exactly one case applies. InfoNotFound carries the agency name in place of tax lines, and
     * Empty carries no data.
     */
    sealed class ExcludedTaxesViewModel {
        data class Taxes(val excludedTaxes: List<PricePartViewModel>) : ExcludedTaxesViewModel()
        data class InfoNotFound(val agencyName: String) : ExcludedTaxesViewModel()
        object Empty : ExcludedTaxesViewModel()
    }

    /**
     * The two details fields are nullable, while the arrival and departure dates are always
     * present.
     */
    data class DatesViewModel(
        val guests: String,
        val guestsDetails: String,
        val arrival: LocalDate,
        val arrivalDetails: String?,
        val departure: LocalDate,
        val departureDetails: String?
    )

    /**
     * Empty carries no text, so the view can tell "no free cancellation text" apart from an empty
     * string.
     */
    sealed class FreeCancelViewModel {
        data class Content(val text: String) : FreeCancelViewModel()
        object Empty : FreeCancelViewModel()
    }
}
