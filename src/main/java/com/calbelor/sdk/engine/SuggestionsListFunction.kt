package com.calbelor.sdk.engine

import com.calbelor.api.model.HotelSuggestion
import io.reactivex.functions.Function

/**
 * The ids of the hotels suggested instead of the searched one, in the order the API gives them.
 */
internal object SuggestionsListFunction : Function<List<HotelSuggestion>, List<Int>> {

    /**
     * Duplicates and order are kept; an empty list gives an empty list.
     */
    override fun apply(suggestions: List<HotelSuggestion>): List<Int> = suggestions.map { it.id }
}
