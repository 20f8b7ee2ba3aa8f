package ru.cyvatix.launch_features.intent_parser

import android.content.Intent

import ru.cyvatix.core.search.params.SearchParams

/**
 * Reads search params from a launch intent (deep link, widget...); null when it holds none.
 */
interface BaseSearchUrlParser {

    /**
     * Returns a builder, so the caller can add to it before building, or null when nothing
     * matched.
     */
    fun parseParams(intent: Intent): SearchParams.Builder?
}
