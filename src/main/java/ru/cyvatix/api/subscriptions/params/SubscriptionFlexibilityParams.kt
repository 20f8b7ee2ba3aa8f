package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** How many days around the subscribed dates also count (0 = exact dates). */
data class SubscriptionFlexibilityParams(
    @SerializedName("flexibility") val flexibility: Int
)
