/*
 * Supplies a ClientDeviceInfoHeaderBuilder built by NetworkModule from the Android Application,
 * AppBuildInfo, a RegionProvider and UserIdentificationPrefs. The four inputs stay unresolved
 * Providers until get() runs. They are then passed positionally to the module method. The
 * interceptor factory in this package takes a builder of this type as its only input.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory
    implements Factory<ClientDeviceInfoHeaderBuilder> {
  private final NetworkModule module;

  /**
   * Application-level context, first of the four inputs. The order used in
   * provideClientDeviceInfoHeaderBuilder must match the module method's parameter order.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<RegionProvider> regionProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  public NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<RegionProvider> regionProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.regionProvider = regionProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  /**
   * Asks all four Providers on each call, in declaration order, and delegates to the static
   * method, so no instance is kept here.
   */
  @Override
  public ClientDeviceInfoHeaderBuilder get() {
    return provideClientDeviceInfoHeaderBuilder(
        module,
        applicationProvider.get(),
        appBuildInfoProvider.get(),
        regionProvider.get(),
        userIdentificationPrefsProvider.get());
  }

  /**
   * Only stores the Providers. Nothing is resolved until get() is called, so building this factory
   * does not force its inputs to exist yet.
   */
  public static NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<RegionProvider> regionProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new NetworkModule_ProvideClientDeviceInfoHeaderBuilderFactory(
        module,
        applicationProvider,
        appBuildInfoProvider,
        regionProvider,
        userIdentificationPrefsProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null; otherwise
   * returns the module's value as is.
   */
  public static ClientDeviceInfoHeaderBuilder provideClientDeviceInfoHeaderBuilder(
      NetworkModule instance,
      Application application,
      AppBuildInfo appBuildInfo,
      RegionProvider regionProvider,
      UserIdentificationPrefs UserIdentificationPrefs) {
    return Preconditions.checkNotNull(
        instance.provideClientDeviceInfoHeaderBuilder(application, appBuildInfo, regionProvider, UserIdentificationPrefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
