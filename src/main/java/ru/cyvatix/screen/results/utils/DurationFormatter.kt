/*
 * Turns a duration in minutes into a short rounded text: whole days from two days up, whole hours
 * above eight hours, half-hour steps from ninety minutes, and plain minutes below that.
 */
package ru.cyvatix.screen.results.utils

import android.content.res.Resources

import java.text.DecimalFormat

import kotlin.math.floor
import kotlin.math.roundToInt

import ru.cyvatix.base.R

object DurationFormatter {
    fun getRoundedDurationString(resources: Resources, minutes: Int): String {
        val hours = minutes / 60f
        // Days are truncated, not rounded: 2879 minutes gives 47.98 hours, 47 as an int, 1 day, so
        // it falls to the hours branch and shows 48 hours.
        val days = hours.toInt() / 24
        return when {
            days >= 2 -> buildDaysString(resources, days)
            hours > 8 -> buildHoursString(resources, hours.roundToInt())
            minutes >= 90 -> buildHalfHoursString(resources, hours, minutes)
            else -> buildMinutesString(resources, minutes)
        }
    }

    private fun buildDaysString(resources: Resources, days: Int) =
        "$days ${resources.getQuantityString(R.plurals.days, days)}"

    private fun buildHoursString(resources: Resources, hours: Int) =
        "$hours ${resources.getQuantityString(R.plurals.hours, hours)}"

    private fun buildHalfHoursString(resources: Resources, hours: Float, minutes: Int): String {
        val minutesLeft = minutes % 60
        // Remainders of 16 to 45 minutes show as N.5 hours, others round to whole hours; for
        // example, 100 minutes has remainder 40 and hours 1.67, so floor 1 gives 1.5.
        return if (minutesLeft in 16..45) {
            val floor = floor(hours)
            val halfHoursAmount = floor + 0.5f
            // The plural form uses at least 2, so 1.5 takes the same form as 2; from 2.5 up the
            // truncated value selects it.
            val amount = if (halfHoursAmount < 2) 2 else halfHoursAmount.toInt()
            "${DecimalFormat("#.#").format(halfHoursAmount)} ${resources.getQuantityString(R.plurals.hours, amount)}"
        } else {
            buildHoursString(resources, hours.roundToInt())
        }
    }

    private fun buildMinutesString(resources: Resources, minutes: Int) =
        "$minutes ${resources.getString(R.string.minute_short)}"
}
