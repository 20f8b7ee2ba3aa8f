/*
 * Caches min-price calendar responses per request parameters for 15 minutes and maps them to
 * PriceMap for callers. getPrices serves a live cache entry or fetches from MinPricesService on
 * the io scheduler, storing the raw list before mapping. hasCachedPrices and getCachedPrices only
 * read the cache. addBestPrice seeds or patches an entry. Every mapping passes !oneWay as the
 * round-trip flag.
 */
package ru.cyvatix.repositories.pricecalendar

import cyvatix.common.util.cache.ExpiringCache
import cyvatix.common.util.isNotNullNorEmpty
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.PriceCalendarItem
import ru.cyvatix.api.min_prices.`object`.PriceCalendarRequestParams
import ru.cyvatix.repositories.pricecalendar.mapper.PriceMapMapper
import ru.cyvatix.repositories.pricecalendar.model.PriceMap

@Singleton
class PriceChartRepository @Inject constructor(
    private val minPricesService: MinPricesService,
    private val priceMapMapper: PriceMapMapper
) {
    /**
     * Keyed by the whole request object, so equality of PriceCalendarRequestParams decides cache
     * hits.
     */
    private val cache: ExpiringCache<PriceCalendarRequestParams, List<PriceCalendarItem>> = ExpiringCache(CACHE_EXPIRE_TIME)

    /**
     * An empty cached list counts as having no prices.
     */
    fun hasCachedPrices(params: PriceCalendarRequestParams): Boolean =
        cache.get(params).isNotNullNorEmpty()

    fun getCachedPrices(params: PriceCalendarRequestParams): PriceMap? =
        cache.get(params)?.run { priceMapMapper.map(this, !params.oneWay) }

    /**
     * Only a fetched list is written back; a cache hit is mapped without refreshing its entry.
     */
    fun getPrices(params: PriceCalendarRequestParams): Single<PriceMap> =
        cache.maybeGet(params)
            .switchIfEmpty(requestMinPrices(params).doOnSuccess { cache[params] = it })
            .map { priceMapMapper.map(it, !params.oneWay) }

    @Deprecated("Will be removed")
    fun addBestPrice(params: PriceCalendarRequestParams, newPrice: PriceCalendarItem) {
        // With an existing list, items matching newPrice are replaced in place. If none matches,
        // the list is stored unchanged and newPrice is not added.
        val currentPrices = cache[params]
        if (currentPrices == null) {
            // Seeding makes hasCachedPrices true, and getPrices then skips the network until this
            // entry expires.
            cache[params] = listOf(newPrice)
        } else {
            cache[params] = currentPrices.map {
                if (isResponsesFromSameParams(it, newPrice)) newPrice else it
            }
        }
    }

    private fun requestMinPrices(params: PriceCalendarRequestParams): Single<List<PriceCalendarItem>> {
        return minPricesService
            .getCalendarPrices(
                params.origin,
                params.destination,
                params.onlyDirect,
                params.tripClass,
                params.oneWay,
                null,
                null,
                params.maxTripDuration,
                params.minTripDuration,
                true
            )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Matching ignores price, durations and transfer counts, so a new price replaces an item for
     * the same dates, route and class.
     */
    private fun isResponsesFromSameParams(
        rL: PriceCalendarItem,
        rR: PriceCalendarItem
    ): Boolean = rL.departDate == rR.departDate &&
            rL.returnDate == rR.returnDate &&
            rL.origin == rR.origin &&
            rL.destination == rR.destination &&
            rL.tripClass == rR.tripClass

    // Completes empty when the key is missing or expired
    private fun <K, V> ExpiringCache<K, V>.maybeGet(key: K): Maybe<V> = Maybe.fromCallable { this[key] }

    private companion object {
        /**
         * 15 minutes = 900,000 ms.
         */
        private val CACHE_EXPIRE_TIME = TimeUnit.MINUTES.toMillis(15)
    }
}
