package ru.cyvatix.repositories.subscriptions

import android.app.Application
import android.content.SharedPreferences

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor

import ru.cyvatix.api.AsDns
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.searching.SearchEvent
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

import timber.log.Timber

/**
 * Refreshes subscriptions by searching again in the background (one search at a time), then
 * stores the new prices of the subscribed directions and tickets of that search. Screens follow
 * the progress through [updateEventsObservable] or poll [isSearching] and [updatingSearchParams].
 */
@Singleton
class SubscriptionsUpdateRepository @Inject constructor(
    private val dns: AsDns,
    private val application: Application,
    private val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val currencyRatesRepository: CurrencyRatesRepository,
    private val dnsInterceptor: Interceptor,
    private val devSettings: DevSettings,
    private val sharedPreferences: SharedPreferences,
    private val hostsConfig: HostsConfig
) {

    /** The argument order SubscriptionsModule uses (the primary one is the Dagger factory's). */
    constructor(
        subscriptionsDBHandler: SubscriptionsDBHandler,
        application: Application,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
        currencyRatesRepository: CurrencyRatesRepository,
        dnsInterceptor: Interceptor,
        dns: AsDns,
        devSettings: DevSettings,
        sharedPreferences: SharedPreferences,
        hostsConfig: HostsConfig
    ) : this(
        dns,
        application,
        clientDeviceInfoHeaderBuilder,
        subscriptionsDBHandler,
        currencyRatesRepository,
        dnsInterceptor,
        devSettings,
        sharedPreferences,
        hostsConfig
    )

    /**
     * A relay never terminates, so a failed search arrives as an UpdateError event, not as
     * onError. It replays nothing, so late subscribers miss earlier events.
     */
    private val updateEventsRelay = PublishRelay.create<SubscriptionsUpdateEvent>()

    /**
     * Volatile so isSearching and updatingSearchParams see the latest value without the lock.
     * finish() clears it from the search callback, outside the lock.
     */
    @Volatile
    private var searchingParams: SearchParams? = null

    private var disposable: Disposable = Disposables.disposed()

    /** Start, success and error of each update search. */
    val updateEventsObservable: Observable<SubscriptionsUpdateEvent>
        get() = updateEventsRelay

    /** Whether an update search is running (property form; [isSearching] is the function form). */
    @get:JvmName("isSearchingProperty")
    val isSearching: Boolean
        get() = searchingParams != null

    /**
     * The property getter is renamed to isSearchingProperty so it doesn't clash on the JVM with
     * this function.
     */
    fun isSearching(): Boolean = searchingParams != null

    /** The params of the running update search, null when none runs. */
    fun updatingSearchParams(): SearchParams? = searchingParams

    /**
     * Searches [searchParams] again and updates the subscriptions with the results. Ignored while
     * another update search runs.
     */
    @Synchronized
    fun startSearch(searchParams: SearchParams) {
        // A call while a search runs returns with no event, so that caller gets no UpdateStart.
        if (searchingParams != null) return
        // Set before the search starts, so a callback that runs immediately still clears it
        // afterwards.
        searchingParams = searchParams
        updateEventsRelay.accept(SubscriptionsUpdateEvent.UpdateStart(searchParams))
        // Only the finished event counts. If the stream ends without one, firstOrError reports
        // NoSuchElementException, and the error branch sends UpdateError.
        disposable = CyvatixSDK.getInstance()
            .startTicketSearch(searchParams, dns, listOf(dnsInterceptor), searchHost())
            .filter { it.type == SearchEvent.TYPE_FINISHED }
            .firstOrError()
            .subscribe(
                { event ->
                    event.searchData.currencies?.let { currencyRatesRepository.updateCurrencyRates(it) }
                    // Currency rates are updated before the new prices are stored.
                    updateAfterSearchFinished(event.searchData, searchParams)
                    // Sent only after the prices are stored, so UpdateSuccess listeners read the
                    // new ones.
                    finish(SubscriptionsUpdateEvent.UpdateSuccess(searchParams))
                },
                { error ->
                    Timber.w(error, "Subscriptions update search failed")
                    finish(SubscriptionsUpdateEvent.UpdateError(searchParams))
                }
            )
    }

    /**
     * Stores the prices found by a finished search (this repository's or the user's own) for the
     * subscriptions matching its params.
     */
    fun updateAfterSearchFinished(searchData: SearchData, searchParams: SearchParams) {
        subscriptionsDBHandler.updateAllSubscriptions(searchData, searchParams)
    }

    private fun finish(event: SubscriptionsUpdateEvent) {
        // Cleared before the event is sent, so a listener sees isSearching false and can start the
        // next search from its callback.
        searchingParams = null
        updateEventsRelay.accept(event)
    }

    /** The dev settings' custom search host when set, otherwise the flight engine host. */
    private fun searchHost(): String =
        devSettings.customSearchHost.get().takeIf { it.isNotBlank() } ?: hostsConfig.flightEngineHost
}
