/*
 * Header model that names the month shown.
 */
package com.ixdelia.ui.calendar.model

import org.threeten.bp.YearMonth

data class MonthHeaderItem(val yearMonth: YearMonth)
