/*
 * Carries the details of one chosen booking offer, which BuyRepository stores and turns into a
 * buy-data request.
 */
package ru.cyvatix.repositories.buy

/**
 * When isBrandTicket and isWebAssisted are both true, BuyRepository takes the brand-ticket
 * request, because it checks that flag first.
 */
data class BuyInfo(
    val host: String,
    val source: String,
    val passengersCount: Int,
    val searchId: String,
    val proposalSign: String,
    val gateKey: String,
    val gateLabel: String,
    val isBrandTicket: Boolean,
    val isWebAssisted: Boolean,
    val assistedString: String,
    val termsKey: String,
    val url: Long,
    val unifiedPrice: Long,
    val price: Double,
    val currency: String,
    val assistedFallback: Boolean,
    val subscriptionTicketId: String?
)
