/*
 * The constructor is private, so requests come only from Builder, and any field not set before
 * build stays null.
 */
package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.core.clientinfo.ClientInfo

/**
 * Asks which filters to suggest for a search.
 */
class SmartFiltersRequest private constructor(
    @SerializedName("client_info") val clientInfo: ClientInfo?,
    @SerializedName("search_info") val searchInfo: SearchInfo?
) {

    class Builder {
        private var clientInfo: ClientInfo? = null
        private var searchInfo: SearchInfo? = null

        fun clientInfo(clientInfo: ClientInfo) = apply { this.clientInfo = clientInfo }

        fun searchInfo(searchInfo: SearchInfo) = apply { this.searchInfo = searchInfo }

        /**
         * Builds with whatever was set; calling it with no setters gives both fields null.
         */
        fun build() = SmartFiltersRequest(clientInfo, searchInfo)
    }
}
