/*
 * Supplies PlanesService by handing an OkHttpClient from clientProvider to
 * NetworkModule.providePlanesService. Both get() and the static helper pass through the same null
 * check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.planes.PlanesService;

public final class NetworkModule_ProvidePlanesServiceFactory implements Factory<PlanesService> {
  private final NetworkModule module;

  /**
   * Resolved on each get(), never in the constructor.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidePlanesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public PlanesService get() {
    return providePlanesService(module, clientProvider.get());
  }

  public static NetworkModule_ProvidePlanesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidePlanesServiceFactory(module, clientProvider);
  }

  public static PlanesService providePlanesService(NetworkModule module, OkHttpClient client) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(
        module.providePlanesService(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
