package ru.cyvatix.api.mailing

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

import ru.cyvatix.api.mailing.request.ActualizeRequestBody

/**
 * The marketing mailing service: keeps the device's push token and settings up to date.
 */
interface MailingService {

    /**
     * Retrofit URL-encodes userId into the path. Success carries no body.
     */
    @POST("v1/users/{user_id}/actualize")
    fun actualize(@Path("user_id") userId: String, @Body body: ActualizeRequestBody): Completable
}
