/*
 * Builds one HotelScreenModel.FullContent from an untyped array of segment models, as an RxJava
 * Function so it can be passed wherever an array-to-value mapper is expected. Each of the twelve
 * segment models is found by its type rather than by its position, so the array may arrive in any
 * order. The found models are then handed to FullContent.
 */
package com.calbelor.ui.screen.hotel.main.modelcombiner

import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import io.reactivex.functions.Function

class FullModelCombiner : Function<Array<Any>, HotelScreenModel> {

    /**
     * Every one of the twelve model types must be in the array. If one is missing, firstOrNull
     * returns null and the cast to a non-null type throws, so the whole combine fails instead of
     * building a partial screen.
     */
    override fun apply(models: Array<Any>): HotelScreenModel {
        // Lookup is a linear scan by type. For [ReviewsModel, HotelBannerModel, …] this picks
        // index 1. If two entries share a type, the earlier one wins, and entries of any other
        // type are ignored.
        val bannerModel = models.firstOrNull { it is HotelBannerModel } as HotelBannerModel
        val bestOfferModel = models.firstOrNull { it is BestOfferModel } as BestOfferModel
        val locationModel = models.firstOrNull { it is HotelLocationModel } as HotelLocationModel
        val ratingsModel = models.firstOrNull { it is RatingsModel } as RatingsModel
        val reviewsModel = models.firstOrNull { it is ReviewsModel } as ReviewsModel
        val hotelInfoModel = models.firstOrNull { it is HotelInfoModel } as HotelInfoModel
        val hotelAmenitiesModel = models.firstOrNull { it is HotelAmenitiesModel } as HotelAmenitiesModel
        val roomAmenitiesModel = models.firstOrNull { it is RoomAmenitiesModel } as RoomAmenitiesModel
        val suggestionsModel = models.firstOrNull { it is SuggestionsModel } as SuggestionsModel
        val hotelCardModel = models.firstOrNull { it is HotelCardModel } as HotelCardModel
        val favoriteModel = models.firstOrNull { it is FavoriteModel } as FavoriteModel
        val appBarModel = models.firstOrNull { it is HotelAppBarModel } as HotelAppBarModel
        return HotelScreenModel.FullContent(
            bannerModel,
            bestOfferModel,
            locationModel,
            ratingsModel,
            reviewsModel,
            hotelInfoModel,
            hotelAmenitiesModel,
            roomAmenitiesModel,
            suggestionsModel,
            hotelCardModel,
            favoriteModel,
            appBarModel
        )
    }
}
