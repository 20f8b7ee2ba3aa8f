/*
 * Matches a name exactly against configStates, returning null when none matches.
 */
package ru.cyvatix.abtests

fun <T : AbTest.AbState> AbTest<T>.findState(stateName: String): T? {
    return configStates.find { it.stateName == stateName }
}
