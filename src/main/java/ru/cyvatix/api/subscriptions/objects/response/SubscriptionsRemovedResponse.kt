/*
 * Holds the removed subscription ids of the server's answer, split into ticket, direction and
 * flexible lists.
 */
package ru.cyvatix.api.subscriptions.objects.response

import com.google.gson.annotations.SerializedName

/** The outdated subscriptions the server removed, by kind. */
data class SubscriptionsRemovedResponse(
    @SerializedName("ids") val ids: RemovedSubscriptionsIds
) {

    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor; Gson can use it,
     * and a kind absent from the answer stays an empty list.
     */
    data class RemovedSubscriptionsIds(
        @SerializedName("ticket_subscriptions") val ticketSubscriptionIds: List<String> = emptyList(),
        @SerializedName("direction_subscriptions") val directionSubscriptionIds: List<String> = emptyList(),
        @SerializedName("flexible_subscriptions") val flexibleSubscriptionIds: List<String> = emptyList()
    )
}
