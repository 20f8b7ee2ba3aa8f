package com.calbelor.api.model

/**
 * What the booking web view needs to know of an agency: the URLs (ICU regexps) of its booking
 * confirmation and the scripts that reset its confirmation and review pages.
 */
data class GateAdditionalInfo(
    val gateId: Int,
    val confirmationUrlWhitelist: List<String>,
    val bookingConfirmationJsResetPatterns: List<String>,
    val reviewPageJsResetPatterns: List<String>
)
