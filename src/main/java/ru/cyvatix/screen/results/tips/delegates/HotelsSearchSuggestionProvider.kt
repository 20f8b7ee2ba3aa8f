/*
 * Builds a hotel-search tip for the destination of the first search segment, using the city that
 * PlacesRepository returns for that IATA code. Complex searches and cities without coordinates
 * give no tip.
 */
package ru.cyvatix.screen.results.tips.delegates

import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import javax.inject.Inject

/**
 * Предоставляет ResultsSuggestion.HotelsSeacrhSuggestion
 * - по городу назначения из параметров поиска и его координатам из PlacesRepository
 */
class HotelsSearchSuggestionProvider @Inject constructor(
    private val searchParamsRepository: SearchParamsRepository,
    private val placesRepository: PlacesRepository
) : SuggestionProvider<ResultsSuggestion.HotelsSeacrhSuggestion> {

    override fun getSuggestion(): ResultsSuggestion.HotelsSeacrhSuggestion? {
        if (searchParamsRepository.isComplexSearch()) return null
        // first() throws if the segment list is empty, so a search that is not complex must carry
        // at least one segment.
        val destinationIata = searchParamsRepository.searchParams.segments.first().destination
        val destinationCity = placesRepository.getCityForIataSync(destinationIata)
        val coordinates = destinationCity.coordinates
        return if (coordinates != null) {
            // A city with a null name still yields a tip, with an empty cityName.
            ResultsSuggestion.HotelsSeacrhSuggestion(
                cityName = destinationCity.name.orEmpty(),
                latitude = coordinates.latitude,
                longitude = coordinates.longitude
            )
        } else {
            null
        }
    }
}
