/*
 * Works out, once at construction, why the app was launched, by classifying the launching Intent
 * into one of the LAUNCH_TYPE codes. The init block runs a priority-ordered chain of checks on the
 * intent's action, its KEY_LAUNCH_TYPE extra, and its data URI's scheme, host, first path segment
 * and query parameters. The app's own scheme is read from AppBuildInfo, and the first check that
 * matches decides the result. Callers read launchType and the raw intent parts, and can call
 * resetLaunchType to return to the default.
 */
package ru.cyvatix.launch_features

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.utils.AppBuildInfo

class LaunchIntentHolder(val intent: Intent, private val buildInfo: AppBuildInfo) {

    companion object {

        const val LAUNCH_TYPE_DEFAULT: Int = 0
        const val LAUNCH_TYPE_SETTINGS: Int = 1
        const val LAUNCH_TYPE_WIDGET_SEARCHING: Int = 2
        const val LAUNCH_TYPE_SUBSCRIPTIONS: Int = 3
        const val LAUNCH_TYPE_WIDGET_CITY_SETTINGS: Int = 4
        const val LAUNCH_TYPE_URL_SCHEME: Int = 5
        const val LAUNCH_TYPE_SEARCH_FROM_URL_SCHEME: Int = 6
        const val LAUNCH_TYPE_PASSENGERS: Int = 9
        const val LAUNCH_TYPE_LOGIN: Int = 14
        const val LAUNCH_TYPE_SHORTCUT: Int = 11
        const val LAUNCH_TYPE_SEARCH_FROM_SHORT_URL_SCHEME: Int = 13
        const val LAUNCH_TYPE_URL_FROM_PUSH: Int = 16
        const val LAUNCH_TYPE_EXPLORE: Int = 17
        const val LAUNCH_TYPE_HOTELS: Int = 18
        const val LAUNCH_TYPE_FAQ: Int = 19
        const val LAUNCH_TYPE_AS_SEARCH_RESULTS_PUSH: Int = 20
        const val LAUNCH_TYPE_HL_SEARCH_RESULTS_PUSH: Int = 21
        const val LAUNCH_TYPE_VSEPOKA: Int = 22
        const val LAUNCH_TYPE_PROMO: Int = 24

        const val KEY_LAUNCH_TYPE = "KEY_LAUNCH_TYPE"
        const val INTENT_SOURCE_KEY = "intent_source"
        const val INTENT_SOURCE_NOTIFICATION = "notification"

        const val SHORTCUT_ACTION_LAUNCH_PRICE_MAP: String = "ru.cyvatix.action.LAUNCH_PRICE_MAP"
        const val SHORTCUT_ACTION_LAST_SEARCH: String = "ru.cyvatix.action.LAST_SEARCH"
        const val SHORTCUT_ACTION_LAUNCH_FAVORITES: String = "ru.cyvatix.action.LAUNCH_FAVORITES"

        private const val SEARCH_URL_PATH = "search"
        private const val HOTELS_URL_PATH = "hotels"

        private const val HTTP_SCHEME = "http"
        private const val HTTPS_SCHEME = "https"

        private const val LEGACY_URL_HOST_PREFIX = "search.cyvatix"
        private const val SHORT_URL_HOST = "avs.io"

        const val EXPLORE_HOST = "explore"
        const val HOTELS_HOST = "hotels"
        const val SEARCH_HOST = "search"
        const val SETTINGS_HOST = "settings"
        const val SUBSCRIPTIONS_HOST = "subscriptions"
        const val FAQ_HOST = "faq"
        const val VSEPOKA_HOST = "vsepoka"

        private const val QUERY_WIDGET_ORIGIN = "widget_origin"
        private const val QUERY_PARAM_MARKETING = "marketing"
    }

    /**
     * If no check matches, the value stays LAUNCH_TYPE_DEFAULT.
     */
    var launchType: Int = LAUNCH_TYPE_DEFAULT
        private set

    val intentExtras: Bundle?
        get() = intent.extras

    val action: String?
        get() = intent.action

    val data: Uri?
        get() = intent.data

    /**
     * The source is read from the data URI's query string, not from an intent extra.
     */
    val isFromNotification: Boolean
        get() {
            val sourceValue = getQueryParameter(INTENT_SOURCE_KEY)
            return sourceValue == INTENT_SOURCE_NOTIFICATION
        }

    init {
        val extras = intentExtras

        launchType = when {
            isPromoLaunch() -> LAUNCH_TYPE_PROMO
            isShortcutLaunch() -> LAUNCH_TYPE_SHORTCUT
            extras != null && extras.containsKey(KEY_LAUNCH_TYPE) -> extras.getInt(KEY_LAUNCH_TYPE)
            isShortUrl() -> LAUNCH_TYPE_SEARCH_FROM_SHORT_URL_SCHEME
            isHotelsLaunch() -> LAUNCH_TYPE_HOTELS
            isFlightsLaunch() -> LAUNCH_TYPE_SEARCH_FROM_URL_SCHEME
            isSubscriptionsLaunch() -> LAUNCH_TYPE_SUBSCRIPTIONS
            isExploreLaunch() -> LAUNCH_TYPE_EXPLORE
            isVsePokaLaunch() -> LAUNCH_TYPE_VSEPOKA
            isFaqLaunch() -> LAUNCH_TYPE_FAQ
            isWidgetCitySettings() -> LAUNCH_TYPE_WIDGET_CITY_SETTINGS
            isSettingsLaunch() -> LAUNCH_TYPE_SETTINGS
            isDefaultScheme() -> LAUNCH_TYPE_DEFAULT
            isAppScheme() -> LAUNCH_TYPE_URL_SCHEME
            else -> launchType
        }
    }

    fun resetLaunchType() {
        launchType = LAUNCH_TYPE_DEFAULT
    }

    /**
     * The app scheme is compared case-insensitively, and a null scheme gives false.
     */
    private fun isAppScheme() = intent.scheme?.equals(buildInfo.launchMainScheme, true) ?: false

    /**
     * This comparison is exact, so an upper-case HTTP scheme does not match.
     */
    private fun isHttpScheme() = intent.data?.scheme == HTTP_SCHEME || intent.data?.scheme == HTTPS_SCHEME

    /**
     * Only an empty host counts. A null host or null data gives false and leaves the intent to the
     * isAppScheme fallback.
     */
    private fun isDefaultScheme() = isAppScheme() && (intent.data?.host?.isEmpty() ?: false)

    private fun isWidgetCitySettings(): Boolean {
        val settingsLaunch = isSettingsLaunch()
        if (!settingsLaunch) return false

        val queryParameter = getQueryParameter(QUERY_WIDGET_ORIGIN)
        // The widget flag is ignored for IXDELIA builds; only a literal "true" (any case) counts.
        return buildInfo.appType != BuildInfo.AppType.IXDELIA && queryParameter != null && queryParameter.toBoolean()
    }

    /**
     * The host must equal the short host exactly; subdomains do not match.
     */
    private fun isShortUrl() = isHttpScheme() && intent.data?.host == SHORT_URL_HOST

    private fun isFlightsLaunch() =
        isHttpSchemeWithPath(SEARCH_URL_PATH) || isAppSchemeWithHost(SEARCH_HOST) || isLegacySearchUrl()

    private fun isHotelsLaunch() = isHttpSchemeWithPath(HOTELS_URL_PATH) || isAppSchemeWithHost(HOTELS_HOST)

    private fun isSettingsLaunch() = isAppSchemeWithHost(SETTINGS_HOST)

    private fun isSubscriptionsLaunch() = isAppSchemeWithHost(SUBSCRIPTIONS_HOST)

    private fun isExploreLaunch() = isAppSchemeWithHost(EXPLORE_HOST)
    private fun isVsePokaLaunch() = isAppSchemeWithHost(VSEPOKA_HOST)

    private fun isFaqLaunch() = isAppSchemeWithHost(FAQ_HOST)

    /**
     * A null action, or any action other than the three shortcut actions, gives false.
     */
    private fun isShortcutLaunch(): Boolean = intent.action?.let {
        when (it) {
            SHORTCUT_ACTION_LAST_SEARCH,
            SHORTCUT_ACTION_LAUNCH_FAVORITES,
            SHORTCUT_ACTION_LAUNCH_PRICE_MAP
            -> true

            else -> false
        }
    } ?: false

    /**
     * A missing or blank marketing parameter gives false.
     */
    private fun isPromoLaunch() = getQueryParameter(QUERY_PARAM_MARKETING)?.isNotBlank() ?: false

    /**
     * A prefix match, so any host starting with search.cyvatix counts as a legacy search URL.
     */
    private fun isLegacySearchUrl() = isHttpScheme() && intent.data?.host?.startsWith(LEGACY_URL_HOST_PREFIX) == true

    /**
     * The host is compared case-insensitively, and a null data URI or host gives false.
     */
    private fun isAppSchemeWithHost(host: String) = isAppScheme() && intent.data?.host?.equals(host, true) ?: false

    /**
     * Only the first path segment is compared, and case-sensitively, so /search/x matches while
     * /x/search does not.
     */
    private fun isHttpSchemeWithPath(firstSegemnt: String) = isHttpScheme() && intent.data?.pathSegments?.firstOrNull() == firstSegemnt

    /**
     * Opaque URIs such as mailto: throw from Uri.getQueryParameter, so they return null up front.
     * Any other exception while reading is also turned into null.
     */
    private fun getQueryParameter(name: String): String? {
        return if (intent.data?.isHierarchical == true) {
            try {
                intent.data?.getQueryParameter(name)
            } catch (e: Exception) {
                null
            }
        } else null
    }
}
