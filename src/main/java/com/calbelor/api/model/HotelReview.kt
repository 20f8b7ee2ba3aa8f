package com.calbelor.api.model

import org.threeten.bp.LocalDate

/**
 * A guest review of a hotel, taken from an agency ([gate]). [rating] is on the agency's 0..10
 * scale.
 */
data class HotelReview(
    val gate: Gate,
    val rating: Float,
    val authorName: String,
    val text: String,
    val textPositive: String,
    val textNegative: String,
    val date: LocalDate,
    val url: String
) {

    /**
     * The agency a review comes from, with the link to its reviews page when there is one.
     */
    data class Gate(
        val id: Int,
        val name: String,
        val link: String?
    )
}
