package ru.cyvatix.api.notifications

import io.reactivex.Completable

import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Push notification feedback (the client carries the JWT).
 */
interface NotificationsService {

    /** Reports that the user opened the push with this server id. */
    @POST("v1/notifications/{push_id}/opened")
    fun sendOpenPushEvent(@Path("push_id") pushId: String): Completable

    /** Reports that the push reached the device. */
    @POST("v1/notifications/{push_id}/received")
    fun sendPushEventReceived(@Path("push_id") pushId: String): Completable

    /** Reports that the push was shown to the user. */
    @POST("v1/notifications/{push_id}/delivered")
    fun sendPushEventDelivered(@Path("push_id") pushId: String): Completable
}
