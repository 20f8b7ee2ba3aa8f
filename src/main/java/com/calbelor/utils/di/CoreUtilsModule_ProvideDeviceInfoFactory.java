/*
 * Dagger factory for DeviceInfo: get() pulls the Application from its provider and passes it to
 * CoreUtilsModule.provideDeviceInfo through the static helper, which refuses a null result.
 */
package com.calbelor.utils.di;

import android.app.Application;

import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreUtilsModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final CoreUtilsModule module;

  private final Provider<Application> applicationProvider;

  public CoreUtilsModule_ProvideDeviceInfoFactory(CoreUtilsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfo get() {
    // Nothing is cached here: each call asks applicationProvider again and invokes the module
    // again, so any reuse of one instance comes from whatever wraps this factory.
    return provideDeviceInfo(module, applicationProvider.get());
  }

  public static CoreUtilsModule_ProvideDeviceInfoFactory create(CoreUtilsModule module,
      Provider<Application> applicationProvider) {
    return new CoreUtilsModule_ProvideDeviceInfoFactory(module, applicationProvider);
  }

  public static DeviceInfo provideDeviceInfo(CoreUtilsModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideDeviceInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
