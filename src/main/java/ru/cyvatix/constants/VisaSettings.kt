/*
 * Three entries with space-separated lowercase value strings, e.g. "without visa".
 */
package ru.cyvatix.constants

enum class VisaSettings(val value: String) {
    WITHOUT_VISA("without visa"),
    ARRIVAL_VISA("arrival visa"),
    SHENGEN("shengen")
}
