/*
 * Wraps a RemoteConfig with one typed getter per Params key, so callers never handle key strings.
 * Each getter reads the value again on every call and does no caching here. observeInitialized
 * exposes the completion signal that callers can wait on before reading.
 */
package com.calbelor.core.remoteconfig

import com.ixdelia.core.remoteconfig.RemoteConfig
import io.reactivex.Completable

class HlRemoteConfigRepository(
    private val remoteConfig: RemoteConfig
) {

    fun observeInitialized(): Completable = remoteConfig.observeInitialized()

    /**
     * Only the exact string "enabled" turns bed types on, and any other value, including the
     * default "disabled", gives false.
     */
    fun showBedTypes(): Boolean = remoteConfig.getString(Params.HOTELS_BED_TYPES) == "enabled"

    fun showTotalPricePerNight(): Boolean {
        return remoteConfig.getBoolean(Params.OFFER_TOTAL_PRICE_PER_NIGHT)
    }

    fun abLiveSearchEnabled(): Boolean {
        return remoteConfig.getBoolean(Params.A_B_LIVE_SEARCH)
    }

    fun abLiveSearchInitialThreshold(): Long {
        return remoteConfig.getLong(Params.A_B_LIVE_SEARCH_THRESHOLD)
    }

    fun abAvuxiLowestRating(): Long {
        return remoteConfig.getLong(Params.A_B_AVUXI_LOWEST_RATING)
    }

    /**
     * Returns the raw mode string unparsed, so callers compare it themselves, for example against
     * the default "off".
     */
    fun rateMode(): String {
        return remoteConfig.getString(Params.REVIEW_DIALOG)
    }

    fun rateControl(): String {
        return remoteConfig.getString(Params.REVIEW_CONTROL)
    }

    fun rateEmoji(): String {
        return remoteConfig.getString(Params.REVIEW_EMOJI)
    }

    fun rateConfirm(): Boolean {
        return remoteConfig.getBoolean(Params.REVIEW_CONFIRM)
    }

    fun hotelsPromoBannerId(): String {
        return remoteConfig.getString(Params.HOTELS_PROMO_BANNER_ID)
    }

    fun hotelsPromoBannerImage(): String {
        return remoteConfig.getString(Params.HOTELS_PROMO_BANNER_IMAGE)
    }

    fun hotelsPromoBannerUrl(): String {
        return remoteConfig.getString(Params.HOTELS_PROMO_BANNER_URL)
    }

    fun hotelsPromoBannerAspectRatio(): Double {
        return remoteConfig.getDouble(Params.HOTELS_PROMO_BANNER_ASPECT)
    }
}
