/*
 * Defines a closed set of flight ad placements, each tying a unit id and a template id to two
 * mapping functions: one turns a string map into typed format params, the other turns typed
 * targeting params into a map of values. The mapper types come from each object's generic
 * arguments, so each placement can only be paired with mappers whose types match.
 */
package cyvatix.flights.ads.core

import cyvatix.flights.ads.core.format.brandticket.BrandTicketParams
import cyvatix.flights.ads.core.format.brandticket.BrandTicketParamsMapper
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams
import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParamsMapper
import cyvatix.flights.ads.core.targeting.brandticket.BrandTicketTargetingParams
import cyvatix.flights.ads.core.targeting.brandticket.BrandTicketTargetingParamsMapper
import cyvatix.flights.ads.core.targeting.mediabanner.MediaBannerTargetingParams
import cyvatix.flights.ads.core.targeting.mediabanner.MediaBannerTargetingParamsMapper

/**
 * ParamsType is bounded by Any, so the params mapper must return a non-null value;
 * TargetingParamsType has no bound.
 */
sealed class FlightsAdvertisementPlacement<ParamsType : Any, TargetingParamsType> {

    abstract val unitId: String

    abstract val templateId: String

    /**
     * Marked internal, so code outside this module can read the ids but cannot call either mapper.
     */
    internal abstract val paramsMapper: (Map<String, String>) -> ParamsType

    internal abstract val targetingParamsMapper: (TargetingParamsType) -> Map<String, Any?>

    /**
     * The only placement that uses the brand ticket mappers and its own template id.
     */
    object BrandTicketPlacement : FlightsAdvertisementPlacement<BrandTicketParams, BrandTicketTargetingParams>() {
        override val unitId = "YOUR_BRAND_TICKET_AD_UNIT_ID"
        override val templateId = "YOUR_BRAND_TICKET_TEMPLATE_ID"
        override val paramsMapper = BrandTicketParamsMapper::map
        override val targetingParamsMapper = BrandTicketTargetingParamsMapper::map
    }

    /**
     * Shares its template id and both mappers with TicketDetailsPlacement, so only unitId tells
     * the two apart.
     */
    object ResultsPlacement : FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>() {
        override val unitId = "YOUR_RESULTS_AD_UNIT_ID"
        override val templateId = "YOUR_MEDIA_BANNER_TEMPLATE_ID"
        override val paramsMapper = MediaBannerParamsMapper::map
        override val targetingParamsMapper = MediaBannerTargetingParamsMapper::map
    }

    object TicketDetailsPlacement : FlightsAdvertisementPlacement<MediaBannerParams, MediaBannerTargetingParams>() {
        override val unitId = "YOUR_TICKET_DETAILS_AD_UNIT_ID"
        override val templateId = "YOUR_MEDIA_BANNER_TEMPLATE_ID"
        override val paramsMapper = MediaBannerParamsMapper::map
        override val targetingParamsMapper = MediaBannerTargetingParamsMapper::map
    }
}
