package ru.cyvatix.api.history

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.api.history.entity.HistoryUpdateParams
import ru.cyvatix.api.history.entity.NewHistoryItemParam

/**
 * The signed-in user's search history on the server (the client carries the JWT).
 */
interface HistoryService {

    /**
     * Loads every stored item of the user, each with its server id.
     */
    @GET("v1/history")
    fun loadHistory(): Single<List<HistoryApiModel>>

    /** Returns the stored item with its server id. */
    @POST("v1/history")
    fun addToHistory(@Body param: NewHistoryItemParam): Single<HistoryApiModel>

    /** Uploads the local history, merged on the server. */
    @PUT("v1/history")
    fun updateHistory(@Body params: HistoryUpdateParams): Completable

    /**
     * Takes the item's server id as text.
     */
    @DELETE("v1/history/{id}")
    fun deleteItem(@Path("id") id: String): Completable

    /**
     * Removes the whole server history. The local table is not touched here.
     */
    @DELETE("v1/history")
    fun clearHistory(): Completable
}
