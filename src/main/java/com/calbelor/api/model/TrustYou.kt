/*
 * A hotel's TrustYou review analysis as a tree. It holds category scores with their subcategories,
 * highlights and summary sentences, plus good-to-know items, an overall summary, and the trip-type
 * and language splits. Every nested class is Serializable too, because Java serialization of the
 * whole tree needs each object in it to be.
 */
package com.calbelor.api.model

import java.io.Serializable

/**
 * The TrustYou review summary of a hotel: scores by category, things good to know, the overall
 * summary and how the reviews split by trip type and language (percentages).
 */
data class TrustYou(
    val sentimentScoreList: List<Score>,
    val goodToKnowList: List<GoodToKnow>,
    val hotelSummary: HotelSummary,
    val tripTypeSplit: List<TripType>,
    val languageSplit: List<Language>
) : Serializable {

    /**
     * ratio is kept as a String, while score and reviewCount are Ints.
     */
    data class Score(
        val ratio: String,
        val reviewCount: Int,
        val categoryId: String,
        val name: String,
        val shortText: String,
        val score: Int,
        val subcategories: List<Subcategory>,
        val highlights: List<Highlight>,
        val summarySentences: List<SummarySentence>
    ) : Serializable {

        data class Subcategory(
            val categoryName: String,
            val text: String,
            val count: Int,
            val ratio: String,
            val categoryId: String,
            val shortText: String,
            val score: Int,
            val relevance: Float
        ) : Serializable

        data class SummarySentence(
            val categoryIds: List<String>,
            val sentiment: String,
            val text: String
        ) : Serializable
    }

    /**
     * Shared by Score and GoodToKnow, so a change here affects both.
     */
    data class Highlight(
        val text: String,
        val confidence: Int
    ) : Serializable

    data class GoodToKnow(
        val score: Int,
        val categoryName: String,
        val text: String,
        val ratio: String,
        val ratioType: RatioType,
        val highlights: List<Highlight>
    ) : Serializable {

        /**
         * Classifies a GoodToKnow item; its ratio itself stays a String.
         */
        enum class RatioType {
            GOOD, BAD, NEUTRAL
        }
    }

    data class HotelSummary(
        val score: Int,
        val text: String,
        val popularity: Float,
        val reviewsCount: Int
    ) : Serializable

    data class TripType(
        val type: String,
        val percentage: Int
    ) : Serializable

    data class Language(
        val name: String,
        val percentage: Int
    ) : Serializable
}
