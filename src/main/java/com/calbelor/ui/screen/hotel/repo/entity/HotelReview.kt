package com.calbelor.ui.screen.hotel.repo.entity

import org.threeten.bp.LocalDate

/**
 * A guest review as the hotel screen shows it: [rating] on a 0..100 scale, the text split into
 * comments by tone, and the agency ([gate]) it comes from with its logo and review link.
 */
data class HotelReview(
    val author: String,
    val review: List<Comment>,
    val date: LocalDate,
    val rating: Int,
    val gateLogoUrl: String,
    val gate: com.calbelor.api.model.HotelReview.Gate,
    val url: String?
) {

    /**
     * One part of a review's text, with its tone.
     */
    data class Comment(
        val type: CommentType,
        val text: String
    )

    /**
     * Tone of a comment; NEUTRAL when it is neither positive nor negative.
     */
    enum class CommentType {
        NEUTRAL,
        POSITIVE,
        NEGATIVE
    }
}
