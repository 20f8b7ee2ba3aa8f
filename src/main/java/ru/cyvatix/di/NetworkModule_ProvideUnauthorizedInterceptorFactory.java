/*
 * Supplies an OkHttp Interceptor built by NetworkModule.provideUnauthorizedInterceptor from a
 * ProfileStorage. get() resolves the storage from its provider on each call. It passes the storage
 * through the static helper, which rejects a null interceptor.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class NetworkModule_ProvideUnauthorizedInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  /**
   * The only dependency besides the module; it is read when get() runs, not at construction.
   */
  private final Provider<ProfileStorage> profileStorageProvider;

  public NetworkModule_ProvideUnauthorizedInterceptorFactory(NetworkModule module,
      Provider<ProfileStorage> profileStorageProvider) {
    this.module = module;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public Interceptor get() {
    return provideUnauthorizedInterceptor(module, profileStorageProvider.get());
  }

  public static NetworkModule_ProvideUnauthorizedInterceptorFactory create(NetworkModule module,
      Provider<ProfileStorage> profileStorageProvider) {
    return new NetworkModule_ProvideUnauthorizedInterceptorFactory(module, profileStorageProvider);
  }

  public static Interceptor provideUnauthorizedInterceptor(NetworkModule module,
      ProfileStorage profileStorage) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(
        module.provideUnauthorizedInterceptor(profileStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
