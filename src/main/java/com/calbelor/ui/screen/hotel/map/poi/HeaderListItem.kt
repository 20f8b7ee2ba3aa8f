/*
 * Section header row; as a plain class it compares by reference, not by its text.
 */
package com.calbelor.ui.screen.hotel.map.poi

class HeaderListItem(
    val text: String,
    val isFirst: Boolean
)
