/*
 * Declares the v6 price subscription endpoints. Calls about one subscriber put the device token
 * into the {token} path segment. Creation calls for directions, tickets and flexible subscriptions
 * instead POST to v6/subscriptions with everything in the body, and get back the created item.
 * Removals of directions, tickets and notification devices are DELETE requests with a
 * SignatureParams body. They are declared through @HTTP with hasBody, because Retrofit's @DELETE
 * does not allow a @Body.
 */
package ru.cyvatix.api.subscriptions

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.cyvatix.api.subscriptions.flexible.request.FlexibleSubscriptionRequestBody
import ru.cyvatix.api.subscriptions.flexible.request.PriceInfoUpdate
import ru.cyvatix.api.subscriptions.objects.AccessConditionsApiModel
import ru.cyvatix.api.subscriptions.objects.SubscriptionsApiModel
import ru.cyvatix.api.subscriptions.objects.response.FlexibleSubscriptionCreatedResponse
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse
import ru.cyvatix.api.subscriptions.objects.response.SubscriptionsRemovedResponse
import ru.cyvatix.api.subscriptions.params.ActualizeParams
import ru.cyvatix.api.subscriptions.params.DeviceIdUpdateParams
import ru.cyvatix.api.subscriptions.params.NotificationSettingsUpdateParams
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.SubscriptionFlexibilityParams
import ru.cyvatix.api.subscriptions.params.TokenUpdateParams
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams
import ru.cyvatix.api.subscriptions.params.subscribe.TicketSubscribeParams

/**
 * The price subscriptions service. [token] is the device token (DeviceDataProvider.token) that
 * owns the subscriptions; the client also carries the user's JWT when signed in.
 */
interface SubscriptionsService {

    /**
     * Unlike the other calls, this one sends the token as a query parameter, together with the
     * host and currency strings.
     */
    @GET("v6/subscriptions")
    fun getSubscriptions(
        @Query("token") token: String,
        @Query("host") host: String,
        @Query("currency") currency: String
    ): Single<SubscriptionsApiModel>

    /**
     * The token fills the {token} path segment, which Retrofit URL-encodes before sending.
     */
    @GET("v6/subscribers/{token}/access_conditions")
    fun accessConditions(@Path("token") token: String): Single<AccessConditionsApiModel>

    /**
     * Sends ActualizeParams for the subscriber named by the token. As a Completable, the call
     * ignores any response body and fails on a non-2xx status.
     */
    @PUT("v6/subscribers/{token}")
    fun actualize(@Path("token") token: String, @Body params: ActualizeParams): Completable

    /** Moves the subscriptions of another token (e.g. the one used before signing in) here. */
    @PUT("v6/subscribers/{token}/token")
    fun updateToken(@Path("token") sourceToken: String, @Body params: TokenUpdateParams): Completable

    /**
     * Sends DeviceIdUpdateParams to the device_id sub-resource of the same token.
     */
    @PUT("v6/subscribers/{token}/device_id")
    fun updateDeviceId(@Path("token") token: String, @Body params: DeviceIdUpdateParams): Completable

    /**
     * Returns the raw Response instead of a Completable, so the caller receives a non-2xx status
     * as a value to inspect rather than as an error.
     */
    @HTTP(method = "DELETE", path = "v6/subscribers/{token}/devices/{device_id}", hasBody = true)
    fun deleteNotificationEndpoint(
        @Path("token") token: String,
        @Path("device_id") deviceId: String,
        @Body params: SignatureParams
    ): Single<Response<Void>>

    /**
     * Addressed by both the subscriber token and the push id, which fills the {push_id} segment.
     * The body is NotificationSettingsUpdateParams.
     */
    @PUT("v6/subscribers/{token}/devices/{push_id}/settings")
    fun updateSubscriptionsLocaleAndCurrencyCode(
        @Path("token") token: String,
        @Path("push_id") pushId: String,
        @Body params: NotificationSettingsUpdateParams
    ): Completable

    /**
     * Posts with no body; only the token in the path identifies the subscriber.
     */
    @POST("v6/subscribers/{token}/logout")
    fun logOut(@Path("token") token: String): Completable

    /**
     * Creation goes to v6/subscriptions/directions, which has no {token} segment. The created item
     * comes back in ItemSubscriptionCreatedResponse.
     */
    @POST("v6/subscriptions/directions")
    fun subscribeToRoute(@Body params: DirectionSubscribeParams): Single<ItemSubscriptionCreatedResponse>

    /**
     * Deletes one direction and sends the signature body with the DELETE. The Completable turns a
     * non-2xx answer into an error.
     */
    @HTTP(method = "DELETE", path = "v6/subscribers/{token}/directions/{id}", hasBody = true)
    fun removeDirectionSubscription(
        @Path("token") token: String,
        @Path("id") directionId: String,
        @Body params: SignatureParams
    ): Completable

    /**
     * Changes one direction's flexibility with a PUT to its flexibility sub-resource.
     */
    @PUT("v6/subscribers/{token}/directions/{id}/flexibility")
    fun updateFlexibility(
        @Path("token") token: String,
        @Path("id") directionId: String,
        @Body params: SubscriptionFlexibilityParams
    ): Completable

    /**
     * Same pattern as subscribeToRoute, for tickets: a POST with no token segment, answered with
     * the created item.
     */
    @POST("v6/subscriptions/tickets")
    fun subscribeToTicket(@Body params: TicketSubscribeParams): Single<ItemSubscriptionCreatedResponse>

    @HTTP(method = "DELETE", path = "v6/subscribers/{token}/tickets/{id}", hasBody = true)
    fun removeTicketSubscriptionV6(
        @Path("token") token: String,
        @Path("id") ticketId: String,
        @Body params: SignatureParams
    ): Completable

    /** Removes the subscriptions whose dates have passed; answers with their ids. */
    @DELETE("v6/subscribers/{token}/outdated")
    fun removeOutdated(@Path("token") token: String): Single<SubscriptionsRemovedResponse>

    /**
     * Creates a flexible subscription. Its answer type is FlexibleSubscriptionCreatedResponse, not
     * the ItemSubscriptionCreatedResponse of the direction and ticket creations.
     */
    @POST("v6/subscriptions/flexible")
    fun subscribeToFlexibleParams(@Body body: FlexibleSubscriptionRequestBody): Single<FlexibleSubscriptionCreatedResponse>

    @DELETE("v6/subscribers/{token}/flexible/{id}")
    fun removeFlexibleSubscription(@Path("token") token: String, @Path("id") subscriptionId: String): Completable

    /**
     * Sends the new price info of one flexible subscription as the PUT body.
     */
    @PUT("v6/subscribers/{token}/flexible/{id}/price")
    fun updateFlexibleSubscriptionPrice(
        @Path("token") token: String,
        @Path("id") subscriptionId: String,
        @Body priceInfo: PriceInfoUpdate
    ): Completable
}
