/*
 * Provides a Dagger factory that builds a NetworkErrorStringComposer. Each get() call pulls a
 * fresh DeviceDataProvider from the injected provider and passes it to the constructor through
 * newInstance.
 */
package ru.cyvatix.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;

public final class NetworkErrorStringComposer_Factory implements Factory<NetworkErrorStringComposer> {
  private final Provider<DeviceDataProvider> dataProvider;

  public NetworkErrorStringComposer_Factory(Provider<DeviceDataProvider> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public NetworkErrorStringComposer get() {
    // The result is not cached, so each call creates a new composer.
    return newInstance(dataProvider.get());
  }

  public static NetworkErrorStringComposer_Factory create(
      Provider<DeviceDataProvider> dataProvider) {
    return new NetworkErrorStringComposer_Factory(dataProvider);
  }

  public static NetworkErrorStringComposer newInstance(DeviceDataProvider dataProvider) {
    return new NetworkErrorStringComposer(dataProvider);
  }
}
