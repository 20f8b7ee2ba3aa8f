/*
 * Creates JwtHeaderInterceptor objects from a ProfileStorage supplied through a Provider. get()
 * resolves the storage only when called and delegates to newInstance, so construction stays in one
 * static method usable with or without the factory.
 */
package ru.cyvatix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class JwtHeaderInterceptor_Factory implements Factory<JwtHeaderInterceptor> {
  private final Provider<ProfileStorage> profileStorageProvider;

  public JwtHeaderInterceptor_Factory(Provider<ProfileStorage> profileStorageProvider) {
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public JwtHeaderInterceptor get() {
    // Each call yields a new interceptor, and which ProfileStorage instance it receives depends on
    // how that provider is bound.
    return newInstance(profileStorageProvider.get());
  }

  public static JwtHeaderInterceptor_Factory create(
      Provider<ProfileStorage> profileStorageProvider) {
    return new JwtHeaderInterceptor_Factory(profileStorageProvider);
  }

  public static JwtHeaderInterceptor newInstance(ProfileStorage profileStorage) {
    return new JwtHeaderInterceptor(profileStorage);
  }
}
