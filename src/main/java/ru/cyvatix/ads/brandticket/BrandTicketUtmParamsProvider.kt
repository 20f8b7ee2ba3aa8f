/*
 * Collects UTM values from the current brand-ticket advertisement into a new map and keeps only
 * the fields that are set. In the content value, the origin_iata and destination_iata placeholders
 * are replaced with the first segment of the current search params.
 */
package ru.cyvatix.ads.brandticket

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.repositories.searching.SearchParamsRepository

@Singleton
class BrandTicketUtmParamsProvider @Inject constructor(
    private val brandTicketRepository: BrandTicketRepository,
    private val searchParamsRepository: SearchParamsRepository
) {

    fun getUtmParams(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            brandTicketRepository.advertisement?.params?.utmParams?.let { utmParams ->
                utmParams.source?.let {
                    put("utm_source", it)
                }
                utmParams.medium?.let {
                    put("utm_medium", it)
                }
                utmParams.campaign?.let {
                    put("utm_campaign", it)
                }
                utmParams.content?.let {
                    // For example, content "origin_iata-destination_iata" with segment MOW to LED
                    // becomes "MOW-LED". first() throws if there are no segments.
                    put("utm_content", it.replaceWithSearchParamsDirection())
                }
            }
        }
    }

    private fun String.replaceWithSearchParamsDirection(): String {
        val segment = searchParamsRepository.searchParams.segments.first()
        return replace("origin_iata", segment.origin)
            .replace("destination_iata", segment.destination)
    }
}
