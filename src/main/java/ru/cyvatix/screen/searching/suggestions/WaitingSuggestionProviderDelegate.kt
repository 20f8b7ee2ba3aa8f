package ru.cyvatix.screen.searching.suggestions


/**
 * Offers one kind of card to show while the search runs; null when it has nothing to offer.
 */
interface WaitingSuggestionProviderDelegate {

    /**
     * Returns at most one card, or null, each time it is asked.
     */
    fun provideSuggestion(): WaitingSuggestion?
}
