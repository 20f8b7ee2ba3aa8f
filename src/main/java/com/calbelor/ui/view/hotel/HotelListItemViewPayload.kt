/*
 * Per-row display state: selection, shown photo position, and swipe-hint animation.
 */
package com.calbelor.ui.view.hotel

data class HotelListItemViewPayload(
    val isSelected: Boolean,
    val photoPosition: Int,
    val showSwipeHintAnimation: Boolean
)
