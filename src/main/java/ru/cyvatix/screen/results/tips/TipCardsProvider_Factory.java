/*
 * Builds a TipCardsProvider from four suggestion delegates covering cheaper dates, cheaper routes,
 * direct dates and hotel search. The factory keeps a Provider for each and resolves them only
 * inside get(), then passes them in that order through newInstance to the TipCardsProvider
 * constructor. It takes the same delegates as HackedTipCardsProvider_Factory minus
 * DirectFlightsSuggestionProvider.
 */
package ru.cyvatix.screen.results.tips;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider;

public final class TipCardsProvider_Factory implements Factory<TipCardsProvider> {
  private final Provider<CheaperDatesSuggestionProvider> cheaperDatesProvider;

  private final Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider;

  private final Provider<DirectDatesSuggestionProvider> directDatesProvider;

  private final Provider<HotelsSearchSuggestionProvider> hotelsSuggestionProvider;

  public TipCardsProvider_Factory(Provider<CheaperDatesSuggestionProvider> cheaperDatesProvider,
      Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider,
      Provider<DirectDatesSuggestionProvider> directDatesProvider,
      Provider<HotelsSearchSuggestionProvider> hotelsSuggestionProvider) {
    this.cheaperDatesProvider = cheaperDatesProvider;
    this.cheaperRoutesProvider = cheaperRoutesProvider;
    this.directDatesProvider = directDatesProvider;
    this.hotelsSuggestionProvider = hotelsSuggestionProvider;
  }

  @Override
  public TipCardsProvider get() {
    // A new TipCardsProvider is built on every call; an exception from any delegate provider ends
    // the call before the constructor runs.
    return newInstance(cheaperDatesProvider.get(), cheaperRoutesProvider.get(), directDatesProvider.get(), hotelsSuggestionProvider.get());
  }

  /**
   * Static counterpart of the constructor that only stores the four providers and resolves
   * nothing.
   */
  public static TipCardsProvider_Factory create(
      Provider<CheaperDatesSuggestionProvider> cheaperDatesProvider,
      Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider,
      Provider<DirectDatesSuggestionProvider> directDatesProvider,
      Provider<HotelsSearchSuggestionProvider> hotelsSuggestionProvider) {
    return new TipCardsProvider_Factory(cheaperDatesProvider, cheaperRoutesProvider, directDatesProvider, hotelsSuggestionProvider);
  }

  /**
   * newInstance needs no providers, so a TipCardsProvider can be built from delegates that are
   * already resolved.
   */
  public static TipCardsProvider newInstance(
      CheaperDatesSuggestionProvider cheaperDatesSuggestion,
      CheaperRoutesSuggestionProvider cheaperRoutesSuggestion,
      DirectDatesSuggestionProvider directDatesSuggestion,
      HotelsSearchSuggestionProvider hotelsSearchSuggestion) {
    return new TipCardsProvider(cheaperDatesSuggestion, cheaperRoutesSuggestion, directDatesSuggestion, hotelsSearchSuggestion);
  }
}
