/*
 * Each entry carries a string value; only PRECISE_DATES contains a space.
 */
package ru.cyvatix.constants

enum class DatesType(val value: String) {
    ANYTIME("anytime"),
    WEEKENDS("weekends"),
    MONTHS("months"),
    SEASONS("seasons"),
    PRECISE_DATES("precise dates"),
    SPECIFIC("specific")
}
