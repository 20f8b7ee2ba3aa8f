/*
 * Builds FavoritesPresenter objects for Dagger from four providers: the favorites feature
 * component, the router, the favorites repository and the Rx schedulers. Each get() resolves all
 * four in order and builds a new presenter through newInstance.
 */
package com.calbelor.feature.favorites;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenter_Factory implements Factory<FavoritesPresenter> {
  /**
   * Supplies the FavoritesFeatureComponent object itself as a constructor argument. The presenter
   * receives the component along with the other dependencies.
   */
  private final Provider<FavoritesFeatureComponent> componentProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<FavoritesRepository> repositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public FavoritesPresenter_Factory(Provider<FavoritesFeatureComponent> componentProvider,
      Provider<AppRouter> appRouterProvider, Provider<FavoritesRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.componentProvider = componentProvider;
    this.appRouterProvider = appRouterProvider;
    this.repositoryProvider = repositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // The providers are called from left to right, so a failure in one means the later ones are
    // never called and no presenter is returned.
    return newInstance(componentProvider.get(), appRouterProvider.get(), repositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static FavoritesPresenter_Factory create(
      Provider<FavoritesFeatureComponent> componentProvider, Provider<AppRouter> appRouterProvider,
      Provider<FavoritesRepository> repositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new FavoritesPresenter_Factory(componentProvider, appRouterProvider, repositoryProvider, rxSchedulersProvider);
  }

  public static FavoritesPresenter newInstance(FavoritesFeatureComponent component,
      AppRouter appRouter, FavoritesRepository repository, RxSchedulers rxSchedulers) {
    return new FavoritesPresenter(component, appRouter, repository, rxSchedulers);
  }
}
