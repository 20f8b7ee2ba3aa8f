package com.calbelor.api.model

import org.threeten.bp.LocalDate

data class Season(val category: String, val startDate: LocalDate, val endDate: LocalDate) {

    /**
     * Bounds are inclusive, so a date equal to startDate or endDate matches. With no dates passed,
     * all() returns true.
     */
    fun contains(vararg dates: LocalDate): Boolean = dates.all {
        // If date is before startDate or after endDate then it's definitely doesn't belong this season
        !(it.isBefore(startDate) || it.isAfter(endDate))
    }

    companion object Category {
        val SUPPORTED_CATEGORIES = setOf("ski", "beach")

        const val BEACH = "beach"
        const val SKI = "ski"

        /**
         * Maps a season category to the point-of-interest key looked up for it, so ski maps to
         * ski_lift.
         */
        val SEASON_TO_POIS = mapOf(
                BEACH to "beach",
                SKI to "ski_lift"
        )
    }

}
