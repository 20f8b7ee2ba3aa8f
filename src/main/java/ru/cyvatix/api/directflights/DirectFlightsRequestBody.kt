package ru.cyvatix.api.directflights

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.core.clientinfo.ClientInfo

/**
 * Asks for the dates with direct flights on the route of [searchInfo].
 */
class DirectFlightsRequestBody {

    /**
     * Both fields start null and are set by the caller after construction; nothing here fills
     * them.
     */
    @SerializedName("client_info")
    var clientInfo: ClientInfo? = null

    @SerializedName("search_info")
    var searchInfo: SearchInfo? = null
}
