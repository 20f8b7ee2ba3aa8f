/*
 * Builds analytics events for adding, removing, toggling and updating favourite subscriptions,
 * resolving a country code for each destination city. Each public method does its work inside
 * Single.fromCallable on the io scheduler, because placesRepository.getCountryForCityIataSync is a
 * blocking lookup. Each result is fed into a StatsFavouritesActionEvent.Builder. Add and remove
 * events go to statisticsTracker.trackEvent, with every key wrapped as
 * StatisticsParam.CustomParam. Toggle and update events are built in onSuccess and posted on
 * eventBus. Every subscription has an empty onError, so a failed lookup or a bad segment list
 * drops the event silently.
 */
package ru.cyvatix.repositories.subscriptions

import android.annotation.SuppressLint

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.BusProvider
import ru.cyvatix.api.subscriptions.objects.SubscriptionApiConverter
import ru.cyvatix.api.subscriptions.objects.response.ItemSubscriptionCreatedResponse
import ru.cyvatix.constants.Currencies
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.otto_events.stats.StatsFavouritesActionEvent
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.statistics.params.StatisticsFavouritesParams
import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * Most methods discard the Disposable returned by subscribeBy; this annotation silences the lint
 * check for that.
 */
@SuppressLint("CheckResult")
class SubscriptionsStatistics @Inject constructor(
    private val eventBus: BusProvider,
    private val placesRepository: PlacesRepository,
    private val statisticsTracker: StatisticsTracker
) {

    /**
     * Sends TicketSubscribe, taking the route from the server response rather than from the task.
     * A missing ticket price is reported as 0. An empty segment list makes first() throw inside
     * the callable, so the error handler swallows it and nothing is sent.
     */
    fun sendToStatisticsTicketAddedEvent(task: SubscriptionTask, subscriptionCreatedResponse: ItemSubscriptionCreatedResponse) {
        Single.fromCallable {
            val ticket = subscriptionCreatedResponse.info.ticket
            // The route is rebuilt from the ticket using the default currency, so it only feeds
            // the cities, countries and departure fields.
            val searchParams = SubscriptionApiConverter.getSearchParams(ticket, Currencies.getDefaultCurrency())

            // A simple search reports only the first segment's destination. For example, A→B then
            // B→A gives [B], while a multi-segment A→B, B→C gives [B, C].
            val destinations = if (searchParams.type == SearchParams.TYPE_SIMPLE) {
                listOf(searchParams.segments.first().destination)
            } else {
                searchParams.segments.map { it.destination }
            }
            // Country codes are looked up one by one, so the list is the same length and order as
            // destinations.
            val countries = destinations.map { placesRepository.getCountryForCityIataSync(it).code }

            StatsFavouritesActionEvent.Builder()
                .source(task.source)
                .referringScreen(task.referenceScreen)
                .action("Add ticket to Favourites")
                .departure(searchParams.segments.first().origin)
                .cities(destinations)
                .countries(countries)
                .price(ticket.price?.value ?: 0)
                .followMinimalPrice(ticket.isNotificationRequired)
                .build()
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {}) { statsFavouritesActionEvent ->
                statisticsTracker.trackEvent(
                    StatisticsEvent.TicketSubscribe,
                    StatisticsFavouritesParams(statsFavouritesActionEvent).toMap()
                        .mapKeys { StatisticsParam.CustomParam(it.key) }
                )
            }
    }

    /**
     * Sends TicketUnsubscribe and accepts a null searchParams. In that case cities and countries
     * become empty lists and departure becomes null, rather than the event failing. A null price
     * is sent as 0.
     */
    fun sendRemoveTicketStatisticsEvent(
        task: SubscriptionTask,
        searchParams: SearchParams?,
        price: Long?,
        notificationRequired: Boolean,
        ticketSubscriptionNotificationRequired: Boolean
    ) {
        Single.fromCallable {
            // A null searchParams falls into the else branch, where the safe calls yield null
            // instead of a list.
            val destinations = if (searchParams != null && searchParams.type == SearchParams.TYPE_SIMPLE) {
                listOf(searchParams.segments.first().destination)
            } else {
                searchParams?.segments?.map { it.destination }
            }
            val countries = destinations?.map { placesRepository.getCountryForCityIataSync(it).code }

            StatsFavouritesActionEvent.Builder()
                .source(task.source)
                .referringScreen(task.referenceScreen)
                .action("Remove ticket from Favourites")
                .departure(searchParams?.segments?.first()?.origin)
                .cities(destinations.orEmpty())
                .countries(countries.orEmpty())
                .price(price ?: 0)
                .followMinimalPrice(notificationRequired)
                .followTicketPrice(ticketSubscriptionNotificationRequired)
                .build()
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {}) { statsFavouritesActionEvent ->
                statisticsTracker.trackEvent(
                    StatisticsEvent.TicketUnsubscribe,
                    StatisticsFavouritesParams(statsFavouritesActionEvent).toMap()
                        .mapKeys { StatisticsParam.CustomParam(it.key) }
                )
            }
    }

    /**
     * The destinations and origin are computed on the caller's thread, outside the Single. An
     * empty segment list therefore throws NoSuchElementException to the caller instead of being
     * swallowed. A null referenceScreen is sent as an empty string.
     */
    fun sendRemoveDirectionStatisticsEvent(task: SubscriptionTask, searchParams: SearchParams, price: Long?, flexibility: Int?) {
        val destinations = if (searchParams.type == SearchParams.TYPE_SIMPLE) {
            listOf(searchParams.segments.first().destination)
        } else {
            searchParams.segments.map { it.destination }
        }

        sendSubscriptionDeleted(
            cityIatas = destinations,
            source = task.source,
            referenceScreen = task.referenceScreen.orEmpty(),
            originIata = searchParams.segments.first().origin,
            type = getDirectionSubscriptionType(flexibility),
            price = price
        )
    }

    /**
     * Reports a flexible removal with the type fixed to "Flexible"; all route data comes from the
     * caller as given.
     */
    fun sendRemoveFlexibleStatisticsEvent(
        cityIatas: List<String>,
        source: String,
        referenceScreen: String,
        originIata: String,
        price: Long
    ) {
        sendSubscriptionDeleted(
            cityIatas = cityIatas,
            source = source,
            referenceScreen = referenceScreen,
            originIata = originIata,
            type = "Flexible",
            price = price
        )
    }

    /**
     * Shared by both removal paths: sends FlightsUnsubscribe with the action "Remove from
     * Favourites" and a null price reported as 0.
     */
    private fun sendSubscriptionDeleted(
        cityIatas: List<String>,
        source: String,
        referenceScreen: String,
        originIata: String,
        type: String,
        price: Long?
    ) {
        Single.fromCallable {
            // Country lookups for the arrival cities run on the io thread because they block.
            val arrivalCountries = cityIatas.map { placesRepository.getCountryForCityIataSync(it).code }

            StatsFavouritesActionEvent.Builder()
                .source(source)
                .referringScreen(referenceScreen)
                .action("Remove from Favourites")
                .departure(originIata)
                .type(type)
                .cities(cityIatas)
                .countries(arrivalCountries)
                .price(price ?: 0)
                .build()
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {}) { statsFavouritesActionEvent ->
                statisticsTracker.trackEvent(
                    StatisticsEvent.FlightsUnsubscribe,
                    StatisticsFavouritesParams(statsFavouritesActionEvent).toMap()
                        .mapKeys { StatisticsParam.CustomParam(it.key) }
                )
            }
    }

    /**
     * Like the direction removal, this computes the route on the caller's thread, so empty
     * segments throw here. Flexibility is turned into the type label by
     * getDirectionSubscriptionType.
     */
    fun sendToStatisticsDirectionAddedEvent(task: SubscriptionTask, directionSubscriptionStatData: DirectionSubscriptionStatData) {
        val searchParams = directionSubscriptionStatData.searchParams
        val arrivalCities = if (searchParams.type == SearchParams.TYPE_SIMPLE) {
            listOf(searchParams.segments.first().destination)
        } else {
            searchParams.segments.map { it.destination }
        }

        sendSubscriptionAdded(
            cityIatas = arrivalCities,
            originIata = searchParams.segments.first().origin,
            source = task.source,
            referenceScreen = task.referenceScreen.orEmpty(),
            type = getDirectionSubscriptionType(directionSubscriptionStatData.flexibility),
            price = directionSubscriptionStatData.priceValue
        )
    }

    /**
     * This is the only public method that hands back the Disposable, so a caller can cancel a
     * pending send.
     */
    fun sendToStatisticsFlexibleAddedEvent(
        cityIatas: List<String>,
        originIata: String,
        source: String,
        referenceScreen: String,
        price: Long
    ): Disposable {
        return sendSubscriptionAdded(
            cityIatas = cityIatas,
            originIata = originIata,
            source = source,
            referenceScreen = referenceScreen,
            type = "Flexible",
            price = price
        )
    }

    /**
     * Uses an expression body, so the Disposable from subscribeBy is the return value. It sends
     * FlightsSubscribe, and unlike the removal path the price is non-null.
     */
    private fun sendSubscriptionAdded(
        cityIatas: List<String>,
        originIata: String,
        source: String,
        referenceScreen: String,
        type: String,
        price: Long
    ) =
        Single.fromCallable {
            val arrivalCountries = cityIatas.map { placesRepository.getCountryForCityIataSync(it).code }

            StatsFavouritesActionEvent.Builder()
                .source(source)
                .referringScreen(referenceScreen)
                .action("Add to Favourites")
                .departure(originIata)
                .type(type)
                .cities(cityIatas)
                .countries(arrivalCountries)
                .price(price)
                .build()
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {}) { statsFavouritesActionEvent ->
                statisticsTracker.trackEvent(
                    StatisticsEvent.FlightsSubscribe,
                    StatisticsFavouritesParams(statsFavouritesActionEvent).toMap()
                        .mapKeys { StatisticsParam.CustomParam(it.key) }
                )
            }

    /**
     * Only a flexibility of exactly 3 maps to "3days". Null, 0 or 7 all give "default".
     */
    private fun getDirectionSubscriptionType(flexibility: Int?) =
        when (flexibility) {
            3 -> "3days"
            else -> "default"
        }

    /**
     * A null isChecked counts as off: the action is "Alerts Off" and followMinimalPrice is false.
     * The builder is returned unbuilt and build() runs in onSuccess, which executes on the io
     * thread, so eventBus.post is called from there.
     */
    fun sendToStatisticsToggleNotificationEvens(
        direction: DirectionSubscriptionDBModel,
        isChecked: Boolean?,
        task: SubscriptionTask
    ) {
        val action = when (isChecked) {
            true -> "Alerts On"
            else -> "Alerts Off"
        }
        // The parse result and the country lookups are read inside the callable, so any exception
        // from them reaches the empty onError.
        Single.fromCallable {
            val searchParams = direction.parsedSearchParams

            val destinations = if (searchParams.type == SearchParams.TYPE_SIMPLE) {
                listOf(searchParams.segments.first().destination)
            } else {
                searchParams.segments.map { it.destination }
            }
            val countries = destinations.map { placesRepository.getCountryForCityIataSync(it).code }

            // followTicketPrice is copied from the stored direction, so the event carries both
            // alert flags even though only the minimal-price one is being toggled.
            StatsFavouritesActionEvent.Builder()
                .source(task.source)
                .referringScreen(task.referenceScreen)
                .action(action)
                .departure(searchParams.segments.first().origin)
                .cities(destinations)
                .countries(countries)
                .price(direction.minPrice)
                .followMinimalPrice(isChecked == true)
                .followTicketPrice(direction.isTicketSubscriptionNotificationRequired)
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {}, onSuccess = { eventBus.post(it.build()) }
            )
    }

    /**
     * Same flow as the alert toggle, but with "Ticket Alerts" actions. It sets no follow flags, so
     * the event carries only route and price. A null isChecked is reported as off.
     */
    fun sendToStatisticsToggleTicketNotificationEvens(
        direction: DirectionSubscriptionDBModel,
        isChecked: Boolean?,
        task: SubscriptionTask
    ) {
        val action = when (isChecked) {
            true -> "Ticket Alerts On"
            else -> "Ticket Alerts Off"
        }
        Single.fromCallable {
            val searchParams = direction.parsedSearchParams

            val destinations = if (searchParams.type == SearchParams.TYPE_SIMPLE) {
                listOf(searchParams.segments.first().destination)
            } else {
                searchParams.segments.map { it.destination }
            }
            val countries = destinations.map { placesRepository.getCountryForCityIataSync(it).code }

            StatsFavouritesActionEvent.Builder()
                .source(task.source)
                .referringScreen(task.referenceScreen)
                .action(action)
                .departure(searchParams.segments.first().origin)
                .cities(destinations)
                .countries(countries)
                .price(direction.minPrice)
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {}, onSuccess = { eventBus.post(it.build()) }
            )
    }

    /**
     * Uses getCitiesAndCountries and firstOrNull. An empty segment list yields an empty departure
     * instead of dropping the event as the first()-based methods do.
     */
    fun sendToStatisticsUpdateAllTicketsEvens(
        direction: DirectionSubscriptionDBModel,
        source: String,
        referenceScreen: String
    ) {
        Single.fromCallable {
            val parsedSearchParams = direction.parsedSearchParams
            val (destinations, countries) = getCitiesAndCountries(parsedSearchParams)

            // Both follow flags are taken from the stored direction, not from any toggle input.
            StatsFavouritesActionEvent.Builder()
                .source(source)
                .referringScreen(referenceScreen)
                .action("Update All Tickets")
                .departure(parsedSearchParams.segments.firstOrNull()?.origin ?: "")
                .cities(destinations)
                .countries(countries)
                .price(direction.minPrice)
                .followMinimalPrice(direction.isNotificationRequired)
                .followTicketPrice(direction.isTicketSubscriptionNotificationRequired)
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {}, onSuccess = { eventBus.post(it.build()) }
            )
    }

    /**
     * Reports the start of a single-ticket update using the ticket's stored search params and
     * price. It posts to eventBus without any follow flags.
     */
    fun sendSubscriptionTicketUpdateStarted(ticket: TicketSubscriptionDBData, source: String, referenceScreen: String) {
        Single.fromCallable {
            val searchParams = ticket.searchParams
            val (destinations, countries) = getCitiesAndCountries(searchParams)

            // An empty segment list gives "" as departure here, matching getCitiesAndCountries.
            StatsFavouritesActionEvent.Builder()
                .source(source)
                .referringScreen(referenceScreen)
                .action("Ticket Update")
                .departure(searchParams.segments.firstOrNull()?.origin ?: "")
                .cities(destinations)
                .countries(countries)
                .price(ticket.price)
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {}, onSuccess = { eventBus.post(it.build()) }
            )
    }

    /**
     * Same as the ticket update, but it reads parsed params and minPrice from a direction
     * subscription.
     */
    fun sendSubscriptionDirectionUpdateStarted(direction: DirectionSubscriptionDBModel, source: String, referenceScreen: String) {
        Single.fromCallable {
            val parsedSearchParams = direction.parsedSearchParams
            val (destinations, countries) = getCitiesAndCountries(parsedSearchParams)

            StatsFavouritesActionEvent.Builder()
                .source(source)
                .referringScreen(referenceScreen)
                .action("Direction Update")
                .departure(parsedSearchParams.segments.firstOrNull()?.origin ?: "")
                .cities(destinations)
                .countries(countries)
                .price(direction.minPrice)
        }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {}, onSuccess = { eventBus.post(it.build()) }
            )
    }

    /**
     * A tolerant variant of the destination logic used by the update events. Example: a simple
     * search with no segments gives destinations [""] and one country entry looked up for ""; a
     * non-simple search with no segments gives two empty lists.
     */
    private fun getCitiesAndCountries(searchParams: SearchParams): Pair<List<String>, List<String>> {
        val destinations = if (searchParams.type == SearchParams.TYPE_SIMPLE) {
            listOf(searchParams.segments.firstOrNull()?.destination ?: "")
        } else {
            searchParams.segments.map { it.destination }
        }
        // A null country code becomes "", so countries keeps one entry per destination.
        val countries = destinations.map {
            placesRepository.getCountryForCityIataSync(it).code.orEmpty()
        }
        // first holds the cities and second the countries; callers unpack them by position.
        return Pair(destinations, countries)
    }
}
