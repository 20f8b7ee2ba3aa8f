package ru.cyvatix.api.subscriptions.objects

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.Passengers

/**
 * A subscription to one ticket: the ticket as the server keeps it ([generatedProposal]) and the
 * search it was found by (segments, passengers, trip class). Dates are ISO date-times.
 */
data class TicketSubscriptionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("notified_at") val notifiedAt: String? = null,
    @SerializedName("price") val price: SubscriptionPriceApiModel? = null,
    @SerializedName("ticket") val generatedProposal: Proposal,
    @SerializedName("segments") val directionSegments: List<DirectionSegmentApiModel> = emptyList(),
    @SerializedName("passengers") val passengers: Passengers = Passengers(),
    @SerializedName("trip_class") val tripClass: String = "Y",
    @SerializedName("notification_required") val isNotificationRequired: Boolean = true
)
