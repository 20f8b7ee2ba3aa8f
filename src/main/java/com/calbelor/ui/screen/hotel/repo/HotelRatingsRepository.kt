/*
 * Turns the hotel details stream from HotelInfoRepository into the ratings data for the hotel
 * screen: a review count, trip-type shares, one language share, and review highlights taken from
 * the TrustYou block. Each emitted hotel goes through prepareHotelRatingsData, which calls three
 * builders, and the result is cached so that all subscribers share one mapping.
 */
package com.calbelor.ui.screen.hotel.repo

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.util.isNotNullNorEmpty
import cyvatix.common.util.isNullOrEmpty
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.TrustYou
import com.calbelor.api.model.TrustYou.TripType
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.SummaryData
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.VisitorsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.VisitorsData.LanguageSplit
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.VisitorsData.TripTypeSplit
import com.calbelor.utils.AndroidUtils
import io.reactivex.Observable
import java.util.Comparator
import javax.inject.Inject

@FeatureScope
class HotelRatingsRepository @Inject constructor(
    private val infoRepo: HotelInfoRepository
) {

    /**
     * Built once at construction, and again on each reset, from whatever infoRepo.hotelInfo holds
     * at that moment; cache() replays the latest mapped value to late subscribers.
     */
    var hotelRatings: Observable<HotelRatingsData> = initHotelRatingsObservable()
        private set

    /**
     * Subscribers keep the stream they already hold. If infoRepo is also reset, this one should be
     * reset afterwards, or it keeps reading the old info stream.
     */
    fun reset() {
        hotelRatings = initHotelRatingsObservable()
    }

    private fun initHotelRatingsObservable(): Observable<HotelRatingsData> {
        return infoRepo.hotelInfo
            .map { prepareHotelRatingsData(it.hotel) }
            .cache()
    }

    private fun prepareHotelRatingsData(hotel: Hotel): HotelRatingsData {
        return HotelRatingsData(
            summaryData = prepareStatisticsData(hotel.trustYou),
            visitorsData = prepareVisitorsData(hotel.trustYou),
            reviewsHighlights = prepareReviewsHighlightsData(hotel)
        )
    }

    /**
     * A missing TrustYou block or summary gives a count of 0.
     */
    private fun prepareStatisticsData(data: TrustYou?) =
        SummaryData(reviewCount = data?.hotelSummary?.reviewsCount ?: 0)

    /**
     * For example, solo 0, business 60 and couple 40 drop solo, sort business before couple, and
     * keep both. A single non-zero entry makes the list empty. The last filter also removes any
     * 100 entry.
     */
    private fun prepareVisitorsData(data: TrustYou?): VisitorsData {
        // Trip types are shown only when at least two of them are present
        val tripTypeSplit = data?.tripTypeSplit
            .orEmpty()
            .filter { it.percentage != 0 }
            .sortedWith(TripTypeComparator())
            .takeIf { it.size > 1 }
            .orEmpty()
            .filter { it.percentage != 0 && it.percentage != 100 }
            .map { TripTypeSplit(it.percentage, it.type) }

        val deviceLanguage = AndroidUtils.languageCode()
        // With an English device language the language share is always null. Otherwise it is the
        // first non-0, non-100 entry whose name equals the device language code, or null if there
        // is none.
        val languageSplit = if (deviceLanguage != "en") {
            data?.languageSplit.orEmpty()
        } else {
            null
        }.orEmpty()
            .map { LanguageSplit(it.percentage, it.name) }
            .filter { it.percentage != 0 && it.percentage != 100 }
            .firstOrNull { it.language == deviceLanguage }
        return VisitorsData(tripTypeSplit, languageSplit)
    }

    private fun prepareReviewsHighlightsData(data: Hotel): List<HotelReviewHighlight> {
        // Highlights require a TrustYou block, a non-zero hotel rating and a non-empty sentiment
        // list. Any score without highlight quotes is dropped afterwards.
        return if (data.hasRating() && data.trustYou?.sentimentScoreList.isNotNullNorEmpty()) {
            data.trustYou?.sentimentScoreList
                .orEmpty()
                .map { score ->
                    HotelReviewHighlight(
                        score = score.score,
                        name = score.name,
                        reviewCount = score.reviewCount,
                        text = buildReviewHighlightText(score),
                        quotes = score.highlights.map { it.text }
                    )
                }
                .filter { it.quotes.isNotEmpty() }
        } else {
            emptyList()
        }
    }

    private fun Hotel.hasRating() = trustYou != null && rating != 0

    private fun buildReviewHighlightText(score: TrustYou.Score): String {
        // When summary sentences exist, they are joined with single spaces and shortText is
        // ignored.
        return if (score.summarySentences.isNullOrEmpty()) {
            score.shortText
        } else {
            score.summarySentences
                .orEmpty()
                .joinToString(" ") { it.text }
        }
    }

    /**
     * Orders trip types by percentage, highest first, and breaks ties by the fixed rank in
     * typeToInt. For example, family 30, solo 30 and business 40 sort as business, solo, family.
     */
    private class TripTypeComparator : Comparator<TripType> {

        override fun compare(t1: TripType, t2: TripType): Int {
            return if (t1.percentage == t2.percentage) {
                typeToInt(t1.type).compareTo(typeToInt(t2.type))
            } else {
                t2.percentage.compareTo(t1.percentage)
            }
        }

        /**
         * Unknown type strings all share the last rank, so they sort after the four known types
         * when percentages are equal.
         */
        private fun typeToInt(type: String): Int {
            return when (type) {
                "solo" -> 0
                "business" -> 1
                "couple" -> 2
                "family" -> 3
                else -> 4
            }
        }
    }

}
