/*
 * Converts the protobuf Trustyou message into the TrustYou model by handing each nested message to
 * a private map overload chosen by parameter type. Repeated fields become lists, and map fields
 * become lists of name and percentage pairs. Empty results are swapped for shared empty
 * collections, and names taken from map keys are interned so repeated keys share one string
 * instance. An unrecognised GoodToKnow ratio throws and aborts the whole conversion.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.TrustYou
import com.calbelor.api.proto.Trustyou

internal object TrustYouMapper {

    /**
     * Each ::map reference resolves to the private overload that matches the element type, and
     * run(::map) passes the single sub-message or map to its own overload.
     */
    fun map(proto: Trustyou): TrustYou {
        return TrustYou(
                sentimentScoreList = proto.sentimentScoreListList
                        .map(::map).optimizeForEmpty(),
                goodToKnowList = proto.goodToKnowList
                        .map(::map).optimizeForEmpty(),
                hotelSummary = proto.summary.run(::map),
                tripTypeSplit = proto.tripTypeSplit.run(::map),
                languageSplit = proto.languageSplitMap.run(::map)
        )
    }

    /**
     * Copies the category's scalar fields and rebuilds its subcategories, highlights and summary
     * sentences element by element; these nested lists are not passed through optimizeForEmpty.
     */
    private fun map(proto: Trustyou.SentimentScoreList): TrustYou.Score {
        return TrustYou.Score(
                ratio = proto.ratio,
                reviewCount = proto.reviewCount,
                categoryId = proto.categoryId,
                name = proto.categoryName,
                shortText = proto.shortText,
                score = proto.score,
                subcategories = proto.subCategoryListList
                        .map {
                            // The arguments are positional, so their order must match the
                            // Subcategory constructor's parameter order.
                            TrustYou.Score.Subcategory(
                                    it.categoryName,
                                    it.text,
                                    it.count,
                                    it.ratio,
                                    it.categoryId,
                                    it.shortText,
                                    it.score,
                                    it.relevance
                            )
                        },
                highlights = proto.highlightListList
                        .map { TrustYou.Highlight(it.text, it.confidence) },
                summarySentences = proto.summarySentenceListList
                        .map {
                            TrustYou.Score.SummarySentence(
                                    categoryIds = it.categoryIdListList,
                                    sentiment = it.sentiment,
                                    text = it.text
                            )
                        }
        )
    }

    private fun map(proto: Trustyou.GoodToKnow): TrustYou.GoodToKnow {
        // Matching is exact and case-sensitive, so "good" falls to else and throws, and one
        // unexpected value fails the mapping of the entire Trustyou message.
        val ratioType = when (proto.ratio) {
            "Good" -> TrustYou.GoodToKnow.RatioType.GOOD
            "Bad" -> TrustYou.GoodToKnow.RatioType.BAD
            "Neutral" -> TrustYou.GoodToKnow.RatioType.NEUTRAL
            else -> throw IllegalArgumentException("Unknown ratio=${proto.ratio}")
        }
        // Both the raw ratio string and the parsed enum are kept.
        return TrustYou.GoodToKnow(
                proto.score,
                proto.categoryName,
                proto.text,
                proto.ratio,
                ratioType,
                proto.highlightListList.map { TrustYou.Highlight(it.text, it.confidence) }
        )
    }

    private fun map(proto: Trustyou.Summary): TrustYou.HotelSummary {
        return TrustYou.HotelSummary(
                proto.score,
                proto.text,
                proto.popularity,
                proto.reviewsCount
        )
    }

    private fun map(proto: Trustyou.TripTypeSplit): List<TrustYou.TripType> {
        // Each map entry is destructured into its key and value, so the output order follows the
        // map's iteration order.
        return proto.tripTypeSplitMap.map { (name, percentage) -> TrustYou.TripType(name.intern(), percentage) }.optimizeForEmpty()
    }

    private fun map(proto: Map<String, Trustyou.LanguageSplit>): List<TrustYou.Language> {
        return proto.map { (name: String, value: Trustyou.LanguageSplit) -> TrustYou.Language(name.intern(), value.percentage) }.optimizeForEmpty()
    }

}
