/*
 * Reads feature flags and settings from an injected RemoteConfig by fixed string keys, most of
 * which also appear in AS_REMOTE_CONFIG_DEFAULTS. Scalar values come straight from RemoteConfig.
 * List, set and map settings are stored as JSON strings and decoded by parseJson, which yields the
 * given empty collection when the string is empty or fails to parse. Nothing is cached, so every
 * call reads the current value, and observeInitialized passes through RemoteConfig's readiness
 * signal.
 */
package ru.cyvatix.core.remoteconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixdelia.core.remoteconfig.RemoteConfig
import io.reactivex.Completable
import timber.log.Timber

class AsRemoteConfigRepository(private val remoteConfig: RemoteConfig) {

    /**
     * One Gson instance serves every parseJson call in this repository.
     */
    private val gson = Gson()

    fun observeInitialized(): Completable {
        return remoteConfig.observeInitialized()
    }

    fun flexibleUpdateRequestPeriod(): Long {
        return remoteConfig.getLong("android_soft_update_period")
    }

    fun immediateUpdateMinSupportedVersion(): Int {
        // Converting Long to Int keeps only the low 32 bits, so a value beyond Int range would
        // come back altered.
        val supportedVersionLong: Long = remoteConfig.getLong("android_hard_update_min_version")
        return supportedVersionLong.toInt()
    }

    fun immediateUpdateBrokenVersions(): List<Int> {
        val brokenVersionsJson = remoteConfig.getString("android_hard_update_broken_versions")
        return parseJson(brokenVersionsJson, emptyList())
    }

    val isShouldShowBadges: Boolean
        get() = remoteConfig.getBoolean("should_show_badges")

    val sightseeingBadgePriceDiffPercent: Double
        get() = remoteConfig.getDouble("best_stop_price_diff")

    val sightseeingBadgeMinTicketDurationHours: Long
        get() = remoteConfig.getLong("best_stop_min_duration")

    fun discoveryFirstJourneys(): String = remoteConfig.getString("discovery_first_journeys")

    fun emailDomains(): List<String> {
        val emailDomains = remoteConfig.getString("ios_email_correction_domains")
        return parseJson(emailDomains, emptyList())
    }

    fun isGoogleReviewBehavior(): Boolean {
        return remoteConfig.getBoolean("google_review_behavior")
    }

    fun priorityRegions(): List<String> {
        val priorityRegions = remoteConfig.getString("priority_regions")
        return parseJson(priorityRegions, emptyList())
    }

    fun sapsanCarrierIata(): String {
        return remoteConfig.getString("sapsan_carrier_iata")
    }

    fun staticIpsMap(): Map<String, String> {
        return parseJson(remoteConfig.getString("ios_static_ips_on_dns_failure"), emptyMap())
    }


    fun hideSportEqupmentFilter(): Boolean {
        return remoteConfig.getBoolean("hide_sport_equipment_filter")
    }

    fun discoveryTabs(): List<String> {
        return parseJson(remoteConfig.getString("discovery_tabs"), emptyList())
    }

    fun isAircraftFilterEnabled(): Boolean {
        return remoteConfig.getBoolean("aircraft_models")
    }

    fun isAnywhereQuickFiltersEnabled(): Boolean {
        return remoteConfig.getBoolean("anywhere_quick_filters_enabled")
    }

    fun hotelQuestionIATAWhiteList(): Set<String> {
        // With an empty string this returns the given mutable set. Otherwise Gson builds the set
        // from a JSON array.
        return parseJson(remoteConfig.getString("hotels_question_whitelist"), mutableSetOf())
    }

    fun hotelQuestionEnabled(): Boolean {
        return remoteConfig.getBoolean("hotels_question")
    }

    fun shouldDisplay3DaysSubscriptionOption(): Boolean {
        return remoteConfig.getBoolean("subscriptions_3days")
    }

    fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    fun getExplorePromosIds(): List<String> {
        val exploredPromos = remoteConfig.getString("explore_promos")
        return parseJson(exploredPromos, emptyList())
    }

    fun getAnywherePromoId(): String {
        return remoteConfig.getString("anywhere_promo")
    }

    /**
     * Reified T lets the anonymous TypeToken capture the full generic type, such as List<Int>, so
     * Gson builds elements of that type. An empty string returns defaultValue without logging. Any
     * Throwable from parsing is logged together with the input, and defaultValue is returned.
     */
    private inline fun <reified T> parseJson(json: String, defaultValue: T): T {
        if (json.isEmpty()) return defaultValue

        return try {
            gson.fromJson(json, object : TypeToken<T>() {}.type)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to parse $json")
            defaultValue
        }
    }
}
