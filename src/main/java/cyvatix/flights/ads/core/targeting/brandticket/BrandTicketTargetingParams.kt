/*
 * Holds origin and destination city names, both required non-null strings.
 */
package cyvatix.flights.ads.core.targeting.brandticket

data class BrandTicketTargetingParams(
    val originCity: String,
    val destinationCity: String
)
