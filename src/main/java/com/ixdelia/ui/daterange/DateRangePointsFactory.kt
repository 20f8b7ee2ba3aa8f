/*
 * Lays out a date range as a grid of six weeks by seven days of PointInfo cells, with Monday in
 * column 0. make picks a branch by comparing the two months. A single month fills only its own
 * days. A range spanning months is centred vertically, and for spans of up to 35 days every cell
 * gets a date. Cells a branch does not fill keep PointInfo's defaults.
 */
package com.ixdelia.ui.daterange

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

private const val DAYS_IN_WEEK = 7

private const val MAX_WEEKS_COUNT = 6

internal object DateRangePointsFactory {

    fun make(from: LocalDate, to: LocalDate): Array<Array<PointInfo>> {
        // Only the Month values are compared, so the year plays no part in this choice.
        return if (from.month == to.month) {
            makeDateRangeForSameMonth(from, to)
        } else {
            makeDateRangeForSeveralMonths(from, to)
        }
    }

    private fun makeDateRangeForSeveralMonths(from: LocalDate, to: LocalDate): Array<Array<PointInfo>> {
        val selectionArray = Array(MAX_WEEKS_COUNT) {
            Array(DAYS_IN_WEEK) {
                PointInfo()
            }
        }

        // The count is inclusive: a range from a day to itself gives 1. A reversed range gives 0
        // or less and leaves the grid at defaults.
        val diffInDays = ChronoUnit.DAYS.between(from, to).toInt() + 1
        if (diffInDays in 1..35) {
            val firstDayOfMonthChecked = from.dayOfWeek.value
            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. Example: from a Wednesday
            // (3) over 7 days gives a window of 10, so two weeks, and an offset of (6 - 2) / 2 =
            // 2. The start is from minus 16 days, a Monday, so from lands in row 2, column 2.
            val weeksSelectionWindow = firstDayOfMonthChecked + diffInDays
            val weeksCountTruncated = weeksSelectionWindow / DAYS_IN_WEEK
            val weeksCount = weeksCountTruncated + if (weeksSelectionWindow % DAYS_IN_WEEK > 0) 1 else 0
            val offsetDays = (MAX_WEEKS_COUNT - weeksCount) / 2
            var offsetDates = from.minusDays((firstDayOfMonthChecked - 1 + offsetDays * DAYS_IN_WEEK).toLong())

            for (weeksIndex in 0 until selectionArray.size) {
                for (dayIndex in 0 until selectionArray[weeksIndex].size) {

                    // Dates run on past month ends, so cells outside the range still show real
                    // days, just with isSelected false.
                    val pointDate = offsetDates.plusDays((weeksIndex * DAYS_IN_WEEK + dayIndex).toLong())
                    selectionArray[weeksIndex][dayIndex] = PointInfo(
                            isHidden = false,
                            isWeekend = pointDate.dayOfWeek == DayOfWeek.SATURDAY || pointDate.dayOfWeek == DayOfWeek.SUNDAY,
                            dayOfMonth = pointDate.dayOfMonth,
                            isSelected = pointDate in from..to
                    )

                }
            }

        }
        return selectionArray
    }

    private fun makeDateRangeForSameMonth(from: LocalDate, to: LocalDate): Array<Array<PointInfo>> {

        val selectionArray = Array(MAX_WEEKS_COUNT) {
            Array(DAYS_IN_WEEK) {
                PointInfo()
            }
        }

        // firstDateOfWeek starts at day 1 and advances one day per loop turn, so it always equals
        // currentDayDate.
        var firstDateOfWeek = LocalDate.of(from.year, from.month, 1)
        // This runs from 0 for Monday to 6 for Sunday and is the column of day 1.
        val firstDayOfMonthChecked = firstDateOfWeek.dayOfWeek.value - 1

        val lastDayOfMonth = firstDateOfWeek.plusMonths(1).minusDays(1)

        val lastDayOfMonthChecked = lastDayOfMonth.dayOfMonth - 1
        val lastDayOfMonthOffset = lastDayOfMonthChecked + firstDayOfMonthChecked


        for (dayOfMonthIndex in firstDayOfMonthChecked..lastDayOfMonthOffset) {
            val dayOfMonth = dayOfMonthIndex - firstDayOfMonthChecked + 1
            val currentDayDate = firstDateOfWeek.withDayOfMonth(dayOfMonth)
            val dayOfWeek = currentDayDate.dayOfWeek

            // Example: a month starting on Thursday (offset 3) with 31 days runs indices 3..33.
            // Day 31, at index 33, lands in row 4, column 5. The largest possible index, 6 + 30 =
            // 36, still fits in row 5.
            val weekIndex = dayOfMonthIndex / DAYS_IN_WEEK
            val dayIndex = dayOfMonthIndex - weekIndex * DAYS_IN_WEEK

            selectionArray[weekIndex][dayIndex] = PointInfo(
                    isHidden = false,
                    isWeekend = (dayOfWeek == DayOfWeek.SATURDAY) || (dayOfWeek == DayOfWeek.SUNDAY),
                    dayOfMonth = firstDateOfWeek.dayOfMonth,
                    isSelected = firstDateOfWeek in from..to
            )

            firstDateOfWeek = firstDateOfWeek.plusDays(1)
        }
        return selectionArray
    }
}
