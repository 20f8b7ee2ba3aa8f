/*
 * Creates AgenciesPresenter instances for Dagger from nine providers that match the presenter's
 * constructor. The providers are stored when the factory is built, either directly or through
 * create. Each get() call asks every provider for a value in field order and passes the values to
 * newInstance, which calls the constructor. Because the presenter's constructor sends a deals-open
 * statistics event, every get() call produces one such event, not only the first.
 */
package ru.cyvatix.screen.agencies.presenter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.router.AgenciesRouter;
import ru.cyvatix.screen.agencies.statistics.AgenciesStatistics;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * Creates {@link AgenciesPresenter} objects
 */
public final class AgenciesPresenter_Factory implements Factory<AgenciesPresenter> {
  /**
   * Each field holds a provider rather than a value, so a dependency is resolved only when get()
   * runs.
   */
  private final Provider<AgenciesInteractor> agenciesInteractorProvider;

  private final Provider<AgenciesRouter> agenciesRouterProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<AgenciesStatistics> statisticsProvider;

  private final Provider<BusProvider> eventBusProvider;

  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * The argument order mirrors the presenter's constructor. Every position has a distinct type, so
   * swapping two providers fails to compile instead of wiring the wrong dependency.
   */
  public AgenciesPresenter_Factory(Provider<AgenciesInteractor> agenciesInteractorProvider,
      Provider<AgenciesRouter> agenciesRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AgenciesStatistics> statisticsProvider, Provider<BusProvider> eventBusProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.agenciesInteractorProvider = agenciesInteractorProvider;
    this.agenciesRouterProvider = agenciesRouterProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.statisticsProvider = statisticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public AgenciesPresenter get() {
    // The nine provider lookups run left to right on each call, and a new presenter is built every
    // time; the factory keeps no earlier instance.
    return newInstance(agenciesInteractorProvider.get(), agenciesRouterProvider.get(), deviceDataProvider.get(), rxSchedulersProvider.get(), statisticsProvider.get(), eventBusProvider.get(), assistedBookingTypeProvider.get(), userIdentificationPrefsProvider.get(), searchDataRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static AgenciesPresenter_Factory create(
      Provider<AgenciesInteractor> agenciesInteractorProvider,
      Provider<AgenciesRouter> agenciesRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AgenciesStatistics> statisticsProvider, Provider<BusProvider> eventBusProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new AgenciesPresenter_Factory(agenciesInteractorProvider, agenciesRouterProvider, deviceDataProvider, rxSchedulersProvider, statisticsProvider, eventBusProvider, assistedBookingTypeProvider, userIdentificationPrefsProvider, searchDataRepositoryProvider);
  }

  /**
   * Builds a presenter from ready values without any providers, for a caller that already holds
   * every dependency.
   */
  public static AgenciesPresenter newInstance(AgenciesInteractor agenciesInteractor,
      AgenciesRouter agenciesRouter, DeviceDataProvider deviceDataProvider,
      RxSchedulers rxSchedulers, AgenciesStatistics statistics, BusProvider eventBus,
      AssistedBookingTypeProvider assistedBookingTypeProvider,
      UserIdentificationPrefs userIdentificationPrefs, SearchDataRepository searchDataRepository) {
    // Constructing the presenter sends its open statistics event, so each call here counts as one
    // screen open.
    return new AgenciesPresenter(agenciesInteractor, agenciesRouter, deviceDataProvider, rxSchedulers, statistics, eventBus, assistedBookingTypeProvider, userIdentificationPrefs, searchDataRepository);
  }
}
