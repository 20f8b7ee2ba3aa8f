/*
 * Decodes the base ad's flat string map into BrandTicketParams, reading fixed keys and grouping
 * the four UTM keys into one nested value.
 */
package cyvatix.flights.ads.core.format.brandticket

internal object BrandTicketParamsMapper {

    fun map(params: Map<String, String>): BrandTicketParams {
        // A missing gate_id does not fail here: orEmpty turns it into an empty string, while every
        // other absent key simply stays null.
        return BrandTicketParams(
            gateId = params[KEY_GATE_ID].orEmpty(),
            airlineIata = params[KEY_AIRLINE_IATA],
            pixelUrl = params[KEY_PIXEL_URL],
            utmParams = mapUtmParams(params)
        )
    }

    private fun mapUtmParams(params: Map<String, String>): BrandTicketParams.UtmParams {
        return BrandTicketParams.UtmParams(
            source = params[KEY_UTM_SOURCE],
            medium = params[KEY_UTM_MEDIUM],
            campaign = params[KEY_UTM_CAMPAIGN],
            content = params[KEY_UTM_CONTENT]
        )
    }

    private const val KEY_GATE_ID = "gate_id"
    private const val KEY_AIRLINE_IATA = "airline_iata"
    private const val KEY_PIXEL_URL = "pixel_url"
    private const val KEY_UTM_SOURCE = "utm_source"
    private const val KEY_UTM_MEDIUM = "utm_medium"
    private const val KEY_UTM_CAMPAIGN = "utm_campaign"
    private const val KEY_UTM_CONTENT = "utm_content"
}
