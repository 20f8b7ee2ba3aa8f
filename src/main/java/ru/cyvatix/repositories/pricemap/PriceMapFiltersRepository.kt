/*
 * Keeps a single in-memory PriceMapFilters, built with defaults when the repository is created,
 * and saves only the origin code to SharedPreferences. saveFilters replaces the held filters,
 * raises saveCardNeedToShow and passes the origin to saveOrigin. For logged-in users, saveOrigin
 * also sends the origin to the profile in the background.
 */
package ru.cyvatix.repositories.pricemap

import android.content.SharedPreferences
import cyvatix.common.ui.util.getNotNullString
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

@Singleton
class PriceMapFiltersRepository @Inject constructor(
    private val preferences: SharedPreferences,
    private val profileRepository: ProfileRepository,
    private val profileStorage: ProfileStorage
) {
    /**
     * Built once at construction. Only the origin comes from preferences; every other field starts
     * at a default.
     */
    var filters: PriceMapFilters =
        loadPriceMapFilters()
        private set

    var saveCardNeedToShow: Boolean = false

    fun saveFilters(filters: PriceMapFilters) {
        // copy() is shallow, so the numeric filters and date intervals are still the caller's
        // objects.
        this.filters = filters.copy()
        saveCardNeedToShow = true
        filters.originIata?.let { origin -> saveOrigin(origin) }
    }

    fun saveOrigin(origin: String) {
        // This changes the held filters in place, so anyone holding the object returned by filters
        // sees the new origin.
        filters.originIata = origin
        preferences.edit().putString(PREF_CITY_IATA, origin).apply()
        // The local write comes first. The remote update runs on the io scheduler, and its errors
        // are only logged.
        if (!profileStorage.isLoggedIn) return
        profileRepository
            .updateWidgetIata(origin)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = Timber::e
            )
    }

    fun loadOrigin(defValue: String = DEFAULT_IATA): String =
        preferences.getNotNullString(PREF_CITY_IATA, defValue)

    /**
     * True once the key has been written, even if the stored value equals the default.
     */
    fun hasSavedOrigin() = preferences.contains(PREF_CITY_IATA)

    private fun loadPriceMapFilters(): PriceMapFilters =
        PriceMapFilters(
            isVisaNotMatters = true,
            isNoVisa = false,
            isSchengen = false,
            isVisaOnArrival = false,
            isDirect = false,
            isWithReturn = false,
            originIata = preferences.getString(PREF_CITY_IATA, DEFAULT_IATA),
            selectedDateType = 1243,
            durationInDaysFilter = BaseNumericFilter(
                maxValue = PriceMapFilters.MAX_DURATION_IN_DAYS,
                minValue = PriceMapFilters.MIN_DURATION_IN_DAYS,
                previousMaxValue = PriceMapFilters.MAX_DURATION_IN_DAYS,
                previousMinValue = PriceMapFilters.MIN_DURATION_IN_DAYS
            ),
            priceFilter = BaseNumericFilter(
                maxValue = PriceMapFilters.MAX_PRICE,
                minValue = PriceMapFilters.MIN_PRICE,
                previousMaxValue = PriceMapFilters.MAX_PRICE,
                previousMinValue = PriceMapFilters.MIN_PRICE
            ),
            exactDateInterval = PriceMapDateInterval(
                type = 1244,
                departDate = DateUtils.getNextWeekdaysPlusDays(3, 14),
                returnDate = DateUtils.getNextWeekdaysPlusDays(3, 16),
                group = 0
            ),
            customDateInterval = loadCustomDateInterval()
        )

    // Upcoming Friday through Sunday
    private fun loadCustomDateInterval(): PriceMapDateInterval {
        val calendar = Calendar.getInstance()
        // If today is Friday, the loop is skipped and today is the start. On a Wednesday, it steps
        // forward two days, crossing into the next month when needed.
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            calendar.add(Calendar.DAY_OF_WEEK, 1)
        }

        val startDate = DateUtils.dateToServerDateFormat(calendar.time)

        // Two days after Friday is Sunday, so a Wednesday call gives Friday to Sunday of that
        // week.
        calendar.add(Calendar.DAY_OF_WEEK, 2)

        val endDate = DateUtils.dateToServerDateFormat(calendar.time)

        return PriceMapDateInterval(
            type = 1245,
            departDate = startDate,
            returnDate = endDate,
            group = 85
        )
    }

    companion object {
        const val PREF_CITY_IATA = "pref_price_map_city_iata"
        const val DEFAULT_IATA = "MOW"
    }
}
