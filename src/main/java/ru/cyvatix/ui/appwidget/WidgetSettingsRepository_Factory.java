/*
 * Builds WidgetSettingsRepository for the Dagger graph from two providers; each get resolves both
 * providers at that moment and passes the results to the constructor through newInstance.
 */
package ru.cyvatix.ui.appwidget;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class WidgetSettingsRepository_Factory implements Factory<WidgetSettingsRepository> {
  private final Provider<BestPricesManager> bestPricesManagerProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public WidgetSettingsRepository_Factory(Provider<BestPricesManager> bestPricesManagerProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.bestPricesManagerProvider = bestPricesManagerProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public WidgetSettingsRepository get() {
    // No caching here: each get asks both providers again and returns a new repository, so any
    // sharing comes from how the providers are scoped.
    return newInstance(bestPricesManagerProvider.get(), placesRepositoryProvider.get());
  }

  public static WidgetSettingsRepository_Factory create(
      Provider<BestPricesManager> bestPricesManagerProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    // Only stores the providers; none is called until get.
    return new WidgetSettingsRepository_Factory(bestPricesManagerProvider, placesRepositoryProvider);
  }

  public static WidgetSettingsRepository newInstance(BestPricesManager bestPricesManager,
      PlacesRepository placesRepository) {
    // Calls the constructor directly with ready instances, skipping the providers.
    return new WidgetSettingsRepository(bestPricesManager, placesRepository);
  }
}
