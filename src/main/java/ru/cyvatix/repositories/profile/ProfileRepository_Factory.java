/*
 * Builds ProfileRepository objects for Dagger from a ProfileService provider, which is resolved on
 * every get call.
 */
package ru.cyvatix.repositories.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.profile.ProfileService;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<ProfileService> profileServiceProvider;

  public ProfileRepository_Factory(Provider<ProfileService> profileServiceProvider) {
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    return newInstance(profileServiceProvider.get());
  }

  /**
   * create and the public constructor are equivalent; both only wrap the provider without
   * resolving it.
   */
  public static ProfileRepository_Factory create(
      Provider<ProfileService> profileServiceProvider) {
    return new ProfileRepository_Factory(profileServiceProvider);
  }

  /**
   * Builds a repository directly from an existing ProfileService.
   */
  public static ProfileRepository newInstance(ProfileService profileService) {
    return new ProfileRepository(profileService);
  }
}
