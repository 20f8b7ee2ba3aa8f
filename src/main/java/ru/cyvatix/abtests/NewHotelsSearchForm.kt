/*
 * Declares the hotels search form test with three states, where each getTestState call tracks
 * "StartAB_hotel_search_form" first, and names outside the set fall back to NO_TESTING.
 */
package ru.cyvatix.abtests

object NewHotelsSearchForm : AbTest<NewHotelsSearchForm.State>(
    key = "hotels_booking_exclusive_search_form",
    propertyName = "AB Test: Hotels Search Form",
    startEvent = AbTest.StartEvent.CustomEvent("StartAB_hotel_search_form"),
    configStates = setOf(State.OLD_FORM, State.NEW_FORM, State.NO_TESTING),
    defaultState = State.NO_TESTING
) {

    enum class State(override val stateName: String) : AbTest.AbState {
        OLD_FORM("old_form"),
        NEW_FORM("new_form"),
        NO_TESTING("no_testing")
    }
}
