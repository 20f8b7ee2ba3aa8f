/*
 * Holds a guest party whose adult count and kid ages are checked against the companion limits when
 * built, swapping any out-of-range input for a default, and derives infant and child counts from
 * the kept ages. Equality and hashing use only adults and kids.
 */
package com.calbelor.sdk.model.params

class GuestsData(
    adults: Int,
    kids: List<Int>
) {

    /**
     * An out-of-range count falls back whole, so 5 adults becomes 2.
     */
    val adults = (adults.takeIf { it in MIN_ADULTS..MAX_ADULTS } ?: DEFAULT_ADULTS)
    /**
     * One bad age drops the whole list, so [3, 18] becomes empty, not [3].
     */
    val kids: List<Int> = (kids.takeIf { kids ->
        kids.size in MIN_KIDS..MAX_KIDS &&
        kids.all { it in MIN_KID_AGE..MAX_KID_AGE }
    } ?: DEFAULT_KIDS)
    /**
     * Ages [1, 5] give one infant and one child, and the two counts always add up to kids.size.
     */
    val infantCount = this.kids.count { it < INFANT_AGE }
    val childrenCount = this.kids.count { it >= INFANT_AGE }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GuestsData) return false

        if (adults != other.adults) return false
        if (kids != other.kids) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adults
        result = 31 * result + kids.hashCode()
        return result
    }

    companion object {
        const val MIN_ADULTS = 1
        const val MAX_ADULTS = 4
        const val DEFAULT_ADULTS = 2

        val DEFAULT_KIDS = listOf<Int>()
        const val MIN_KIDS = 0
        const val MAX_KIDS = 4

        const val MIN_KID_AGE = 0
        const val MAX_KID_AGE = 17
        const val DEFAULT_KID_AGE = 7
        const val INFANT_AGE = 2
    }

}
