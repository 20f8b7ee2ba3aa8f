package ru.cyvatix.api.subscriptions.objects.response

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel

/**
 * The subscription the server created. A direction subscription fills [Info.direction], a ticket
 * subscription [Info.ticket]; the other one is absent (null at runtime despite the type, as Gson
 * fills the fields).
 */
data class ItemSubscriptionCreatedResponse(
    @SerializedName("info") val info: Info
) {

    /**
     * Gson bypasses Kotlin's null checks, so the absent property reads as null and fails only when
     * dereferenced.
     */
    data class Info(
        @SerializedName("direction") val direction: ExtendedDirectionSubscriptionApiModel,
        @SerializedName("ticket") val ticket: TicketSubscriptionApiModel
    )
}
