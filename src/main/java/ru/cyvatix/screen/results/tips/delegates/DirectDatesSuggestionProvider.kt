package ru.cyvatix.screen.results.tips.delegates

import cyvatix.common.util.isNotNullNorEmpty
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import javax.inject.Inject

/**
 * Предоставляет ResultsSuggestion.DirectDatesSuggestion
 * - по присутствию departDates и returnDates из AlternativeDirectFlightsRepository
 */
class DirectDatesSuggestionProvider @Inject constructor(
    private val directFlightsRepository: AlternativeDirectFlightsRepository,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val searchParamsRepository: SearchParamsRepository
) : SuggestionProvider<ResultsSuggestion.DirectDatesSuggestion> {

    override fun getSuggestion(): ResultsSuggestion.DirectDatesSuggestion? {
        // The data is read once here and again inside needToSuggestDirectDates; when the check
        // passes, departDates may only fall back to an empty list if both reads differ.
        return directFlightsRepository.directFlightsData
            .takeIf { needToSuggestDirectDates() }
            ?.let { directDates: DirectFlightsData ->
                ResultsSuggestion.DirectDatesSuggestion(
                    departDates = directDates.departDates.orEmpty(),
                    returnDates = directDates.returnDates
                )
            }
    }

    /*
     * Показываем плашку с альтернативными днями только в случаях:
     * - если нет прямых билетов на дату которую юзер искал
     * - если есть дата туда, то ещё нужно чтобы была дата обратно
     * - если это one way, то только дату туда
     */
    private fun needToSuggestDirectDates(): Boolean {
        // A null directTicketsCount means metrics are not ready yet, so no suggestion is shown
        // rather than assuming zero.
        if (searchParamsRepository.searchParams.tripClass != "Y") return false
        val directTicketsCount = searchMetricsRepository.directTicketsCount ?: return false
        val directFlightsData = directFlightsRepository.directFlightsData

        val departDatesIsNotNullNorEmpty = directFlightsData?.departDates.isNotNullNorEmpty()
        val returnDatesIsNotNullNorEmpty = directFlightsData?.returnDates.isNotNullNorEmpty()
        val isOneWay = searchParamsRepository.returnDate == null

        // Shown only when the searched date has no direct tickets. One-way needs depart dates
        // only; otherwise both depart and return dates must be non-empty, so a round trip with
        // depart dates alone shows nothing.
        return directTicketsCount <= 0 &&
            (isOneWay && departDatesIsNotNullNorEmpty ||
                departDatesIsNotNullNorEmpty && returnDatesIsNotNullNorEmpty)
    }
}
