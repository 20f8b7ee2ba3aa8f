package ru.cyvatix.screen.results.tips.delegates

import ru.cyvatix.screen.results.tips.model.ResultsSuggestion

/**
 * Finds one kind of suggestion card for the results list; null when there is none to show.
 */
interface SuggestionProvider<T : ResultsSuggestion> {

    /**
     * Implementations return one card of type T at most, not a list.
     */
    fun getSuggestion(): T?
}
