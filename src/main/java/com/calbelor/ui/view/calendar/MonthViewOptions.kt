/*
 * Settings that MonthView.create applies once to a new month view; its listener receives the
 * descriptor of a tapped cell's row.
 */
package com.calbelor.ui.view.calendar

import org.threeten.bp.LocalDate
import java.util.Locale

data class MonthViewOptions(
    val listener: (MonthCellDescriptor) -> Unit,
    val today: LocalDate,
    val rowHeight: Int,
    val dayBackgroundResId: Int,
    val dayTextColorResId: Int,
    val titleTextColor: Int,
    val locale: Locale
)
