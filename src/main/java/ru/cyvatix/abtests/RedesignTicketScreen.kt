/*
 * Declares the ticket screen redesign test, where any config name other than "old_design" or
 * "new_design" yields OLD_DESIGN, which is then not sent as a user property.
 */
package ru.cyvatix.abtests

object RedesignTicketScreen : AbTest<RedesignTicketScreen.TicketScreenState>(
    key = "redesign_ticket_screen",
    propertyName = "AB Test: Redesign ticket screen",
    startEvent = AbTest.StartEvent.ExistentEvent,
    configStates = setOf(TicketScreenState.OLD_DESIGN, TicketScreenState.NEW_DESIGN),
    defaultState = TicketScreenState.OLD_DESIGN
) {

    enum class TicketScreenState(override val stateName: String) : AbTest.AbState {
        OLD_DESIGN("old_design"),
        NEW_DESIGN("new_design")
    }
}
