/*
 * Builds the same BasicContent screen model as BasicModelCombiner from the same five segment
 * models, but puts ErrorModel in the main recycler slot.
 */
package com.calbelor.ui.screen.hotel.main.modelcombiner

import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import io.reactivex.functions.Function

class ErrorModelCombiner : Function<Array<Any>, HotelScreenModel> {

    override fun apply(models: Array<Any>): HotelScreenModel {
        // Each lookup is by type: array order is irrelevant, the first match wins, and a missing
        // type makes the cast throw.
        val bestOfferModel = models.firstOrNull { it is BestOfferModel } as BestOfferModel
        val hotelLocationModel = models.firstOrNull { it is HotelLocationModel } as HotelLocationModel
        val hotelCardModel = models.firstOrNull { it is HotelCardModel } as HotelCardModel
        val hotelAppBarModel = models.firstOrNull { it is HotelAppBarModel } as HotelAppBarModel
        val favoriteModel = models.firstOrNull { it is FavoriteModel } as FavoriteModel
        // The result is still BasicContent; only mainRecyclerLoadingModel is ErrorModel instead of
        // LoadingModel.
        return HotelScreenModel.BasicContent(
            bestOfferModel = bestOfferModel,
            hotelLocationModel = hotelLocationModel,
            hotelCardModel = hotelCardModel,
            hotelAppBarModel = hotelAppBarModel,
            favoriteModel = favoriteModel,
            mainRecyclerLoadingModel = ErrorModel
        )
    }
}
