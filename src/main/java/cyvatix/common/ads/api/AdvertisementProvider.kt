package cyvatix.common.ads.api

import io.reactivex.Maybe

/**
 * Source of advertisements: asks the ad network for an ad of [templateId] in [unitId], targeted
 * with [targetingParams]. Completes empty when there is no ad.
 */
interface AdvertisementProvider {

    /**
     * Callers must handle completion without a value, which means there is no ad for this
     * placement.
     */
    fun getAdvertisement(
        unitId: String,
        templateId: String,
        targetingParams: Map<String, Any?>
    ): Maybe<Advertisement>
}
