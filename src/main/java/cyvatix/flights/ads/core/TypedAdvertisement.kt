/*
 * Pairs params decoded for a placement with the base advertisement, which still handles click and
 * impression tracking.
 */
package cyvatix.flights.ads.core

import cyvatix.common.ads.api.Advertisement

class TypedAdvertisement<ParamsType>(
    val params: ParamsType,
    private val baseAdvertisement: Advertisement
) {
    fun trackClick() {
        baseAdvertisement.trackClick()
    }

    fun trackImpression() {
        baseAdvertisement.trackImpression()
    }
}
