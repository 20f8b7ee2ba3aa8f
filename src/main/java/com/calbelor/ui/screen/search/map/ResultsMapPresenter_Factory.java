/*
 * Builds ResultsMapPresenter instances for Dagger from ten injected dependencies. The constructor
 * keeps one Provider per dependency without resolving any. Each get() resolves all ten in
 * constructor order and passes them to newInstance. The presenter receives three routers (the
 * app-wide AppRouter, the SearchRouter and ResultsMapRouter), together with the map interactor,
 * the user-location interactor, schedulers, search preferences and params, and build and device
 * info.
 */
package com.calbelor.ui.screen.search.map;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.UserLocationInteractor;
import com.calbelor.ui.screen.search.SearchRouter;
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsMapPresenter_Factory implements Factory<ResultsMapPresenter> {
  /**
   * Each field stores a Provider rather than a value, so creating this factory triggers no
   * lookups; the dependencies are resolved only when get() builds a presenter.
   */
  private final Provider<ResultsMapInteractor> interactorProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  /**
   * AppRouter, SearchRouter and ResultsMapRouter are three distinct types, so a mix-up between
   * them in the argument lists is a compile error instead of a silent swap.
   */
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SearchRouter> searchRouterProvider;

  private final Provider<ResultsMapRouter> mapRouterProvider;

  private final Provider<SearchParams> searchParamsProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<UserLocationInteractor> userLocationInteractorProvider;

  public ResultsMapPresenter_Factory(Provider<ResultsMapInteractor> interactorProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<ResultsMapRouter> mapRouterProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<UserLocationInteractor> userLocationInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.appRouterProvider = appRouterProvider;
    this.searchRouterProvider = searchRouterProvider;
    this.mapRouterProvider = mapRouterProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.userLocationInteractorProvider = userLocationInteractorProvider;
  }

  @Override
  public ResultsMapPresenter get() {
    // A new presenter is made on every call. All ten providers are asked for values in order, from
    // the map interactor first to the user-location interactor last, and any exception thrown by a
    // provider stops construction here.
    return newInstance(interactorProvider.get(), buildInfoProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get(), appRouterProvider.get(), searchRouterProvider.get(), mapRouterProvider.get(), searchParamsProvider.get(), deviceInfoProvider.get(), userLocationInteractorProvider.get());
  }

  /**
   * Only stores the providers in a new factory. Because the parameter list mirrors the
   * constructor, an added dependency has to be added in both places in the same position.
   */
  public static ResultsMapPresenter_Factory create(Provider<ResultsMapInteractor> interactorProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<SearchRouter> searchRouterProvider,
      Provider<ResultsMapRouter> mapRouterProvider,
      Provider<SearchParams> searchParamsProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<UserLocationInteractor> userLocationInteractorProvider) {
    return new ResultsMapPresenter_Factory(interactorProvider, buildInfoProvider, rxSchedulersProvider, searchPreferencesProvider, appRouterProvider, searchRouterProvider, mapRouterProvider, searchParamsProvider, deviceInfoProvider, userLocationInteractorProvider);
  }

  /**
   * Argument order must track the ResultsMapPresenter constructor exactly. Several parameters have
   * different types, so most misorderings fail to compile, but the order still has to be kept in
   * step with the constructor.
   */
  public static ResultsMapPresenter newInstance(ResultsMapInteractor interactor,
      BuildInfo buildInfo, RxSchedulers rxSchedulers, SearchPreferences searchPreferences,
      AppRouter appRouter, SearchRouter searchRouter, ResultsMapRouter mapRouter,
      SearchParams searchParams, DeviceInfo deviceInfo,
      UserLocationInteractor userLocationInteractor) {
    return new ResultsMapPresenter(interactor, buildInfo, rxSchedulers, searchPreferences, appRouter, searchRouter, mapRouter, searchParams, deviceInfo, userLocationInteractor);
  }
}
