/*
 * Implements AdvertisementProvider with an object whose getAdvertisement ignores all its arguments
 * and always completes empty, so no advertisement is ever emitted.
 */
package cyvatix.common.ads.stub

import cyvatix.common.ads.api.Advertisement
import cyvatix.common.ads.api.AdvertisementProvider
import io.reactivex.Maybe

object StubAdvertisementProvider : AdvertisementProvider {
    override fun getAdvertisement(
        unitId: String,
        templateId: String,
        targetingParams: Map<String, Any?>
    ): Maybe<Advertisement> {
        return Maybe.empty()
    }
}
