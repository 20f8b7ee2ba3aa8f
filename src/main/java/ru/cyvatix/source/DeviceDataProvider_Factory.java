/*
 * Builds DeviceDataProvider objects from the Android Application and a
 * ClientDeviceInfoHeaderBuilder. Both arrive as Providers that are resolved only inside get(), the
 * application first. The results go to newInstance, which calls the constructor, so each get()
 * makes a new DeviceDataProvider.
 */
package ru.cyvatix.source;

import android.app.Application;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDataProvider_Factory implements Factory<DeviceDataProvider> {
  private final Provider<Application> applicationProvider;

  private final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  public DeviceDataProvider_Factory(Provider<Application> applicationProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    this.applicationProvider = applicationProvider;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
  }

  @Override
  public DeviceDataProvider get() {
    // The factory holds no state besides the two providers, so repeated calls differ only in what
    // those providers return.
    return newInstance(applicationProvider.get(), clientDeviceInfoHeaderBuilderProvider.get());
  }

  public static DeviceDataProvider_Factory create(Provider<Application> applicationProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider) {
    return new DeviceDataProvider_Factory(applicationProvider, clientDeviceInfoHeaderBuilderProvider);
  }

  public static DeviceDataProvider newInstance(Application application,
      ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder) {
    return new DeviceDataProvider(application, clientDeviceInfoHeaderBuilder);
  }
}
