package ru.cyvatix.api.bestprices

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

import ru.cyvatix.api.bestprices.`object`.BestPriceItem

/**
 * The best prices endpoint; the query comes from BestPricesParams.getUrlParams().
 */
interface BestPricesService {

    /**
     * Every map entry becomes a query parameter; an empty map sends none.
     */
    @GET("v1/best_prices")
    fun getBestPrices(@QueryMap params: Map<String, String>): Single<List<BestPriceItem>>
}
