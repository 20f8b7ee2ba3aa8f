/*
 * Sealed hierarchy with three cases, so a Kotlin when over a HotelScreenModel can be exhaustive
 * without an else branch. BasicContent carries five segment models plus the row model below them,
 * while FullContent carries twelve segment models and no such row. Both content cases are data
 * classes, so two states with equal segment models compare equal.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model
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

/**
 * Everything the hotel screen shows at once, by phase: nothing yet, the basic segments with a
 * loading or error row below them, or every segment.
 */
sealed class HotelScreenModel {

    /**
     * A single stateless object, so every loading state is the same instance.
     */
    object Loading : HotelScreenModel()

    /**
     * [mainRecyclerLoadingModel] is the LoadingModel or ErrorModel row shown below the basic
     * segments.
     */
    data class BasicContent(
        val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val hotelCardModel: HotelCardModel,
        val hotelAppBarModel: HotelAppBarModel,
        val favoriteModel: FavoriteModel,
        val mainRecyclerLoadingModel: Model
    ) : HotelScreenModel()

    /**
     * Unlike BasicContent, its app bar field is named appBarModel, and it has no field of plain
     * type Model. The order of the fields sets the componentN order used by destructuring.
     */
    data class FullContent(
        val hotelBannerModel: HotelBannerModel,
        val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val ratingsModel: RatingsModel,
        val reviewsModel: ReviewsModel,
        val hotelInfoModel: HotelInfoModel,
        val hotelAmenitiesModel: HotelAmenitiesModel,
        val roomAmenitiesModel: RoomAmenitiesModel,
        val suggestionsModel: SuggestionsModel,
        val hotelCardModel: HotelCardModel,
        val favoriteModel: FavoriteModel,
        val appBarModel: HotelAppBarModel
    ) : HotelScreenModel()
}
