/*
 * Holds a provider of AppRateSuggestionInteractor, and on each get() resolves it and builds a new
 * AppRateSuggestionProviderDelegate around the result.
 */
package ru.cyvatix.screen.searching.suggestions.apprate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRateSuggestionProviderDelegate_Factory implements Factory<AppRateSuggestionProviderDelegate> {
  private final Provider<AppRateSuggestionInteractor> interactorProvider;

  public AppRateSuggestionProviderDelegate_Factory(
      Provider<AppRateSuggestionInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AppRateSuggestionProviderDelegate get() {
    // The interactor is fetched again on every call, so each delegate gets whatever instance the
    // provider returns at that moment.
    return newInstance(interactorProvider.get());
  }

  public static AppRateSuggestionProviderDelegate_Factory create(
      Provider<AppRateSuggestionInteractor> interactorProvider) {
    return new AppRateSuggestionProviderDelegate_Factory(interactorProvider);
  }

  public static AppRateSuggestionProviderDelegate newInstance(
      AppRateSuggestionInteractor interactor) {
    return new AppRateSuggestionProviderDelegate(interactor);
  }
}
