/*
 * Tries the query-string format first and, if that throws any exception, parses the same intent
 * with the path format, whose result or exception goes to the caller.
 */
package ru.cyvatix.launch_features.intent_parser

import android.content.Intent

import ru.cyvatix.core.search.params.SearchParams

class CompatSearchParamsParser : BaseSearchUrlParser {

    private val oldSearchUrlParser = OldSearchParamsParser()
    private val searchUrlParser = SearchParamsParser()

    override fun parseParams(intent: Intent): SearchParams.Builder? {
        try {
            return oldSearchUrlParser.parseParams(intent)
        } catch (e: Exception) {
            // not same format, continue
        }

        return searchUrlParser.parseParams(intent)
    }
}
