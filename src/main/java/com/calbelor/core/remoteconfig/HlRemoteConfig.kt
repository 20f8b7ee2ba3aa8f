/*
 * Default values keyed by Params names, covering every key the repository reads.
 */
package com.calbelor.core.remoteconfig

/**
 * With bed types defaulting to "disabled", showBedTypes returns false until the value reads
 * exactly "enabled".
 */
val HL_REMOTE_CONFIG_DEFAULTS = mapOf(
    Params.HOTELS_BED_TYPES to "disabled",
    Params.OFFER_TOTAL_PRICE_PER_NIGHT to false,
    Params.A_B_LIVE_SEARCH to true,
    Params.A_B_LIVE_SEARCH_THRESHOLD to 0,
    Params.A_B_AVUXI_LOWEST_RATING to 0,
    Params.REVIEW_DIALOG to "off",
    Params.REVIEW_CONTROL to "buttons",
    Params.REVIEW_EMOJI to "stars",
    Params.REVIEW_CONFIRM to false,
    Params.HOTELS_PROMO_BANNER_ID to "",
    Params.HOTELS_PROMO_BANNER_IMAGE to "",
    Params.HOTELS_PROMO_BANNER_URL to "",
    Params.HOTELS_PROMO_BANNER_ASPECT to 4.1566
)
