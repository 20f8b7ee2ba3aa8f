package com.calbelor.api.model

/**
 * Where a click on an offer leads: the agency's deeplink, its name and site, the price in ISO
 * currency form and the scripts the web view runs on the booking page.
 */
data class DeeplinkInfoResponse(
    val deeplink: String,
    val gateName: String,
    val gateSite: String,
    val priceIso: String,
    val webviewJs: List<String>
)
