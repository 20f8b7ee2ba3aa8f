/*
 * Three entries with the lowercase value strings this, next and any.
 */
package ru.cyvatix.constants

enum class StatisticsWeekType(val value: String) {
    THIS("this"),
    NEXT("next"),
    ANY("any")
}
