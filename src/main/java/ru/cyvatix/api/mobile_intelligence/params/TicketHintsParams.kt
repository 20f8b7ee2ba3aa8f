package ru.cyvatix.api.mobile_intelligence.params

import com.google.gson.annotations.SerializedName

import ru.cyvatix.api.mobile_intelligence.objects.TicketHintsApiModel
import ru.cyvatix.core.clientinfo.ClientInfo

/**
 * Asks for the hints (layovers, baggage, visas...) of a ticket.
 */
class TicketHintsParams(
    @SerializedName("client_info") val clientInfo: ClientInfo,
    @SerializedName("search_info") val searchInfo: SearchInfo,
    @SerializedName("ticket") val ticket: TicketHintsApiModel.Ticket
)
