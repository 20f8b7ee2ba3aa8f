/*
 * Turns each vibe badge into one VibeFilter, keeping the badges' order, and replaces the filter
 * list.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Badge
import com.calbelor.core.filters.filter.VibeFilter
import com.calbelor.core.filters.filter.VibeFilters

object VibeFiltersInitializer {
    fun init(filter: VibeFilters, vibeBadges: List<Badge>) {
        filter.items = vibeBadges.map(::VibeFilter)
    }
}
