package com.calbelor.core.filters

/**
 * What the component of this module hands out.
 */
interface CoreFiltersApi {

    /**
     * Repository and preferences come from CoreFiltersModule bindings.
     */
    fun filtersRepository(): FiltersRepository

    fun filtersPreferences(): FiltersPreferences
}
