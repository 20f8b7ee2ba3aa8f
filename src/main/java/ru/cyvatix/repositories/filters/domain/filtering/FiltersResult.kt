/*
 * Pairs the filtered proposals with a flag that is set when no proposal matched fully.
 */
package ru.cyvatix.repositories.filters.domain.filtering

import ru.cyvatix.core.search.`object`.Proposal

data class FiltersResult(
    val proposals: List<Proposal>,
    val isSoftFiltered: Boolean
)
