/*
 * Fetches an ad from the shared provider for a flights placement and wraps the result with params
 * converted by that placement's own mapper.
 */
package cyvatix.flights.ads.core

import cyvatix.common.ads.api.AdvertisementProvider
import io.reactivex.Maybe

class FlightsAdvertisementProvider(
    private val baseProvider: AdvertisementProvider
) {

    fun <ParamsType : Any, TargetingParamsType> getAdvertisement(
        placement: FlightsAdvertisementPlacement<ParamsType, TargetingParamsType>,
        targetingParams: TargetingParamsType
    ): Maybe<TypedAdvertisement<ParamsType>> {
        // Targeting is converted by the placement before the call; if no ad arrives, the Maybe
        // stays empty and paramsMapper never runs.
        return baseProvider.getAdvertisement(
            placement.unitId,
            placement.templateId,
            placement.targetingParamsMapper(targetingParams)
        ).map { baseAdvertisement ->
            TypedAdvertisement(
                params = placement.paramsMapper(baseAdvertisement.params),
                baseAdvertisement = baseAdvertisement
            )
        }
    }
}
