/*
 * Holds display data for one trip segment: endpoint codes, departure date, times in millis, total
 * minutes, and the stopovers between its flights, each with a warning level for its place and its
 * duration.
 */
package ru.cyvatix.screen.results.viewmodel

data class SegmentViewModel(val departureIata: String,
                            val arrivalIata: String,
                            val departureDate: String,
                            val departureTime: Long, //millis
                            val arrivalTime: Long, //millis
                            val durationInMin: Int,
                            val stopOvers: List<StopOver>) {

    data class StopOver(
        val iata: String,
        val durationInMin: Int,
        val iataWarningState: WarningState,
        val durationWarningState: WarningState
    ) {

        enum class WarningState {
            NONE, LOW_IMPORTANCE, HIGH_IMPORTANCE
        }
    }
}
