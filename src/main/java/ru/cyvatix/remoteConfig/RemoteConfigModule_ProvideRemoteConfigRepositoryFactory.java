/*
 * Produces an AsRemoteConfigRepository by taking a RemoteConfig from its single provider and
 * passing it to the module's provideRemoteConfigRepository, rejecting a null result. get and the
 * static method share this one path, and create is an equivalent entry point to the constructor.
 */
package ru.cyvatix.remoteConfig;

import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

public final class RemoteConfigModule_ProvideRemoteConfigRepositoryFactory implements Factory<AsRemoteConfigRepository> {
  private final RemoteConfigModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public RemoteConfigModule_ProvideRemoteConfigRepositoryFactory(RemoteConfigModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AsRemoteConfigRepository get() {
    // The RemoteConfig provider is resolved anew on each call, so every get goes back through the
    // module method.
    return provideRemoteConfigRepository(module, remoteConfigProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigRepositoryFactory create(
      RemoteConfigModule module, Provider<RemoteConfig> remoteConfigProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigRepositoryFactory(module, remoteConfigProvider);
  }

  public static AsRemoteConfigRepository provideRemoteConfigRepository(RemoteConfigModule instance,
      RemoteConfig remoteConfig) {
    // A null from the module fails fast here with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(instance.provideRemoteConfigRepository(remoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
