/*
 * Builds CountrySelectorPresenter objects for Dagger from five providers: the country selector
 * interactor and router, the select-airport interactor, the stats prefs repository and the event
 * bus. create only stores the providers. Each get() reads all five at call time and passes them in
 * constructor order to newInstance, which calls the presenter constructor. No presenter is cached,
 * so every get() yields a new one, and it registers on the bus only later, in attachView.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;

public final class CountrySelectorPresenter_Factory implements Factory<CountrySelectorPresenter> {
  private final Provider<CountrySelectorInteractor> countrySelectorInteractorProvider;

  private final Provider<CountrySelectorRouter> countrySelectorRouterProvider;

  private final Provider<SelectAirportInteractor> selectAirportInteractorProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  private final Provider<BusProvider> eventBusProvider;

  /**
   * The five providers are kept in final fields set once per factory.
   */
  public CountrySelectorPresenter_Factory(
      Provider<CountrySelectorInteractor> countrySelectorInteractorProvider,
      Provider<CountrySelectorRouter> countrySelectorRouterProvider,
      Provider<SelectAirportInteractor> selectAirportInteractorProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<BusProvider> eventBusProvider) {
    this.countrySelectorInteractorProvider = countrySelectorInteractorProvider;
    this.countrySelectorRouterProvider = countrySelectorRouterProvider;
    this.selectAirportInteractorProvider = selectAirportInteractorProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public CountrySelectorPresenter get() {
    // A presenter built here must have its view attached before init, because init calls getView()
    // right away to show the progress bar.
    return newInstance(countrySelectorInteractorProvider.get(), countrySelectorRouterProvider.get(), selectAirportInteractorProvider.get(), statsPrefsRepositoryProvider.get(), eventBusProvider.get());
  }

  public static CountrySelectorPresenter_Factory create(
      Provider<CountrySelectorInteractor> countrySelectorInteractorProvider,
      Provider<CountrySelectorRouter> countrySelectorRouterProvider,
      Provider<SelectAirportInteractor> selectAirportInteractorProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<BusProvider> eventBusProvider) {
    return new CountrySelectorPresenter_Factory(countrySelectorInteractorProvider, countrySelectorRouterProvider, selectAirportInteractorProvider, statsPrefsRepositoryProvider, eventBusProvider);
  }

  public static CountrySelectorPresenter newInstance(
      CountrySelectorInteractor countrySelectorInteractor,
      CountrySelectorRouter countrySelectorRouter,
      SelectAirportInteractor selectAirportInteractor, StatsPrefsRepository statsPrefsRepository,
      BusProvider eventBus) {
    return new CountrySelectorPresenter(countrySelectorInteractor, countrySelectorRouter, selectAirportInteractor, statsPrefsRepository, eventBus);
  }
}
