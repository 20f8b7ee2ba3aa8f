/*
 * Builds brand-ticket targeting from the first search segment by turning its origin and
 * destination IATA codes into city codes with blocking places-repository lookups; a missing city
 * code becomes an empty string.
 */
package ru.cyvatix.ads.brandticket

import cyvatix.flights.ads.core.targeting.brandticket.BrandTicketTargetingParams
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.common.repository.PlacesRepository

@Singleton
class BrandTicketTargetingParamsFactory @Inject constructor(
    private val placesRepository: PlacesRepository
) {

    fun create(searchParams: SearchParams): BrandTicketTargetingParams {
        // first() throws if the search has no segments.
        val originCode: String = getCityCode(searchParams.segments.first().origin)
        val destinationCode = getCityCode(searchParams.segments.first().destination)
        return BrandTicketTargetingParams(
            originCity = originCode,
            destinationCity = destinationCode
        )
    }

    private fun getCityCode(iata: String): String {
        return placesRepository.getPlaceForIataSync(iata).cityCode ?: ""
    }
}
