/*
 * Holds a search's inputs; only searchParams must be given, and the other fields have defaults.
 */
package com.calbelor.sdk.model

import com.calbelor.sdk.flags.RequestFlags

data class SearchInitialData(
    val searchParams: SearchParams,
    val requestFlags: RequestFlags = RequestFlags.Factory.simpleCitySearch(),
    val liveSearchEnabled: Boolean = true,
    val isRepeatedSearch: Boolean = false
)
