/*
 * Dagger factory that makes an AppInfoPresenter from three providers: router, interactor and build
 * info. The instance method get reads all three providers and passes their values to the static
 * newInstance. The static create only wraps providers into a factory.
 */
package ru.cyvatix.screen.appinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.utils.AppBuildInfo;

public final class AppInfoPresenter_Factory implements Factory<AppInfoPresenter> {
  private final Provider<AppInfoRouter> routerProvider;

  private final Provider<AppInfoInteractor> interactorProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  public AppInfoPresenter_Factory(Provider<AppInfoRouter> routerProvider,
      Provider<AppInfoInteractor> interactorProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public AppInfoPresenter get() {
    // Reads the providers in the order of the constructor's parameters, router then interactor
    // then build info, on every call, so no presenter is reused.
    return newInstance(routerProvider.get(), interactorProvider.get(), appBuildInfoProvider.get());
  }

  public static AppInfoPresenter_Factory create(Provider<AppInfoRouter> routerProvider,
      Provider<AppInfoInteractor> interactorProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new AppInfoPresenter_Factory(routerProvider, interactorProvider, appBuildInfoProvider);
  }

  /**
   * Use this when the three dependencies are already in hand; it skips the providers entirely.
   */
  public static AppInfoPresenter newInstance(AppInfoRouter router, AppInfoInteractor interactor,
      AppBuildInfo appBuildInfo) {
    return new AppInfoPresenter(router, interactor, appBuildInfo);
  }
}
