/*
 * Declares the badges redesign test with NEW_BADGES as the fallback, so a config name outside the
 * two listed states still yields the new badges; no start event is tracked.
 */
package ru.cyvatix.abtests

object RedesignBadges : AbTest<RedesignBadges.ResultDesignState>(
    key = "badges_redesign_2",
    propertyName = "AB Test: Badges Redesign 2",
    startEvent = AbTest.StartEvent.ExistentEvent,
    configStates = setOf(ResultDesignState.WITHOUT_BADGES, ResultDesignState.NEW_BADGES),
    defaultState = ResultDesignState.NEW_BADGES
) {

    enum class ResultDesignState(override val stateName: String) : AbTest.AbState {
        WITHOUT_BADGES("without_badges"),
        NEW_BADGES("new_badges")
    }
}
