/*
 * A sort row is either ready, with enabled and location-pin flags, or not ready and possibly
 * loading.
 */
package com.calbelor.ui.screen.filters.sort

sealed class SortItemViewModel {
    data class Initialized(
        val title: String, val enabled: Boolean, val showLocationPin: Boolean
    ) : SortItemViewModel()

    data class NotInitialized(val title: String, val isLoading: Boolean) : SortItemViewModel()
}
