/*
 * Keeps the applied-filter list in one injected singleton, null until set.
 */
package ru.cyvatix.statistics.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FiltersStatsPersistentData @Inject constructor() {
    var appliedFilters: List<String>? = null
}
