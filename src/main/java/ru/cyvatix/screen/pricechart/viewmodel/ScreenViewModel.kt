/*
 * Holds screen-level text and flags: the two city names, the round-trip flag and an optional
 * passenger hint.
 */
package ru.cyvatix.screen.pricechart.viewmodel

data class ScreenViewModel(
    val originCityName: String,
    val destinationCityName: String,
    val isRoundtrip: Boolean,
    val passengersCountHint: String?
)
