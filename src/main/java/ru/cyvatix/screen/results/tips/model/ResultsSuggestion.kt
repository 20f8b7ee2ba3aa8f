/*
 * Sealed set of tips shown with search results, each variant carrying only the data its tip needs:
 * direct-flight schedules, a hotel location, a cheaper alternative route with its price
 * difference, dates with direct flights, or a cheaper date.
 */
package ru.cyvatix.screen.results.tips.model

import java.util.Date

import org.threeten.bp.LocalDate

import ru.cyvatix.repositories.alternativeflights.model.AlternativeFlight
import ru.cyvatix.repositories.results.directflights.DirectTicketsSchedule

sealed class ResultsSuggestion {
    data class DirectFlightsSuggestion(val schedules: List<DirectTicketsSchedule>) : ResultsSuggestion()
    class HotelsSeacrhSuggestion(val cityName: String, val latitude: Double, val longitude: Double) : ResultsSuggestion()
    class CheaperRouteSuggestion(
        val initialOrigin: String,
        val initialDestination: String,
        val priceDiff: Long,
        val flight: AlternativeFlight
    ) : ResultsSuggestion()
    /**
     * returnDates is nullable, so this tip can carry departure dates alone.
     */
    class DirectDatesSuggestion(val departDates: List<Date>, val returnDates: List<Date>?) : ResultsSuggestion()
    class CheaperDatesSuggestion(val priceDiff: Long, val date: LocalDate) : ResultsSuggestion()
}
