/*
 * Default values for the remote config keys that AsRemoteConfigRepository reads. Flags are
 * Booleans read with getBoolean, whole numbers are read with getLong, and best_stop_price_diff is
 * a Double for getDouble. Several strings carry JSON: a JSON array of region codes, a JSON array
 * of versions, and a JSON object mapping host names to IP address strings. An empty string default
 * makes the repository's JSON readers return an empty collection without attempting a parse, so
 * list-valued keys such as explore_promos default to empty.
 */
package ru.cyvatix.core.remoteconfig

/**
 * With these defaults, priority_regions parses to a list of eight country codes. The "[]" for
 * broken versions goes through Gson and yields an empty list rather than taking the fallback path.
 */
private val AS_REMOTE_CONFIG_DEFAULTS = mapOf(
    "android_ad_enabled" to false,
    "discovery_first_journeys" to "",
    "ios_email_correction_domains" to "",
    "google_review_behavior" to false,
    "android_soft_update_period" to -1,
    "android_hard_update_min_version" to 0,
    "android_hard_update_broken_versions" to "[]",
    "best_stop_price_diff" to 50.0,
    "best_stop_min_duration" to 7,
    "priority_regions" to """["RU", "KZ", "UZ", "KG", "UA", "BY", "AZ", "TZ"]""",
    "sapsan_carrier_iata" to "",
    "should_show_badges" to false,
    "ios_static_ips_on_dns_failure" to
        """{"api.calbelor.com": "203.0.113.1", "auth.avs.io": "203.0.113.2", "cyvatix.ru": "203.0.113.3", "catcher.cyvatix.ru": "203.0.113.4", "flight-stats.cyvatix.ru": "203.0.113.5", "hotels.cyvatix.ru": "203.0.113.6", "htl.io": "203.0.113.4", "ios.cyvatix.ru": "203.0.113.3", "ios.ixdelia.com": "203.0.113.3", "map.cyvatix.ru": "203.0.113.7", "metrics.cyvatix.ru": "203.0.113.8", "min-prices.cyvatix.ru": "203.0.113.3", "mobile-ab.cyvatix.ru": "203.0.113.5", "mobile-ads-content.cyvatix.ru": "203.0.113.9", "mobile-ads.cyvatix.ru": "203.0.113.9", "mobile-app-backend.cyvatix.ru": "203.0.113.9", "mobile-discovery.cyvatix.ru": "203.0.113.9", "mobile-info.cyvatix.ru": "203.0.113.5", "mobile-intelligence.cyvatix.ru": "203.0.113.9", "mobile-notifications.cyvatix.ru": "203.0.113.9", "mobile-personal-account.cyvatix.ru": "203.0.113.5", "mobile-subscription.cyvatix.ru": "203.0.113.9", "mobile-tracking.cyvatix.ru": "203.0.113.9", "mphoto.calbelor.com": "203.0.113.10", "mpics.avs.io": "203.0.113.3", "photo.calbelor.com": "203.0.113.10", "pics.avs.io": "203.0.113.3", "places.cyvatix.ru": "203.0.113.2", "planes.cyvatix.ru": "203.0.113.5", "search.cyvatix.ru": "203.0.113.2", "search.calbelor.com": "203.0.113.11", "www.cyvatix.ru": "203.0.113.12", "www.ixdelia.com": "203.0.113.3", "yasen.cyvatix.ru": "203.0.113.13", "yasen.calbelor.com": "203.0.113.1", "mobile-api.cyvatix.ru": "203.0.113.13"}""",
    "aircraft_models" to false,
    "anywhere_quick_filters_enabled" to false,
    "hotels_question_whitelist" to "",
    "hotels_question" to false,
    "subscriptions_3days" to false,
    "explore_promos" to "",
    "anywhere_promo" to "",
    "hide_sport_equipment_filter" to true
)

/**
 * Exposes the private map unchanged through a function with a getter-style name.
 */
fun getAS_REMOTE_CONFIG_DEFAULTS() = AS_REMOTE_CONFIG_DEFAULTS
