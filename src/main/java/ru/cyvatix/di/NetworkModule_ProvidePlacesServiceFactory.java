/*
 * Supplies PlacesService by passing an OkHttpClient.Builder, not a finished client, into
 * NetworkModule.providePlacesService. get() resolves the builder from its provider on each call
 * and delegates to the null-checking static helper.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.places.PlacesService;

public final class NetworkModule_ProvidePlacesServiceFactory implements Factory<PlacesService> {
  private final NetworkModule module;

  /**
   * Holds a Provider of the builder type, so the module receives a builder it can still configure
   * before building a client.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvidePlacesServiceFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public PlacesService get() {
    return providePlacesService(module, builderProvider.get());
  }

  public static NetworkModule_ProvidePlacesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvidePlacesServiceFactory(module, builderProvider);
  }

  public static PlacesService providePlacesService(NetworkModule module,
      OkHttpClient.Builder builder) {
    // Throws NullPointerException on a null return.
    return Preconditions.checkNotNull(
        module.providePlacesService(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
