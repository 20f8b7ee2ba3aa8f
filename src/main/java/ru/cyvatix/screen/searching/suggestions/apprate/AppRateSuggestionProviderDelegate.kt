/*
 * Wraps the interactor's decision as a delegate, returning the AppRate suggestion only when all of
 * its checks pass and null otherwise.
 */
package ru.cyvatix.screen.searching.suggestions.apprate

import javax.inject.Inject
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestion
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestionProviderDelegate

@MvpScope
class AppRateSuggestionProviderDelegate @Inject constructor(
    private val interactor: AppRateSuggestionInteractor
) : WaitingSuggestionProviderDelegate {

    override fun provideSuggestion(): WaitingSuggestion? {
        return if (interactor.shouldShowSuggestion()) WaitingSuggestion.AppRate else null
    }
}
