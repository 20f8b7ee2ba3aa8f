/*
 * Decides whether the user-language review filter is offered. It reads the device locale's
 * language and takes the median share of reviews in that language across the hotels. The filter is
 * available only for a listed language whose median is below the given threshold. The params
 * always start NEUTRAL and carry the language, the median and the threshold.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import java.util.Locale
import kotlin.math.roundToInt

object UserLanguageFilterInitializer {
    private val SUPPORTED_LANGUAGES = listOf("ru", "es", "de", "fr", "it", "pt", "th", "ko", "zh", "ja")

    fun init(
        filter: UserLanguageFilter,
        hotels: List<GodHotel>,
        medianPercentageThreshold: Int
    ) {
        val userLanguageCode = Locale.getDefault().language.toLowerCase(Locale.getDefault())

        // Falls back to 50 when no hotel reports a share for this language; hotels without one are
        // left out of the median.
        val medianPercentageOfReviewsInLanguage = calculateMedianPercentageOfReviewsInLanguage(
            hotels = hotels,
            language = userLanguageCode
        ) ?: 50

        filter.initialParams = UserLanguageFilter.Params(
            UserLanguageFilter.Params.State.NEUTRAL,
            userLanguageCode,
            medianPercentageOfReviewsInLanguage,
            medianPercentageThreshold
        )

        // For example, with threshold 30, a median of 20 for "de" gives AVAILABLE, while a median
        // of 40, or any language outside the list, gives NOT_AVAILABLE.
        if (userLanguageCode in SUPPORTED_LANGUAGES &&
            medianPercentageOfReviewsInLanguage < medianPercentageThreshold
        ) {
            filter.state = Filter.State.AVAILABLE
        } else {
            filter.state = Filter.State.NOT_AVAILABLE
        }
    }

    private fun calculateMedianPercentageOfReviewsInLanguage(hotels: List<GodHotel>, language: String): Int? {
        val percentagesOfReviewsInLanguageList = hotels
            .mapNotNull { it percentOfReviewsInLanguage language }
            .sorted()

        return when {
            percentagesOfReviewsInLanguageList.isEmpty() -> {
                null
            }
            // An even count averages the two middle values and rounds: shares 10, 20, 30, 40 give
            // (30 + 20) / 2.0 = 25.
            percentagesOfReviewsInLanguageList.size % 2 == 0 -> {
                val middleIndex = percentagesOfReviewsInLanguageList.size / 2
                val lowerValue = percentagesOfReviewsInLanguageList[middleIndex]
                val upperValue = percentagesOfReviewsInLanguageList[middleIndex - 1]
                ((lowerValue + upperValue) / 2.0).roundToInt()
            }
            else -> {
                val middleIndex = (percentagesOfReviewsInLanguageList.size - 1) / 2
                percentagesOfReviewsInLanguageList[middleIndex]
            }
        }
    }

    private infix fun GodHotel.percentOfReviewsInLanguage(language: String): Int? =
        hotel.trustYou
            ?.languageSplit
            ?.find { it.name == language }
            ?.percentage
}
