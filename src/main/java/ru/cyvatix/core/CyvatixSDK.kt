/*
 * getInstance hands out one eager instance, and init must run before any search, since the
 * context, device-info header builder, identification and registration params it stores are
 * lateinit and read by every request. startTicketSearch chains startSearch, which posts the params
 * and returns the search id, into polling through requestResults. eventsOf then folds each polled
 * batch into a single SearchData emitted as events. Every call goes through execute, which maps
 * network failures and non-2xx statuses to ConnectionException and ServerException; unreadable
 * JSON becomes ParseException at each caller.
 */
package ru.cyvatix.core

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import ru.cyvatix.api.affiliate.params.CyvatixAppRegistationParams
import ru.cyvatix.core.http.exception.ConnectionException
import ru.cyvatix.core.http.exception.ParseException
import ru.cyvatix.core.http.exception.ServerException
import ru.cyvatix.core.identification.IdentificationData
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.core.search.`object`.BadgeDto
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.parsing.SearchDataParser
import ru.cyvatix.core.search.searching.SearchEvent
import ru.cyvatix.core.utils.CoreDefined

/**
 * The flight search engine client. A search is started with a POST of the params to
 * "v1/flight_search" on the engine host, which answers with the search id; then
 * "v1/flight_search_results?uuid=<id>" is polled for results chunks until the last (empty) chunk
 * arrives or [SEARCH_TIMEOUT_SECONDS] pass.
 */
class CyvatixSDK private constructor() : CyvatixSDKInterface {

    private val gson = Gson()

    private lateinit var appContext: Context
    private lateinit var clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
    private lateinit var identificationData: IdentificationData
    private lateinit var registrationParams: CyvatixAppRegistationParams

    /**
     * Volatile because the params are written by whichever thread starts a search and may be read
     * from another.
     */
    @Volatile
    private var lastSearchParams: SearchParams? = null

    override fun init(
        context: Context,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
        identificationData: IdentificationData,
        registrationParams: CyvatixAppRegistationParams
    ) {
        // Holds the application context so the singleton keeps no activity alive; the given
        // context is used only when that is null.
        appContext = context.applicationContext ?: context
        this.clientDeviceInfoHeaderBuilder = clientDeviceInfoHeaderBuilder
        this.identificationData = identificationData
        this.registrationParams = registrationParams
        UserIdentificationPrefs(appContext).setMarker(identificationData.marker)
    }

    /**
     * Throws until a search has been started on this instance.
     */
    override fun getSearchParamsOfLastSearch(): SearchParams =
        lastSearchParams ?: throw IllegalStateException("No search was started")

    override fun startTicketSearch(
        searchParams: SearchParams,
        dns: Dns,
        interceptors: List<Interceptor>,
        host: String
    ): Observable<SearchEvent> {
        // Overwrites the caller's params with the host from CoreDefined; request URLs are still
        // built from the host argument.
        searchParams.host = CoreDefined.getHost(appContext)
        lastSearchParams = searchParams
        // A new client per search, so the resolver and interceptors passed in apply only to this
        // search.
        val client = OkHttpClient.Builder()
            .dns(dns)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()
        // One accumulator per search: every event carries this same instance as chunks merge into
        // it.
        val searchData = SearchData().apply { isComplexSearch = searchParams.type == SearchParams.TYPE_OPEN_JAW }
        return Single.fromCallable { startSearch(client, host, searchParams) }
            .flatMapObservable { searchId ->
                searchData.searchId = searchId
                // Cached so that the per-item selector below returns the same running timer. The
                // search gets 90 seconds in total, not 90 seconds between responses, and when the
                // timer fires the fallback fails the stream with TimeoutException.
                val deadline = Observable.timer(SEARCH_TIMEOUT_SECONDS, TimeUnit.SECONDS).cache()
                // Polls at once, then every 1.5 seconds, and concatMap keeps requests one at a
                // time, so ticks that arrive during a slow request wait. takeUntil still passes
                // the batch holding the last chunk before completing, which stops the interval.
                Observable.interval(0, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS, Schedulers.io())
                    .concatMap { Observable.fromCallable { requestResults(client, host, searchId) } }
                    .takeUntil { chunks -> chunks.any(SearchDataParser::isLastChunk) }
                    .timeout(
                        deadline,
                        Function<List<SearchData>, Observable<Long>> { deadline },
                        Observable.error(TimeoutException())
                    )
                    .concatMap { chunks -> Observable.fromIterable(eventsOf(searchData, chunks)) }
            }
            .subscribeOn(Schedulers.io())
    }

    private fun eventsOf(searchData: SearchData, chunks: List<SearchData>): List<SearchEvent> {
        chunks.filterNot(SearchDataParser::isLastChunk).forEach { SearchDataParser.merge(searchData, it) }
        // A batch holding both data and the last chunk yields one FINISHED event carrying the
        // merged data, with no CHUNK before it.
        return if (chunks.any(SearchDataParser::isLastChunk)) {
            searchData.searchCompletionTime = System.currentTimeMillis()
            listOf(SearchEvent(SearchEvent.TYPE_FINISHED, searchData))
        } else {
            listOf(SearchEvent(SearchEvent.TYPE_CHUNK, searchData))
        }
    }

    private fun startSearch(client: OkHttpClient, host: String, searchParams: SearchParams): String {
        val body = gson.toJson(SearchRequest.of(searchParams, identificationData, registrationParams))
        val request = Request.Builder()
            .url(url(host, "v1/flight_search"))
            .header(CLIENT_DEVICE_INFO_HEADER, clientDeviceInfoHeaderBuilder.build(SOURCE_SEARCH))
            .post(body.toRequestBody(JSON))
            .build()
        // No search id exists yet, so a ServerException from here carries null.
        val json = execute(client, request, null)
        val response = try {
            gson.fromJson(json, SearchStartResponse::class.java)
        } catch (e: JsonParseException) {
            throw ParseException(null, e)
        }
        // Gson yields null for an empty body and leaves searchId null when the key is absent; both
        // end as ParseException.
        return response?.searchId ?: throw ParseException(null, IllegalStateException("No search id"))
    }

    private fun requestResults(client: OkHttpClient, host: String, searchId: String): List<SearchData> {
        val request = Request.Builder()
            .url(url(host, "v1/flight_search_results").newBuilder().addQueryParameter("uuid", searchId).build())
            .header(CLIENT_DEVICE_INFO_HEADER, clientDeviceInfoHeaderBuilder.build(SOURCE_SEARCH))
            .get()
            .build()
        val json = execute(client, request, searchId)
        return try {
            SearchDataParser.parseChunks(json)
        } catch (e: JsonParseException) {
            throw ParseException(searchId, e)
        }
    }

    /**
     * Runs on the io scheduler with the caller's client and no device-info header. An empty body
     * parses to null and is returned as an empty map.
     */
    override fun getBadges(lastChunkId: String, httpClient: OkHttpClient, host: String): Single<Map<String, List<BadgeDto>>> =
        Single.fromCallable {
            val request = Request.Builder()
                .url(url(host, "v1/flight_search_badges").newBuilder().addQueryParameter("chunk_id", lastChunkId).build())
                .get()
                .build()
            val json = execute(httpClient, request, null)
            try {
                gson.fromJson<Map<String, List<BadgeDto>>>(json, badgesType).orEmpty()
            } catch (e: JsonParseException) {
                throw ParseException(null, e)
            }
        }.subscribeOn(Schedulers.io())

    /**
     * The response is closed by use on every path, and a missing body reads as an empty string
     * instead of null.
     */
    private fun execute(client: OkHttpClient, request: Request, searchId: String?): String {
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            throw ConnectionException(e)
        }
        response.use {
            // Every non-2xx status becomes ServerException with the code, the search id if there
            // is one, and the status message.
            if (!it.isSuccessful) throw ServerException(it.code, searchId, it.message)
            return it.body?.string().orEmpty()
        }
    }

    /**
     * Trailing slashes are trimmed so the path always follows exactly one slash; toHttpUrl throws
     * IllegalArgumentException when the result is not a valid http or https URL.
     */
    private fun url(host: String, path: String) = (host.trimEnd('/') + "/" + path).toHttpUrl()

    /**
     * The body of a search request.
     */
    private class SearchRequest(
        @SerializedName("marker") val marker: String,
        @SerializedName("token") val token: String,
        @SerializedName("locale") val locale: String,
        @SerializedName("currency") val currency: String?,
        @SerializedName("trip_class") val tripClass: String,
        @SerializedName("source") val source: String?,
        @SerializedName("passengers") val passengers: Passengers,
        @SerializedName("segments") val segments: List<Segment>,
        @SerializedName("app") val app: CyvatixAppRegistationParams
    ) {
        class Passengers(
            @SerializedName("adults") val adults: Int,
            @SerializedName("children") val children: Int,
            @SerializedName("infants") val infants: Int
        )

        class Segment(
            @SerializedName("origin") val origin: String?,
            @SerializedName("destination") val destination: String?,
            @SerializedName("date") val date: String?
        )

        companion object {
            /**
             * Copies passengers and segments into these request classes, so only the annotated
             * fields reach the JSON; the locale comes from LocaleUtil, not from the params.
             */
            fun of(params: SearchParams, identification: IdentificationData, app: CyvatixAppRegistationParams) =
                SearchRequest(
                    marker = identification.marker,
                    token = identification.token,
                    locale = LocaleUtil.getServerSupportedLocale(),
                    currency = params.currency,
                    tripClass = params.tripClass,
                    source = params.source,
                    passengers = Passengers(params.passengers.adults, params.passengers.children, params.passengers.infants),
                    segments = params.segments.map { Segment(it.origin, it.destination, it.date) },
                    app = app
                )
        }
    }

    private class SearchStartResponse(
        @SerializedName("search_id") val searchId: String?
    )

    companion object {
        private const val POLL_INTERVAL_MS = 1500L
        private const val SEARCH_TIMEOUT_SECONDS = 90L
        private const val CLIENT_DEVICE_INFO_HEADER = "X-Client-Device-Info"
        private const val SOURCE_SEARCH = "search"
        private val JSON = "application/json; charset=utf-8".toMediaType()
        /**
         * The TypeToken keeps the full generic type, so Gson builds lists of BadgeDto instead of
         * plain maps.
         */
        private val badgesType = object : TypeToken<Map<String, List<BadgeDto>>>() {}.type

        /**
         * Created when the companion is initialized; getInstance always returns this one object.
         */
        private val instance = CyvatixSDK()

        @JvmStatic
        fun getInstance(): CyvatixSDK = instance
    }
}
