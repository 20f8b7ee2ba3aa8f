/*
 * Dagger Factory that creates SubscriptionConfirmationInteractor instances from four Providers.
 * The providers are stored by create(...) or the constructor and are resolved only when get()
 * runs. Each get() call therefore reads current values and builds a new interactor.
 * newInstance(...) is the plain constructor call that get() delegates to, and it also accepts
 * ready instances.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class SubscriptionConfirmationInteractor_Factory implements Factory<SubscriptionConfirmationInteractor> {
  /**
   * Held unresolved; get() calls each of these once per interactor it builds.
   */
  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public SubscriptionConfirmationInteractor_Factory(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SubscriptionConfirmationInteractor get() {
    // Providers are resolved in argument order: search params, places, subscriptions, then
    // schedulers. A provider that fails partway leaves the earlier ones already resolved.
    return newInstance(
        searchParamsRepositoryProvider.get(),
        placesRepositoryProvider.get(),
        directionSubscriptionsRepositoryProvider.get(),
        rxSchedulersProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is touched until get().
   */
  public static SubscriptionConfirmationInteractor_Factory create(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SubscriptionConfirmationInteractor_Factory(
        searchParamsRepositoryProvider,
        placesRepositoryProvider,
        directionSubscriptionsRepositoryProvider,
        rxSchedulersProvider);
  }

  /** Proxies to {@link SubscriptionConfirmationInteractor#SubscriptionConfirmationInteractor} */
  public static SubscriptionConfirmationInteractor newInstance(
      SearchParamsRepository searchParamsRepository,
      PlacesRepository placesRepository,
      DirectionSubscriptionsRepository directionSubscriptionsRepository,
      RxSchedulers rxSchedulers) {
    // Passes arguments through unchecked, so any null reaches the interactor's constructor as is.
    return new SubscriptionConfirmationInteractor(
        searchParamsRepository, placesRepository, directionSubscriptionsRepository, rxSchedulers);
  }
}
