/*
 * Converts kid ages to and from comma-separated text, e.g. [3,7] becomes "3,7" and back.
 */
package com.calbelor.sdk.format

import com.calbelor.sdk.model.params.GuestsData
import timber.log.Timber

object KidsSerializer {
    fun toString(kids: List<Int>): String = kids.joinToString(separator = ",")

    fun parse(string: String): List<Int> {
        return if (string.isEmpty()) {
            emptyList()
        } else try {
            string
                .split(",")
                .map { it.toIntOrNull()?.takeIf { it in GuestsData.MIN_KID_AGE..GuestsData.MAX_KID_AGE } ?: throw IllegalArgumentException() }
        } catch (exc: IllegalArgumentException) {
            Timber.w("Failed to parse kids from string [$string]")
            emptyList<Int>()
        }
    }
}
