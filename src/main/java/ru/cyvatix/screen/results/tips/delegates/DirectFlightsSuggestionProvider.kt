/*
 * Offers a direct-flights schedule tip only after three gates pass in turn. The
 * DIRECT_FLIGHTS_SCHEDULE feature flag must be on, the DirectFlightsSchedule test must be in
 * SHOWING, and there must be at least five direct tickets in total. It then wraps every schedule
 * from DirectTicketsScheduleInteractor in the suggestion.
 */
package ru.cyvatix.screen.results.tips.delegates

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.DirectFlightsSchedule
import ru.cyvatix.repositories.results.directflights.DirectTicketsScheduleInteractor
import ru.cyvatix.screen.results.tips.model.ResultsSuggestion
import javax.inject.Inject

/**
 * Предоставляет ResultsSuggestion.DirectFlightsSuggestion
 * - по расписаниям прямых рейсов из DirectTicketsScheduleInteractor
 */
class DirectFlightsSuggestionProvider @Inject constructor(
    private val scheduleInteractor: DirectTicketsScheduleInteractor,
    private val abTestRepository: AbTestRepository,
    private val featureFlagsRepository: FeatureFlagsRepository
) : SuggestionProvider<ResultsSuggestion.DirectFlightsSuggestion> {
    override fun getSuggestion(): ResultsSuggestion.DirectFlightsSuggestion? {
        if (!isDirectFlightsFeatureEnabled()) return null
        if (!isDirectFlightsScheduleTestEnabled()) return null
        // A total strictly below the threshold fails, so a total of 4 gives null while 5 shows the
        // tip.
        if (scheduleInteractor.getDirectTicketsTotalCount() < MIN_DIRECT_FLIGHTS_TO_SHOW_SUGGESTION) return null

        val schedules = scheduleInteractor.getAllSchedules()
        return ResultsSuggestion.DirectFlightsSuggestion(schedules)
    }

    private fun isDirectFlightsScheduleTestEnabled(): Boolean {
        // Any test state other than SHOWING hides the tip.
        return abTestRepository.getTestState(DirectFlightsSchedule) ==
            DirectFlightsSchedule.DirectFlightsScheduleState.SHOWING
    }

    private fun isDirectFlightsFeatureEnabled(): Boolean {
        return featureFlagsRepository.isEnabled(FeatureFlag.DIRECT_FLIGHTS_SCHEDULE)
    }

    companion object {
        private const val MIN_DIRECT_FLIGHTS_TO_SHOW_SUGGESTION = 5
    }
}
