/*
 * Builds BestPricesManager instances for the injection graph from four providers, resolving them
 * only when get is called. newInstance exposes the plain constructor call so the same construction
 * can be used without providers.
 */
package ru.cyvatix.ui.appwidget;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class BestPricesManager_Factory implements Factory<BestPricesManager> {
  private final Provider<Application> appProvider;

  private final Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider;

  private final Provider<BestPricesService> bestPricesServiceProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public BestPricesManager_Factory(Provider<Application> appProvider,
      Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider,
      Provider<BestPricesService> bestPricesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.appProvider = appProvider;
    this.priceMapFiltersRepositoryProvider = priceMapFiltersRepositoryProvider;
    this.bestPricesServiceProvider = bestPricesServiceProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public BestPricesManager get() {
    // Each call asks all four providers afresh and builds a new manager; single-instance behaviour
    // comes from how the graph scopes this factory, not from this method.
    return newInstance(appProvider.get(), priceMapFiltersRepositoryProvider.get(), bestPricesServiceProvider.get(), placesRepositoryProvider.get());
  }

  public static BestPricesManager_Factory create(Provider<Application> appProvider,
      Provider<PriceMapFiltersRepository> priceMapFiltersRepositoryProvider,
      Provider<BestPricesService> bestPricesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new BestPricesManager_Factory(appProvider, priceMapFiltersRepositoryProvider, bestPricesServiceProvider, placesRepositoryProvider);
  }

  /**
   * Argument order here matches the manager constructor: application, filters repository, service,
   * places repository.
   */
  public static BestPricesManager newInstance(Application app,
      PriceMapFiltersRepository priceMapFiltersRepository, BestPricesService bestPricesService,
      PlacesRepository placesRepository) {
    return new BestPricesManager(app, priceMapFiltersRepository, bestPricesService, placesRepository);
  }
}
