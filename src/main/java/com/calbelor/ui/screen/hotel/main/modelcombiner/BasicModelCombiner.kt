/*
 * Combines an untyped array of segment models into the basic hotel screen model, with LoadingModel
 * in the main recycler slot. It has the array-to-result Function shape that RxJava's array-based
 * combining operators take.
 */
package com.calbelor.ui.screen.hotel.main.modelcombiner

import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import io.reactivex.functions.Function

class BasicModelCombiner : Function<Array<Any>, HotelScreenModel> {

    override fun apply(models: Array<Any>): HotelScreenModel {
        // Each model is found by its type, so the order of the array doesn't matter. If a type
        // appears twice, the first one wins. If a type is missing, casting null to a non-null type
        // throws, and the error goes to the stream.
        val bestOfferModel = models.firstOrNull { it is BestOfferModel } as BestOfferModel
        val hotelLocationModel = models.firstOrNull { it is HotelLocationModel } as HotelLocationModel
        val hotelCardModel = models.firstOrNull { it is HotelCardModel } as HotelCardModel
        val hotelAppBarModel = models.firstOrNull { it is HotelAppBarModel } as HotelAppBarModel
        val favoriteModel = models.firstOrNull { it is FavoriteModel } as FavoriteModel
        // The main recycler slot always gets LoadingModel, and this is the only difference from
        // ErrorModelCombiner.
        return HotelScreenModel.BasicContent(
            bestOfferModel = bestOfferModel,
            hotelLocationModel = hotelLocationModel,
            hotelCardModel = hotelCardModel,
            hotelAppBarModel = hotelAppBarModel,
            favoriteModel = favoriteModel,
            mainRecyclerLoadingModel = LoadingModel
        )
    }
}
