/*
 * A stateless mapping in which both city values are lowercased with Locale.ROOT, so the sent
 * values do not depend on the device language.
 */
package cyvatix.flights.ads.core.targeting.brandticket

import java.util.Locale

/**
 * Builds the key/value map sent with brand ticket ad requests; the keys are the origin and
 * destination city keys of the media banner targeting, so both formats target alike.
 */
object BrandTicketTargetingParamsMapper {

    private const val KEY_ORIGIN_CITY = "orgn_city"
    private const val KEY_DESTINATION_CITY = "dest_city"

    fun map(params: BrandTicketTargetingParams): Map<String, Any?> {
        return mapOf(
            KEY_ORIGIN_CITY to params.originCity.toLowerCase(Locale.ROOT),
            KEY_DESTINATION_CITY to params.destinationCity.toLowerCase(Locale.ROOT)
        )
    }
}
