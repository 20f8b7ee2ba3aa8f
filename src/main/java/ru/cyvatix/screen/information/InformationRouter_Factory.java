/*
 * Creates InformationRouter instances from five providers that match the router's constructor:
 * activity provider, build info, profile screen router, app router and license URL provider. Each
 * get call reads all five providers again and passes the results to newInstance. Nothing is reused
 * between calls unless a provider itself returns the same object. create is a static wrapper
 * around the constructor, and newInstance is the direct path for callers that already hold the
 * values.
 */
package ru.cyvatix.screen.information;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.LicenseUrlProvider;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.profile.router.ProfileScreenRouter;
import ru.cyvatix.utils.AppBuildInfo;

public final class InformationRouter_Factory implements Factory<InformationRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<ProfileScreenRouter> profileScreenRouterProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<LicenseUrlProvider> licenseUrlProvider;

  public InformationRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<ProfileScreenRouter> profileScreenRouterProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<LicenseUrlProvider> licenseUrlProvider) {
    this.activityProvider = activityProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.profileScreenRouterProvider = profileScreenRouterProvider;
    this.appRouterProvider = appRouterProvider;
    this.licenseUrlProvider = licenseUrlProvider;
  }

  @Override
  public InformationRouter get() {
    // The five providers are read left to right in one expression. If one throws, construction
    // stops before any router exists, and null results are passed through unchecked.
    return newInstance(activityProvider.get(), buildInfoProvider.get(), profileScreenRouterProvider.get(), appRouterProvider.get(), licenseUrlProvider.get());
  }

  public static InformationRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<ProfileScreenRouter> profileScreenRouterProvider,
      Provider<AppRouter> appRouterProvider, Provider<LicenseUrlProvider> licenseUrlProvider) {
    return new InformationRouter_Factory(activityProvider, buildInfoProvider, profileScreenRouterProvider, appRouterProvider, licenseUrlProvider);
  }

  public static InformationRouter newInstance(BaseActivityProvider activityProvider,
      AppBuildInfo buildInfo, ProfileScreenRouter profileScreenRouter, AppRouter appRouter,
      LicenseUrlProvider licenseUrlProvider) {
    return new InformationRouter(activityProvider, buildInfo, profileScreenRouter, appRouter, licenseUrlProvider);
  }
}
