package ru.cyvatix.api.subscriptions.params.subscribe

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/** Subscribes to the price of one ticket found by a search. */
data class TicketSubscribeParams(
    @SerializedName("token") val token: String,
    @SerializedName("marker") val marker: String,
    @SerializedName("search_params") val searchParams: SearchParams,
    @SerializedName("proposal") val proposal: Proposal,
    @SerializedName("min_price") val minPrice: Long
)
