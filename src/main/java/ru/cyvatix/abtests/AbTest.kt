package ru.cyvatix.abtests

/**
 * defaultState is used when neither config yields a state name found in configStates. Abstract
 * rather than sealed: the tests are declared in their own files, which Kotlin 1.3 does not allow
 * for sealed subclasses.
 */
abstract class AbTest<out T : AbTest.AbState>(
    val key: String,
    val propertyName: String,
    val startEvent: StartEvent,
    val configStates: Set<T>,
    val defaultState: T
) {

    sealed class StartEvent {
        object ExistentEvent : StartEvent()
        data class CustomEvent(val eventId: String) : StartEvent()
    }

    interface AbState {
        val stateName: String
    }
}
