package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.clientinfo.ClientInfo

/**
 * Asks which sports equipment the airlines of a search carry.
 */
class EquipmentTransitRequest(
    @SerializedName("client_info") val clientInfo: ClientInfo,
    @SerializedName("search_info") val searchInfo: SearchInfo,
    @SerializedName("currency") val currency: String
)
