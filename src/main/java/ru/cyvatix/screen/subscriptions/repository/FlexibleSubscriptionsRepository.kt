/*
 * Manages flexible price subscriptions by creating, removing and refreshing them through the
 * subscriptions API and the local DAO, and by turning calendar prices into Direction lists. Every
 * change is announced on a relay that observers read through subscriptionsEventsObservable. Ids of
 * removals and updates in progress are kept in two synchronized lists so callers can ask for a
 * subscription's state. Remove and update add the id and emit their start event as soon as they
 * are called, but the id is cleared only when the returned Completable ends, so callers must
 * subscribe to it. An update loads offers from the stored search settings, writes the cheapest
 * price to the DAO, then sends it to the server.
 */
package ru.cyvatix.screen.subscriptions.repository

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.comparisons.compareBy

import org.threeten.bp.LocalDate
import org.threeten.bp.Year

import ru.cyvatix.api.min_prices.MinPricesService
import ru.cyvatix.api.min_prices.`object`.PriceCalendarItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.flexible.request.FlexibleSubscriptionParams
import ru.cyvatix.api.subscriptions.flexible.request.FlexibleSubscriptionRequestBody
import ru.cyvatix.api.subscriptions.flexible.request.Price
import ru.cyvatix.api.subscriptions.flexible.request.PriceInfoUpdate
import ru.cyvatix.api.subscriptions.flexible.request.SearchInfo
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.subscriptionsall.domain.Direction
import ru.cyvatix.screen.subscriptionsall.domain.mapping.events.FlexibleSubscriptionEvent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.utils.DateUtils

@Singleton
class FlexibleSubscriptionsRepository @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider,
    private val subscriptionsService: SubscriptionsService,
    private val flexibleSubscriptionsDao: FlexibleSubscriptionsDao,
    private val minPricesService: MinPricesService,
    private val placesRepository: PlacesRepository,
    private val rxSchedulers: RxSchedulers,
    private val statistics: SubscriptionsStatistics
) {

    /**
     * The id is added on the calling thread and removed inside doOnEvent, which may run on another
     * thread, hence the synchronized lists.
     */
    private val removingSubscriptionsIds = Collections.synchronizedList(arrayListOf<String>())
    private val updatingSubscriptionsIds = Collections.synchronizedList(arrayListOf<String>())

    /**
     * Cheapest first, and equal prices are ordered by earlier departure. For example, two offers
     * at 120 departing on the 10th and the 3rd sort with the 3rd first. loadDirectionsPrices marks
     * only that first entry as the cheapest.
     */
    private val offersComparator: Comparator<PriceCalendarItem> =
        compareBy(PriceCalendarItem::value).thenBy(PriceCalendarItem::departDate)

    /**
     * A PublishRelay keeps no history, so a subscriber only sees events sent after it subscribes.
     * Relays never emit a terminal event, so the stream never ends.
     */
    private val subscriptionsEventsRelay: PublishRelay<FlexibleSubscriptionEvent> =
        PublishRelay.create()

    val subscriptionsEventsObservable: Observable<FlexibleSubscriptionEvent> =
        subscriptionsEventsRelay

    /**
     * Reads the DAO directly and blocks the calling thread.
     */
    fun loadFlexibleSubscriptionsSync(): List<FlexibleSubscriptionDatabaseModel> =
        flexibleSubscriptionsDao.getAll()

    fun createSubscription(
        params: FlexibleSubscriptionParams,
        source: String,
        referenceScreen: String
    ): Completable {
        val body = FlexibleSubscriptionRequestBody(
            deviceDataProvider.token,
            deviceDataProvider.marker,
            deviceDataProvider.host,
            params
        )
        // Only a successful response is stored, announced as Added and reported to statistics. On
        // failure nothing is written, no event is sent and the error reaches the subscriber.
        return subscriptionsService.subscribeToFlexibleParams(body).doOnSuccess {
            val flexibleSubscription =
                FlexibleSubscriptionDatabaseModel.fromApiModel(it.info.flexibleSubscription)
            flexibleSubscriptionsDao.add(flexibleSubscription)
            subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.Added(flexibleSubscription))

            statistics.sendToStatisticsFlexibleAddedEvent(
                listOf(flexibleSubscription.destination),
                flexibleSubscription.origin, source, referenceScreen, flexibleSubscription.price
            )
        }
            .ignoreElement()
    }

    fun removeSubscription(
        subscriptionId: String,
        source: String,
        referenceScreen: String
    ): Completable {
        // Runs at call time, not at subscription time, so the subscription counts as removing
        // right away.
        removingSubscriptionsIds.add(subscriptionId)
        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.RemovingStart(subscriptionId))

        return subscriptionsService.removeFlexibleSubscription(
            deviceDataProvider.token,
            subscriptionId
        ).doOnComplete {
            // The row is read before it is deleted below, because the statistics need its
            // destination, origin and price. If no local row matches, statistics are skipped but
            // the row delete still runs.
            val flexibleSubscription =
                flexibleSubscriptionsDao.getAll().find { sub -> sub.id == subscriptionId }
            flexibleSubscription?.let { subscription ->
                statistics.sendRemoveFlexibleStatisticsEvent(
                    listOf(subscription.destination),
                    source,
                    referenceScreen,
                    subscription.origin,
                    subscription.price
                )
            }
            flexibleSubscriptionsDao.remove(subscriptionId)
        }
            .doOnEvent { error ->
                removingSubscriptionsIds.remove(subscriptionId)
                // doOnEvent runs on both completion and error, so the id leaves the removing list
                // in either case. A null error means success.
                if (error == null) {
                    subscriptionsEventsRelay.accept(
                        FlexibleSubscriptionEvent.RemovingSuccess(subscriptionId)
                    )
                } else {
                    subscriptionsEventsRelay.accept(
                        FlexibleSubscriptionEvent.RemovingError(subscriptionId)
                    )
                }
            }
    }

    /**
     * Reflects only removals started through removeSubscription that have not yet ended.
     */
    fun isSubscriptionRemoving(subscription: FlexibleSubscriptionDatabaseModel): Boolean =
        subscription.id in removingSubscriptionsIds

    fun updateSubscription(subscription: FlexibleSubscriptionDatabaseModel): Completable {
        val subscriptionId = subscription.id
        updatingSubscriptionsIds.add(subscriptionId)
        subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.UpdateStart(subscriptionId))

        // The chain runs in this order: load offers, store the cheapest in the DAO, then push it
        // to the server. An empty offer list fails at the DAO step, so nothing is stored. A server
        // failure comes after the local write, so the DAO keeps the new price while an UpdateError
        // is sent.
        return loadOffers(subscription.destination, getAnywhereSearchParamsFor(subscription))
            .flatMap { prices -> updateSubscriptionPriceInDatabase(subscription, prices) }
            .flatMap { (newSubscription, bestOffer) ->
                updateSubscriptionPriceOnServer(newSubscription.id, bestOffer)
                    .toSingleDefault(newSubscription)
            }
            .doOnEvent { subscription, error ->
                updatingSubscriptionsIds.remove(subscriptionId)
                // The success event carries the same instance that was passed in, with its price
                // already changed by updateSubscriptionPriceInDatabase.
                if (error == null) {
                    subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.UpdateSuccess(subscription))
                } else {
                    subscriptionsEventsRelay.accept(FlexibleSubscriptionEvent.UpdateError(subscriptionId))
                }
            }
            .ignoreElement()
    }

    fun isSubscriptionUpdating(subscription: FlexibleSubscriptionDatabaseModel): Boolean =
        subscription.id in updatingSubscriptionsIds

    /**
     * The destination's country is looked up first, and a missing code becomes an empty string.
     * The round-trip flag passed on is the inverse of isOneWay.
     */
    fun loadPrices(subscription: FlexibleSubscriptionDatabaseModel): Single<List<Direction>> =
        placesRepository
            .getCountryForCityIata(subscription.destination)
            .flatMap { country ->
                loadDirectionsPrices(
                    subscription.destination,
                    getAnywhereSearchParamsFor(subscription),
                    subscription.origin,
                    country.countryCode.orEmpty(),
                    !subscription.isOneWay
                )
            }
            .subscribeOn(rxSchedulers.io())

    /**
     * Creates params for searching price for the same destination as for given subscription
     */
    private fun getAnywhereSearchParamsFor(
        subscription: FlexibleSubscriptionDatabaseModel
    ): OffersSearchParams {
        // Months are stored as a comma-separated list of English month names. Each name becomes
        // the first-day date of its next occurrence, and a null list stays null. Both duration
        // bounds are reduced by one through decreaseDuration.
        return OffersSearchParams(
            originIata = subscription.origin,
            departMonths = subscription.months?.split(",")?.map {
                getActualDate(it.trim())
            },
            minTripDuration = subscription.durationMin?.decreaseDuration(),
            maxTripDuration = subscription.durationMax?.decreaseDuration(),
            oneWay = subscription.isOneWay,
            onlyDirect = false
        )
    }

    /**
     * The month name is parsed with pattern MMMM in Locale.US and reformatted as yyyy-MM-dd. The
     * parse leaves day 1 and SimpleDateFormat's default year, so the year is then set to the
     * current one.
     */
    private fun getActualDate(monthName: String) =
        LocalDate.parse(
            DateUtils.convertDateFromTo(
                monthName,
                SimpleDateFormat("MMMM", Locale.US),
                SimpleDateFormat(BACKEND_FORMAT, Locale.US)
            )
        )
            .withYear(Year.now().value)
            .let {
                // A month earlier than the current one moves to next year. If today is mid-June,
                // "March" becomes March of next year, while "June" stays in this year because it
                // is compared against the first of the month.
                if (it < LocalDate.now().withDayOfMonth(1)) {
                    it.plusYears(1)
                } else {
                    it
                }
            }.toString()

    private fun updateSubscriptionPriceInDatabase(
        subscription: FlexibleSubscriptionDatabaseModel,
        prices: List<PriceCalendarItem>
    ): Single<Pair<FlexibleSubscriptionDatabaseModel, PriceCalendarItem>> {
        // fromCallable defers the DAO write until subscription. minBy returns null on an empty
        // list, and error() then fails the Single with an IllegalStateException. The price is
        // written onto the given subscription instance itself.
        return Single.fromCallable {
            val bestOffer = prices.minBy(PriceCalendarItem::value)
                ?: error("offers are empty")
            subscription.price = bestOffer.value.toLong()
            flexibleSubscriptionsDao.createOrUpdate(subscription)
            return@fromCallable subscription to bestOffer
        }
    }

    private fun updateSubscriptionPriceOnServer(
        subscriptionId: String,
        bestOffer: PriceCalendarItem
    ): Completable {
        // The token is sent both as a request argument and inside the body. A one-way offer
        // without a return date sends an empty string.
        return subscriptionsService.updateFlexibleSubscriptionPrice(
            deviceDataProvider.token,
            subscriptionId,
            PriceInfoUpdate(
                deviceDataProvider.host,
                deviceDataProvider.token,
                deviceDataProvider.marker,
                Price(bestOffer.value.toLong()),
                SearchInfo(
                    bestOffer.departDate,
                    bestOffer.returnDate.orEmpty()
                )
            )
        )
    }

    private fun loadOffers(
        destinationIata: String,
        searchParams: OffersSearchParams
    ): Single<List<PriceCalendarItem>> {
        // Arguments are positional. onlyDirect and noUkVisa come from OffersSearchParams, which
        // getAnywhereSearchParamsFor always leaves at false.
        return minPricesService.getCalendarPrices(
            searchParams.originIata,
            destinationIata,
            searchParams.onlyDirect,
            0,
            searchParams.oneWay,
            searchParams.departMonths,
            null,
            searchParams.maxTripDuration,
            searchParams.minTripDuration,
            null,
            searchParams.noUkVisa
        )
    }

    private fun loadDirectionsPrices(
        destinationIata: String,
        searchParams: OffersSearchParams,
        originSityIata: String,
        countryCode: String,
        isTwoWays: Boolean
    ): Single<List<Direction>> {
        // zipWith waits for both the offers and the place lookup, and fails if either fails. After
        // sorting with offersComparator, index 0 is flagged isCheapest. daysCount is filled only
        // when the offer has a return date.
        return loadOffers(destinationIata, searchParams)
            .zipWith(
                placesRepository.getPlaceByIata(destinationIata),
                BiFunction { responseOffers: List<PriceCalendarItem>, place: PlaceAutocompleteItem ->
                    OffersForPlace(responseOffers, place)
                }
            )
            .map { (responseOffers, place) ->
                responseOffers.asSequence().sortedWith(offersComparator).mapIndexed { i, response ->
                    Direction(
                        country = countryCode,
                        isDirect = response.numberOfChanges == 0,
                        price = response.value.toLong(),
                        destination = destinationIata,
                        origin = originSityIata,
                        destinationName = place.cityName.orEmpty(),
                        countryName = place.countryName.orEmpty(),
                        tripClass = "Y",
                        isTwoWay = isTwoWays,
                        departDate = response.departDate,
                        returnDate = response.returnDate,
                        isCheapest = i == 0,
                        daysCount = if (response.returnDate != null) {
                            DateUtils.getDaysBetween(response.departDate, response.returnDate, true)
                        } else {
                            null
                        }
                    )
                }.toList()

            }
    }

    /**
     * Lowers a positive value by one and clamps everything else to zero: 7 becomes 6, 1 and 0
     * become 0, and -3 becomes 0.
     */
    private fun Int.decreaseDuration(): Int {
        return if (this > 0) this - 1 else 0
    }

    /**
     * Holds the zipped offers and place together so the mapping step in loadDirectionsPrices can
     * destructure them.
     */
    data class OffersForPlace(
        val responseOffers: List<PriceCalendarItem>,
        val place: PlaceAutocompleteItem
    )

    /**
     * departMonths holds yyyy-MM-dd strings produced by getActualDate. Both trip durations are
     * already reduced by one.
     */
    data class OffersSearchParams(
        val originIata: String,
        val departMonths: List<String>?,
        val minTripDuration: Int?,
        val maxTripDuration: Int?,
        val oneWay: Boolean,
        val onlyDirect: Boolean,
        val noUkVisa: Boolean = false
    )

    companion object {
        /**
         * The output pattern of getActualDate, matching the ISO form that LocalDate.parse reads by
         * default.
         */
        private const val BACKEND_FORMAT = "yyyy-MM-dd"
    }

}
