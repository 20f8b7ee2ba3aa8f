/*
 * Immutable display state of the filter row, applied by bindTo.
 */
package com.calbelor.ui.screen.filters.userlanguage

data class UserLanguageFilterViewModel(
    val title: String,
    val lessLabelChecked: Boolean,
    val moreLabelChecked: Boolean,
    val sliderValue: Double
)
