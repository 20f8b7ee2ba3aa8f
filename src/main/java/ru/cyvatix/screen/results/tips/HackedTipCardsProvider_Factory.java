/*
 * Builds a HackedTipCardsProvider from five suggestion delegates: cheaper dates, cheaper routes,
 * direct dates, hotel search and direct flights. It matches TipCardsProvider_Factory in the same
 * package except for the extra DirectFlightsSuggestionProvider, which sits in the last field and
 * is passed last to the constructor. get() resolves each delegate from its stored provider and
 * passes them positionally through newInstance.
 */
package ru.cyvatix.screen.results.tips;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.DirectFlightsSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider;

public final class HackedTipCardsProvider_Factory implements Factory<HackedTipCardsProvider> {
  private final Provider<CheaperDatesSuggestionProvider> cheaperDatesProvider;

  private final Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider;

  private final Provider<DirectDatesSuggestionProvider> directDatesProvider;

  private final Provider<HotelsSearchSuggestionProvider> hotelsSuggestionProvider;

  /**
   * This is the one provider that TipCardsProvider_Factory does not have; it comes last in every
   * parameter list here, so keep that position when editing.
   */
  private final Provider<DirectFlightsSuggestionProvider> directFlightsProvider;

  public HackedTipCardsProvider_Factory(Provider<CheaperDatesSuggestionProvider> cheaperDatesProvider,
      Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider,
      Provider<DirectDatesSuggestionProvider> directDatesProvider,
      Provider<HotelsSearchSuggestionProvider> hotelsSuggestionProvider,
      Provider<DirectFlightsSuggestionProvider> directFlightsProvider) {
    this.cheaperDatesProvider = cheaperDatesProvider;
    this.cheaperRoutesProvider = cheaperRoutesProvider;
    this.directDatesProvider = directDatesProvider;
    this.hotelsSuggestionProvider = hotelsSuggestionProvider;
    this.directFlightsProvider = directFlightsProvider;
  }

  @Override
  public HackedTipCardsProvider get() {
    // Each call requests all five delegates afresh from their providers and constructs a new
    // HackedTipCardsProvider; whether delegates are shared across calls depends on their
    // providers.
    return newInstance(cheaperDatesProvider.get(), cheaperRoutesProvider.get(), directDatesProvider.get(), hotelsSuggestionProvider.get(), directFlightsProvider.get());
  }

  public static HackedTipCardsProvider_Factory create(
      Provider<CheaperDatesSuggestionProvider> cheaperDatesProvider,
      Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider,
      Provider<DirectDatesSuggestionProvider> directDatesProvider,
      Provider<HotelsSearchSuggestionProvider> hotelsSuggestionProvider,
      Provider<DirectFlightsSuggestionProvider> directFlightsProvider) {
    return new HackedTipCardsProvider_Factory(cheaperDatesProvider, cheaperRoutesProvider, directDatesProvider, hotelsSuggestionProvider, directFlightsProvider);
  }

  /**
   * The parameter names drop the Provider suffix of the fields (cheaperDatesSuggestion versus
   * cheaperDatesProvider), but the order is the same as in the constructor and get().
   */
  public static HackedTipCardsProvider newInstance(
      CheaperDatesSuggestionProvider cheaperDatesSuggestion,
      CheaperRoutesSuggestionProvider cheaperRoutesSuggestion,
      DirectDatesSuggestionProvider directDatesSuggestion,
      HotelsSearchSuggestionProvider hotelsSearchSuggestion,
      DirectFlightsSuggestionProvider directFlightsSuggestion) {
    return new HackedTipCardsProvider(cheaperDatesSuggestion, cheaperRoutesSuggestion, directDatesSuggestion, hotelsSearchSuggestion, directFlightsSuggestion);
  }
}
