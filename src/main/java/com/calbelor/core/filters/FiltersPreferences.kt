package com.calbelor.core.filters

import com.calbelor.core.filters.impl.FiltersSnapshotValue

/**
 * The stored snapshot of the last search's filters and sort.
 */
interface FiltersPreferences {

    /**
     * FiltersRepository uses this saved snapshot to restore the previous search's filters.
     */
    val filtersSnapshot: FiltersSnapshotValue
}
