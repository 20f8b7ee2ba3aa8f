/*
 * The server returns the new flexible subscription nested one level down, under "info".
 */
package ru.cyvatix.api.subscriptions.objects.response

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.flexible.`object`.FlexibleSubscription

data class FlexibleSubscriptionCreatedResponse(
    @SerializedName("info") val info: Info
) {

    /**
     * Gson fills the field, so a missing key reads as null despite the non-null type.
     */
    data class Info(
        @SerializedName("flexible_subscription") val flexibleSubscription: FlexibleSubscription
    )
}
