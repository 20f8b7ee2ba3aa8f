package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.params.Passengers

/**
 * A subscription to the best price of a search (direction and dates), with the ticket
 * subscriptions made within it. flexibility is the number of days around the dates that also count.
 */
data class ExtendedDirectionSubscriptionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("segments") val segments: List<DirectionSegmentApiModel> = emptyList(),
    @SerializedName("passengers") val passengers: Passengers = Passengers(),
    @SerializedName("trip_class") val tripClass: String = "Y",
    @SerializedName("price") val price: SubscriptionPriceApiModel? = null,
    @SerializedName("flexibility") val flexibility: Int? = null,
    @SerializedName("notification_required") val isNotificationRequired: Boolean = true,
    @SerializedName("ticket_subscription_notification_required") val isTicketSubscriptionNotificationRequired: Boolean = true,
    @SerializedName("ticket_subscriptions") val ticketSubscriptions: List<TicketSubscriptionApiModel> = emptyList(),
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("notified_at") val notifiedAt: String? = null
)
