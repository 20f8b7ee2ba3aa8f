/*
 * Holds brand ticket ad fields; only gateId is non-null, while airline, pixel and every UTM value
 * may be absent.
 */
package cyvatix.flights.ads.core.format.brandticket

data class BrandTicketParams(
    val gateId: String,
    val airlineIata: String?,
    val pixelUrl: String?,
    val utmParams: UtmParams
) {
    data class UtmParams(
        val source: String?,
        val medium: String?,
        val campaign: String?,
        val content: String?
    )
}
