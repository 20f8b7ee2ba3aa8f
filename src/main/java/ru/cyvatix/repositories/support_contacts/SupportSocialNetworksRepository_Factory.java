/*
 * Produces SupportSocialNetworksRepository objects whose only dependency is a
 * MobileInfoApi.Service: get takes that service from the stored provider, newInstance wraps it in
 * a new repository each time, and create is a static equivalent of the constructor.
 */
package ru.cyvatix.repositories.support_contacts;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;

public final class SupportSocialNetworksRepository_Factory implements Factory<SupportSocialNetworksRepository> {
  private final Provider<MobileInfoApi.Service> apiProvider;

  public SupportSocialNetworksRepository_Factory(Provider<MobileInfoApi.Service> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SupportSocialNetworksRepository get() {
    return newInstance(apiProvider.get());
  }

  public static SupportSocialNetworksRepository_Factory create(
      Provider<MobileInfoApi.Service> apiProvider) {
    return new SupportSocialNetworksRepository_Factory(apiProvider);
  }

  public static SupportSocialNetworksRepository newInstance(MobileInfoApi.Service api) {
    return new SupportSocialNetworksRepository(api);
  }
}
