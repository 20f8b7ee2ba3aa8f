/*
 * Loads minimum fare prices for a price calendar one month at a time and turns each into a
 * PriceInfo with formatted text and a LOW or DEFAULT state. departPrices and returnPrices check
 * sets of months already loaded, call the min prices service for new months, and merge the results
 * into relays and maps. getDepartPrice and getReturnPrice read those merged results synchronously.
 * Return prices are scoped to a depart date. All of this state lives in plain mutable collections
 * that are updated in doOnSuccess on the io scheduler.
 */
package ru.cyvatix.screen.pricecalendar

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.DatePrice
import ru.cyvatix.base.R
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.pricecalendar.model.PriceInfo
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

class PriceCalendarRepository @Inject constructor(
    private val minPricesService: MinPricesService,
    private val deviceDataProvider: DeviceDataProvider,
    private val rxSchedulers: RxSchedulers,
    appPreferences: AppPreferences
) {

    /**
     * Months whose depart prices were merged, keyed by month alone; origin, destination and oneWay
     * are not part of the key.
     */
    private val loadedDepartMonths = mutableSetOf<YearMonth>()
    /**
     * For each depart date, the return months already fetched, which lets returnPrices and
     * getReturnPrice tell loaded months apart.
     */
    private val loadedReturnMonths = mutableMapOf<LocalDate, MutableSet<YearMonth>>()

    /**
     * Holds the union of every loaded month; its value stays null until the first successful load,
     * so getDepartPrice returns null before then.
     */
    private val departPricesStream: BehaviorRelay<Map<LocalDate, PriceInfo>> = BehaviorRelay.create()
    private val returnPricesStream: BehaviorRelay<Map<LocalDate, PriceInfo>> = BehaviorRelay.create()
    /**
     * returnPricesStream merges return dates from every depart date into one map, so a later
     * depart date overwrites equal return dates there; this map keeps them apart per depart date.
     */
    private val returnPricesByDepartDate = mutableMapOf<LocalDate, MutableMap<LocalDate, PriceInfo>>()

    /**
     * The currency is read once at construction, so a later preference change is not seen by this
     * instance.
     */
    private val appCurrency: String = appPreferences.currency.get()

    fun departPrices(
            origin: String,
            destination: String,
            month: YearMonth,
            oneWay: Boolean
    ): Single<Boolean> {
        // defer runs the loaded check at subscription time. It emits false for a cached month and
        // true after a fetch; on a service error the month stays unmarked, so a later call
        // retries.
        return Single.defer<Boolean> {
            if (loadedDepartMonths.contains(month)) {
                Single.just<Boolean>(false)
            } else {
                loadDepartDatePrices(origin, destination, month, oneWay)
                        .doOnSuccess {
                            update(departPricesStream, it)
                            // The month is marked only after its prices reached the relay, and
                            // only on success.
                            loadedDepartMonths.add(month)
                        }
                        .map { true }
            }
        }.subscribeOn(rxSchedulers.io())
    }

    fun returnPrices(
            origin: String,
            destination: String,
            departDate: LocalDate,
            returnMonth: YearMonth
    ): Single<Boolean> {
        return Single.defer<Boolean> {
            // The comparison with true covers a depart date that has no entry yet.
            if (loadedReturnMonths[departDate]?.contains(returnMonth) == true) {
                Single.just<Boolean>(false)
            } else {
                loadReturnDatePrices(origin, destination, departDate, returnMonth)
                        .doOnSuccess {
                            update(returnPricesStream, it)
                            returnPricesByDepartDate.getOrPut(departDate) { mutableMapOf() }.putAll(it)
                            // Adds to the existing set, or creates a one-element set when this
                            // depart date has none.
                            loadedReturnMonths[departDate]?.add(returnMonth) ?: loadedReturnMonths.put(departDate, mutableSetOf(returnMonth))
                        }
                        .map { true }
            }
        }.subscribeOn(rxSchedulers.io())
    }

    fun getDepartPrice(date: LocalDate): PriceInfo? {
        return departPricesStream.value?.get(date)
    }

    fun getReturnPrice(departDate: LocalDate, returnDate: LocalDate): PriceInfo? {
        // Return prices are kept per depart date, and a value is given only when this month was
        // loaded for this depart date.
        return if (loadedReturnMonths[departDate]?.contains(YearMonth.from(returnDate)) == true) {
            returnPricesByDepartDate[departDate]?.get(returnDate)
        } else {
            null
        }
    }

    private fun  loadDepartDatePrices(origin: String, destination: String, month: YearMonth, oneWay: Boolean): Single<Map<LocalDate, PriceInfo>> {
        val departDate = month.atDay(1)
        return minPricesService.getMinPricesForCalendar(
                origin,
                destination,
                null,
                null,
                departDate.format(DateTimeFormatter.ISO_DATE),
                null,
                oneWay
        )
                .map { response ->
                    val waterLine = getWaterLine(response.prices)
                    // The suffix array is read again for every response and passed to the trimmed
                    // price formatting.
                    val suffixes = deviceDataProvider.resources.getStringArray(R.array.price_suffixes).toList()

                    response.prices
                            .asSequence()
                            .map {
                                // toMap keeps the last entry when two prices share a date.
                                val date = DateUtils.toLocalDate(it.departDate)
                                date to PriceInfo(
                                        price = PriceUtil.formatPrice(it.price.toLong(), false, appCurrency),
                                        priceWithCurrency = PriceUtil.formatPriceWithCurrencyAndTrimK(it.price.toLong(), 1, suffixes),
                                        priceState = getPriceState(it.price, waterLine)
                                )
                            }
                            .toMap()
                }
                .subscribeOn(rxSchedulers.io())
    }

    private fun loadReturnDatePrices(origin: String, destination: String, departDate: LocalDate, returnMonth: YearMonth): Single<Map<LocalDate, PriceInfo>> {
        val departDateFormatted = departDate.format(DateTimeFormatter.ISO_DATE)
        val minReturnDate = returnMonth.atDay(1).format(DateTimeFormatter.ISO_DATE)
        return minPricesService.getMinPricesForCalendar(
                origin,
                destination,
                departDateFormatted,
                null,
                null,
                minReturnDate,
                false
        )
                .map { response ->
                    val waterLine = getWaterLine(response.prices)
                    val suffixes = deviceDataProvider.resources.getStringArray(R.array.price_suffixes).toList()

                    response.prices
                            .asSequence()
                            .filter { it.returnDate != null }
                            .map {
                                val returnDate = DateUtils.toLocalDate(checkNotNull(it.returnDate))
                                returnDate to PriceInfo(
                                        price = PriceUtil.formatPrice(it.price.toLong(), false, appCurrency),
                                        priceWithCurrency = PriceUtil.formatPriceWithCurrencyAndTrimK(it.price.toLong(), 1, suffixes),
                                        priceState = getPriceState(it.price, waterLine)
                                )
                            }
                            .toMap()
                }
                .subscribeOn(rxSchedulers.io())
    }

    /**
     * Copies the current map, overlays the new data (new values win on equal dates) and emits the
     * copy. With an empty relay, data is emitted as is.
     */
    private fun  update(relay: BehaviorRelay<Map<LocalDate, PriceInfo>>, data: Map<LocalDate, PriceInfo>) {
        relay.value?.toMutableMap()?.apply {
            putAll(data)
            relay.accept(this)
        } ?: relay.accept(data)
    }

    // Price at the 75th percentile of the sorted prices
    private fun  getWaterLine(prices: List<DatePrice>): Int {
        // With no prices the waterline is 0, so no price counts as LOW.
        if (prices.isEmpty()) return 0
        val sortedPrices = prices.sortedBy { it.price }
        // The index size*3/4 is always below size. For 8 prices it is 6, the seventh lowest; for 3
        // prices it is 2, the highest; for 1 price it is 0.
        return sortedPrices[sortedPrices.size * 3 / 4].price
    }

    /**
     * Only prices strictly below the waterline are LOW. With a waterline of 5000, a price of 4999
     * is LOW and 5000 is DEFAULT, so a single price is always DEFAULT.
     */
    private fun getPriceState(price: Int, median: Int): PriceInfo.PriceState {
        return if (price < median) PriceInfo.PriceState.LOW else PriceInfo.PriceState.DEFAULT
    }
}
