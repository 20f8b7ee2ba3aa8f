package com.calbelor.sdk

import com.calbelor.sdk.preferences.SearchParamsValue

/**
 * Stored search parameters: those of the search form and those of the last started search.
 */
interface SearchPreferences {

    val searchParams: SearchParamsValue

    /**
     * Kept apart from searchParams, so editing the form does not change the last started search.
     */
    val lastSearchSearchParams: SearchParamsValue
}
