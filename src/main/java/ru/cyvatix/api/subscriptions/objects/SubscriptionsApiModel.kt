package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.subscriptions.flexible.`object`.FlexibleSubscription

/** All subscriptions of the user, with the currency rates their prices convert by. */
data class SubscriptionsApiModel(
    @SerializedName("currency_rates") val currencyRates: Map<String, Double> = emptyMap(),
    @SerializedName("directions") val directionSubscriptions: List<ExtendedDirectionSubscriptionApiModel> = emptyList(),
    @SerializedName("tickets") val ticketSubscriptions: List<TicketSubscriptionApiModel> = emptyList(),
    @SerializedName("flexible") val flexibleSubscriptions: List<FlexibleSubscription> = emptyList()
)
