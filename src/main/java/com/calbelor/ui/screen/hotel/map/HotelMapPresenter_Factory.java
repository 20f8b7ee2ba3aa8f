/*
 * Builds HotelMapPresenter objects from six providers: the hotel screen router, build info, a user
 * location interactor, the HotelMapInteractor, schedulers and the HotelMapComponent itself. The
 * create method wraps the providers. The get method resolves each one on every call and passes
 * them to newInstance, which calls the HotelMapPresenter constructor in the same order. The
 * interactor comes through a provider, so it is obtained only when get runs.
 */
package com.calbelor.ui.screen.hotel.map;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.map.UserLocationInteractor;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelMapPresenter_Factory implements Factory<HotelMapPresenter> {
  private final Provider<HotelScreenRouter> routerProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<UserLocationInteractor> userLocationInteractorProvider;

  private final Provider<HotelMapInteractor> hotelMapInteractorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * The presenter receives its own HotelMapComponent, so that component must be available from the
   * graph when get is called.
   */
  private final Provider<HotelMapComponent> componentProvider;

  public HotelMapPresenter_Factory(Provider<HotelScreenRouter> routerProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<UserLocationInteractor> userLocationInteractorProvider,
      Provider<HotelMapInteractor> hotelMapInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HotelMapComponent> componentProvider) {
    this.routerProvider = routerProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.userLocationInteractorProvider = userLocationInteractorProvider;
    this.hotelMapInteractorProvider = hotelMapInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public HotelMapPresenter get() {
    // Resolves all six providers left to right and constructs a new HotelMapPresenter on each
    // call; the presenter is not cached here.
    return newInstance(routerProvider.get(), buildInfoProvider.get(), userLocationInteractorProvider.get(), hotelMapInteractorProvider.get(), rxSchedulersProvider.get(), componentProvider.get());
  }

  public static HotelMapPresenter_Factory create(Provider<HotelScreenRouter> routerProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<UserLocationInteractor> userLocationInteractorProvider,
      Provider<HotelMapInteractor> hotelMapInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<HotelMapComponent> componentProvider) {
    return new HotelMapPresenter_Factory(routerProvider, buildInfoProvider, userLocationInteractorProvider, hotelMapInteractorProvider, rxSchedulersProvider, componentProvider);
  }

  public static HotelMapPresenter newInstance(HotelScreenRouter router, BuildInfo buildInfo,
      UserLocationInteractor userLocationInteractor, HotelMapInteractor hotelMapInteractor,
      RxSchedulers rxSchedulers, HotelMapComponent component) {
    // Positional call matching the parameter order, with the router first and the component last;
    // a constructor change must be mirrored here, in get and in create.
    return new HotelMapPresenter(router, buildInfo, userLocationInteractor, hotelMapInteractor, rxSchedulers, component);
  }
}
