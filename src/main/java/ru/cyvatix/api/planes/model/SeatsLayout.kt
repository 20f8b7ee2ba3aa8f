package ru.cyvatix.api.planes.model

import com.google.gson.annotations.SerializedName

/**
 * Seat layout of a row, for example "3-3" or "2-4-2".
 */
data class SeatsLayout(
    @SerializedName("row") val row: String?
) {

    /** Seats in each block of a row: "2-4-2" gives [2, 4, 2]; an unknown layout gives an empty list. */
    fun rowColumnsCount(): List<Int> =
        row.orEmpty().split('-', ' ', 'x').mapNotNull { it.trim().toIntOrNull() }
}
