package ru.cyvatix.repositories.pricemap

import java.io.Serializable

/**
 * A numeric range filter of the price map (price, trip duration in days): the selected range and
 * the one selected before the last change, so a cancelled edit can be rolled back.
 */
data class BaseNumericFilter(
    var maxValue: Int,
    var minValue: Int,
    var previousMaxValue: Int = maxValue,
    var previousMinValue: Int = minValue
) : Serializable {

    /** Remembers the current range as the one to roll back to. */
    fun savePrevious() {
        previousMaxValue = maxValue
        previousMinValue = minValue
    }

    /**
     * Restores the range saved by the last savePrevious, or the constructor values if none was
     * saved. A second rollback changes nothing.
     */
    fun rollback() {
        maxValue = previousMaxValue
        minValue = previousMinValue
    }

    private companion object {
        /**
         * Fixed so a serialized filter stays readable after compatible class changes.
         */
        private const val serialVersionUID = 1L
    }
}
