/*
 * Creates one StarRatingFilter for each star count from 1 to 5, and gives each one the full hotel
 * list.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.StarRatingFilter
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.sdk.model.GodHotel

object StarRatingFiltersInitializer {
    fun init(filter: StarRatingFilters, items: List<GodHotel>) {
        filter.items = IntRange(1, 5).map { StarRatingFilter(it, items) }
    }
}
