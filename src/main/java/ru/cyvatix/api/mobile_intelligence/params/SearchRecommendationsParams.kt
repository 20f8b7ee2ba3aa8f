package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.clientinfo.ClientInfo

/**
 * Asks which search to suggest to this client.
 */
class SearchRecommendationsParams(
    @SerializedName("client_info") val clientInfo: ClientInfo
)
