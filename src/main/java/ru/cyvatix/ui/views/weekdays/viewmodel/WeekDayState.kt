/*
 * Three display states that a single week-day toggle can be in.
 */
package ru.cyvatix.ui.views.weekdays.viewmodel

enum class WeekDayState {
    DISABLED,
    UNSELECTED,
    SELECTED
}
