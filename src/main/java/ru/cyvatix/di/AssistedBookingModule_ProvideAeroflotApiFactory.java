/*
 * Supplies an AeroflotApi by resolving an OkHttpClient and DevSettings from their providers and
 * passing both to the static AssistedBookingModule.provideAeroflotApi method. The factory stores
 * only the two providers, so each get() resolves them anew and calls the module method again. The
 * static create and the constructor build the same factory.
 */
package ru.cyvatix.di;

import cyvatix.flights.booking.assisted.api.AeroflotApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.preferences.DevSettings;

public final class AssistedBookingModule_ProvideAeroflotApiFactory implements Factory<AeroflotApi> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<DevSettings> devSettingsProvider;

  public AssistedBookingModule_ProvideAeroflotApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<DevSettings> devSettingsProvider) {
    this.clientProvider = clientProvider;
    this.devSettingsProvider = devSettingsProvider;
  }

  @Override
  public AeroflotApi get() {
    return provideAeroflotApi(clientProvider.get(), devSettingsProvider.get());
  }

  public static AssistedBookingModule_ProvideAeroflotApiFactory create(
      Provider<OkHttpClient> clientProvider, Provider<DevSettings> devSettingsProvider) {
    return new AssistedBookingModule_ProvideAeroflotApiFactory(clientProvider, devSettingsProvider);
  }

  public static AeroflotApi provideAeroflotApi(OkHttpClient client, DevSettings devSettings) {
    // Fails with NullPointerException carrying this message if the module returns null, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(AssistedBookingModule.provideAeroflotApi(client, devSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
