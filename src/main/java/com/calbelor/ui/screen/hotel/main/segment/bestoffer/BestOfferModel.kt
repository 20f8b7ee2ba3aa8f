package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleViewModel

/**
 * The best offer segment of the hotel screen, by search state: searching with no offer yet,
 * searching with an offer, search finished, no offer to show, or failed.
 */
sealed class BestOfferModel : Model() {

    /**
     * Search running, no offer yet: the progress and the cheapest price known so far ([price] is
     * empty when there is none, and the price group is shown instead).
     */
    data class BestOfferInitial(
        val nights: Int,
        val perNight: Boolean,
        val progress: Float,
        val priceGroup: Int,
        val price: String,
        val currencySign: String
    ) : BestOfferModel()

    /**
     * Search running, with the best offer found so far.
     */
    data class BestOfferLive(
        val progress: Float,
        val priceGroup: Int,
        val currencySign: String,
        val hotelPhotoId: Long?,
        val roomPhotos: List<Long>,
        val hotelPropertyType: PropertyType.Simple,
        val offerModel: OfferModel,
        val offer: Proposal
    ) : BestOfferModel()

    /**
     * Search finished: the offer to book, its upsales, and which buttons to show.
     * [isAllOffers] is set when the hotel was opened from a filtered list, so the offer may not
     * fit those filters.
     */
    data class BestOfferFinal(
        val hotelPhotoId: Long?,
        val roomPhotos: List<Long>,
        val hotelPropertyType: PropertyType.Simple,
        val offerModel: OfferModel,
        val upsaleModel: UpsaleViewModel,
        val showMoreOffersBtn: Boolean,
        val showBookBtn: Boolean,
        val showUpdatePricesBtn: Boolean,
        val searchTimestamp: Long,
        val isAllOffers: Boolean,
        val offer: Proposal
    ) : BestOfferModel()

    /**
     * No offer to show, with the price group kept. currencySign may be null here, unlike in
     * BestOfferInitial and BestOfferLive.
     */
    data class BestOfferNotAvailable(
        val priceGroup: Int,
        val currencySign: String?,
        val reason: Reason
    ) : BestOfferModel() {

        /**
         * Why no offer is shown; each value is a separate case for the consumer.
         */
        enum class Reason {
            NO_OFFERS,
            NO_ACTIVE_SEARCH,
            SOLD_OUT
        }
    }

    /**
     * A single object with no data, so all error states compare equal.
     */
    object Error : BestOfferModel()
}
