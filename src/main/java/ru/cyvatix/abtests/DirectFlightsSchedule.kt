/*
 * Declares the direct flights schedule test, whose states are "showing" and "not_showing";
 * NOT_SHOWING is returned whenever neither config names a listed state, and no start event is
 * tracked.
 */
package ru.cyvatix.abtests

object DirectFlightsSchedule : AbTest<DirectFlightsSchedule.DirectFlightsScheduleState>(
    key = "android_direct_flights_schedule",
    propertyName = "AB Test: Direct flights schedule",
    startEvent = AbTest.StartEvent.ExistentEvent,
    configStates = setOf(DirectFlightsScheduleState.SHOWING, DirectFlightsScheduleState.NOT_SHOWING),
    defaultState = DirectFlightsScheduleState.NOT_SHOWING
) {

    enum class DirectFlightsScheduleState(override val stateName: String) : AbTest.AbState {
        SHOWING("showing"),
        NOT_SHOWING("not_showing")
    }
}
