package ru.cyvatix.repositories.filters.domain.base

import com.ixdelia.filters.base.Filter

interface FilterCreator<T> {
    fun record(data: T)

    /**
     * Create filter object
     * @param preset optional preset for the filter
     */
    fun create(preset: Map<String, String>? = null): Filter<T>

    companion object {
        // Separator for joining multiple values of one preset entry into a single string.
        const val DELIMITER: String = ","
    }
}
