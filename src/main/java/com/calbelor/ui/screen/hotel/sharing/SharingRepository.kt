/*
 * Builds a share URL for a hotel search and tries to shorten it. observeHotelLink creates the full
 * URL from the search parameters, the build info and the injected token. It then asks UrlShortener
 * for a short form and waits up to five seconds. The result is emitted as a HotelLink whose
 * isShort flag says whether the shortener succeeded or the full URL was used instead.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.net.Uri
import com.calbelor.api.model.format.ServerDateFormatter
import com.calbelor.di.qualifier.Token
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.utils.AndroidUtils
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SharingRepository @Inject constructor(
    @Token private val token: String,
    private val buildInfo: BuildInfo,
    private val urlShortener: UrlShortener,
    private val rxSchedulers: RxSchedulers
) {

    fun observeHotelLink(
        hotelId: Int,
        searchParams: SearchParams
    ): Observable<HotelLink> {
        // The full URL is built right away when this method is called, not on subscription, so the
        // same string is ready as the fallback below.
        val link = generateHotelLink(hotelId, searchParams).toString()

        return urlShortener
            .shorten(link)
            .toObservable()
            .timeout(5, TimeUnit.SECONDS, rxSchedulers.computation())
            .map { shortLink ->
                HotelLink(shortLink, isShort = true)
            }
            .onErrorReturn { throwable ->
                Timber.w(throwable, "Error while generating short url")
                HotelLink(link, isShort = false)
            }
    }

    private fun generateHotelLink(hotelId: Int, searchParams: SearchParams): Uri {
        val uriBuilder = Uri.Builder()
            .scheme(SCHEME)
            .authority(getBaseSharingUrl())
            .appendPath("")
        // Query parameters are added in this fixed order, so the same inputs always produce the
        // same URL string.
        uriBuilder.appendQueryParameter(PARAM_HOTEL_ID, hotelId.toString())
        uriBuilder.appendQueryParameter(PARAM_LANGUAGE, AndroidUtils.languageCode())
        // Check-in and check-out dates are written in ServerDateFormatter's format, not a locale
        // format.
        uriBuilder.appendQueryParameter(PARAM_CHECK_IN, ServerDateFormatter.toServerFormat(searchParams.calendarData.checkIn))
        uriBuilder.appendQueryParameter(PARAM_CHECK_OUT, ServerDateFormatter.toServerFormat(searchParams.calendarData.checkOut))
        uriBuilder.appendQueryParameter(PARAM_ADULTS, searchParams.guestsData.adults.toString())
        // All kids are packed into one "children" value by KidsSerializer.
        uriBuilder.appendQueryParameter(PARAM_CHILDREN, KidsSerializer.toString(searchParams.guestsData.kids))
        uriBuilder.appendQueryParameter(PARAM_CURRENCY, searchParams.additionalData.currency)
        uriBuilder.appendQueryParameter(PARAM_UTM_SOURCE, UTM_SOURCE)
        uriBuilder.appendQueryParameter(PARAM_UTM_MEDIUM, UTM_MEDIUM)
        uriBuilder.appendQueryParameter(PARAM_UTM_CAMPAIGN, UTM_CAMPAIGN)
        uriBuilder.appendQueryParameter(PARAM_HLS, HLS)
        uriBuilder.appendQueryParameter(PARAM_MARKER, buildInfo.marker)
        // The injected @Token value is sent in the URL as mobileToken.
        uriBuilder.appendQueryParameter(PARAM_TOKEN, token)

        return uriBuilder.build()
    }

    private fun getBaseSharingUrl(): String {
        // Every app type other than CALBELOR falls back to the ASH endpoint.
        return if (buildInfo.appType == BuildInfo.AppType.CALBELOR) HL_ENDPOINT else ASH_ENDPOINT
    }

    /**
     * isShort is true only when the link came from the shortener. When it is false, the link is
     * the full generated URL.
     */
    data class HotelLink(val link: String, val isShort: Boolean)

    private companion object {
        const val SCHEME = "https"
        const val HL_ENDPOINT = "search.calbelor.com"
        const val ASH_ENDPOINT = "hotels.cyvatix.com/hotels"

        const val PARAM_HOTEL_ID = "hotelId"
        const val PARAM_LANGUAGE = "language"
        const val PARAM_CHECK_IN = "checkIn"
        const val PARAM_CHECK_OUT = "checkOut"
        const val PARAM_ADULTS = "adults"
        const val PARAM_CHILDREN = "children"
        const val PARAM_CURRENCY = "currency"
        const val PARAM_UTM_SOURCE = "utm_source"
        const val PARAM_UTM_MEDIUM = "utm_medium"
        const val PARAM_UTM_CAMPAIGN = "utm_campaign"
        const val PARAM_HLS = "hls"
        const val PARAM_MARKER = "marker"
        const val PARAM_TOKEN = "mobileToken"

        const val UTM_SOURCE = "mobileapp"
        const val UTM_MEDIUM = "android"
        const val UTM_CAMPAIGN = "mobilesharing"
        /**
         * The hls value is the same string as the utm_campaign value.
         */
        const val HLS = "mobilesharing"
    }
}
