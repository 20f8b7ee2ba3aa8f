/*
 * One week row, identified by its first date and its month.
 */
package com.ixdelia.ui.calendar.model

import org.threeten.bp.LocalDate
import org.threeten.bp.Month

data class WeekItem(val startDate: LocalDate, val month: Month)
