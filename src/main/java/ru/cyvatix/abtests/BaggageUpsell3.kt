/*
 * Declares the baggage upsell test with two states and OLD_DESIGN as the fallback, and tracks no
 * start event; its key is the name looked up in both configs.
 */
package ru.cyvatix.abtests

object BaggageUpsell3 : AbTest<BaggageUpsell3.BaggageUpsellState>(
    key = "baggage_upsell_3",
    propertyName = "AB Test: Baggage Upsell 3",
    startEvent = AbTest.StartEvent.ExistentEvent,
    configStates = setOf(BaggageUpsellState.NEW_DESIGN, BaggageUpsellState.OLD_DESIGN),
    defaultState = BaggageUpsellState.OLD_DESIGN
) {

    enum class BaggageUpsellState(override val stateName: String) : AbTest.AbState {
        OLD_DESIGN("old_design"),
        NEW_DESIGN("new_design")
    }
}
