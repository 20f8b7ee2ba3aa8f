/*
 * Rating filter state: either not yet set up, or an enabled flag plus a minimum rating.
 */
package com.calbelor.ui.screen.filters.rating

sealed class RatingFilterViewModel {

    object NotInitialized : RatingFilterViewModel()

    data class Initialized(val isEnabled: Boolean, val minRating: Int) : RatingFilterViewModel()
}
