package ru.cyvatix.core.locale

import android.content.Context
import android.telephony.TelephonyManager

import io.reactivex.Single

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The user's region from the SIM card, the system locale, or the GeoIP service (the last one is
 * kept in preferences, so it is known on the next launch before a new request finishes).
 */
class RegionProvider(private val context: Context) {

    /**
     * Lazy, so the preferences are opened only when first needed.
     */
    private val prefs by lazy { context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }

    fun simCardRegion(): String? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // A blank ISO code, such as when there is no SIM, maps to null.
        return telephony?.simCountryIso?.takeIf { it.isNotBlank() }
    }

    @Suppress("DEPRECATION")
    fun systemRegion(): String? {
        // The deprecated locale field can be null, hence the fallback to the default locale.
        val locale = context.resources.configuration.locale ?: Locale.getDefault()
        // A language-only locale such as "en" has no country and gives null.
        return locale.country.takeIf { it.isNotBlank() }
    }

    /** The region the last successful GeoIP request returned, null before the first one. */
    fun latestGeoIpRegion(): String? = prefs.getString(KEY_GEO_IP_REGION, null)

    /**
     * Asks the GeoIP service for the country of the device's IP (an ISO code as plain text) and
     * stores it. Runs on the subscribing thread; fails on network errors or an empty answer.
     */
    fun requestGeoIpRegion(): Single<String> = Single.fromCallable {
        val request = Request.Builder().url(GEO_IP_URL).build()
        // use closes the response on both success and failure.
        val region = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("GeoIP request failed: ${response.code}")
            // Trimmed so that a trailing newline is not stored as part of the code.
            response.body?.string()?.trim().orEmpty()
        }
        // An empty answer fails without touching the stored region, so the previous one stays.
        if (region.isEmpty()) throw IOException("GeoIP answer is empty")
        prefs.edit().putString(KEY_GEO_IP_REGION, region).apply()
        region
    }

    private companion object {
        const val PREFS_NAME = "region_provider"
        const val KEY_GEO_IP_REGION = "geo_ip_region"
        const val GEO_IP_URL = "https://geoip.service.example/v1/country"

        /**
         * One client shared by all instances, built on the first GeoIP request, with 10 s connect
         * and read timeouts.
         */
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
        }
    }
}
