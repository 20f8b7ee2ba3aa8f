/*
 * Creates SupportContactsInteractor objects from a SupportSocialNetworksRepository provider and a
 * DeviceDataProvider provider. get resolves both, the repository first, and passes them to
 * newInstance, which builds a new interactor on every call.
 */
package ru.cyvatix.repositories.support_contacts;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;

public final class SupportContactsInteractor_Factory implements Factory<SupportContactsInteractor> {
  private final Provider<SupportSocialNetworksRepository> repositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public SupportContactsInteractor_Factory(
      Provider<SupportSocialNetworksRepository> repositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public SupportContactsInteractor get() {
    return newInstance(repositoryProvider.get(), deviceDataProvider.get());
  }

  public static SupportContactsInteractor_Factory create(
      Provider<SupportSocialNetworksRepository> repositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new SupportContactsInteractor_Factory(repositoryProvider, deviceDataProvider);
  }

  /**
   * Used when both dependencies are already in hand, skipping the providers.
   */
  public static SupportContactsInteractor newInstance(
      SupportSocialNetworksRepository repository, DeviceDataProvider deviceDataProvider) {
    return new SupportContactsInteractor(repository, deviceDataProvider);
  }
}
