/*
 * Lists the two screens the picker can be opened from.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

enum class DistanceTargetPickerOpenSource {
    FILTERS, SORT
}
