package ru.cyvatix.core

import android.content.Context

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.search.`object`.BadgeDto
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.searching.SearchEvent

/**
 * The client of the flight search engine.
 */
interface CyvatixSDKInterface {

    /**
     * Must run once, before any search: how the app identifies itself to the engine.
     */
    fun init(
        context: Context,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
        identificationData: IdentificationData,
        registrationParams: CyvatixAppRegistationParams
    )

    /**
     * Starts a search on [host] and emits its results as they come: [SearchEvent.TYPE_CHUNK]
     * events with everything found so far, then one [SearchEvent.TYPE_FINISHED].
     */
    fun startTicketSearch(
        searchParams: SearchParams,
        dns: Dns,
        interceptors: List<Interceptor>,
        host: String
    ): Observable<SearchEvent>

    /** The params of the latest search started. */
    fun getSearchParamsOfLastSearch(): SearchParams

    /** The server badges of the proposals (by proposal sign) of a results chunk. */
    fun getBadges(lastChunkId: String, httpClient: OkHttpClient, host: String): Single<Map<String, List<BadgeDto>>>
}
