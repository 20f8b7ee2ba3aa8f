package ru.cyvatix.api.regula

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The document recognition (MRZ) service. The session token comes back in the "X-Token" header of
 * the authenticate response and is sent with every later call.
 */
interface RegulaService {

    /**
     * Wrapped in Response so the caller can read the X-Token header, and so non-2xx codes arrive
     * as values rather than errors.
     */
    @POST("Authentication/Authenticate")
    fun authenticate(@Body body: AuthenticateRequestBody): Single<Response<ResponseBody>>

    /** The response body is the new transaction id. */
    @POST("Transaction2/SubmitTransaction")
    fun submitTransaction(
        @Header("X-Token") token: String,
        @Body items: List<TransactionItem>,
        @Query("capabilities") capabilities: Int,
        @Query("authenticity") authenticity: Int
    ): Single<Response<String>>

    /**
     * Poll until status is 3 or 4 (see TransactionStatusResponse); each call needs the same
     * X-Token.
     */
    @GET("Transaction2/GetTransactionStatus")
    fun getTransactionStatus(
        @Header("X-Token") token: String,
        @Query("transactionId") transactionId: String
    ): Single<Response<TransactionStatusResponse>>

    /** Each element of the body is an XML payload of parsed MRZ results. */
    @GET("Transaction2/GetTransactionResultJson")
    fun getTransactionResult(
        @Header("X-Token") token: String,
        @Query("transactionId") transactionId: String,
        @Query("resultType") resultType: Int
    ): Single<Response<List<String>>>
}
