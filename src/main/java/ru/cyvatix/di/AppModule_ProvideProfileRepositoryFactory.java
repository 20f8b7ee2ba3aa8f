/*
 * Supplies a ProfileRepository by passing a ProfileService from its provider to AppModule. get()
 * resolves the service and then defers to the static method, which holds the only module call and
 * the null check.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.repositories.profile.ProfileRepository;

public final class AppModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final AppModule module;

  private final Provider<ProfileService> profileServiceProvider;

  public AppModule_ProvideProfileRepositoryFactory(AppModule module,
      Provider<ProfileService> profileServiceProvider) {
    this.module = module;
    this.profileServiceProvider = profileServiceProvider;
  }

  @Override
  public ProfileRepository get() {
    // The service is requested per call, so a fresh repository instance is built each time unless
    // scoping elsewhere wraps this factory.
    return provideProfileRepository(module, profileServiceProvider.get());
  }

  public static AppModule_ProvideProfileRepositoryFactory create(AppModule module,
      Provider<ProfileService> profileServiceProvider) {
    return new AppModule_ProvideProfileRepositoryFactory(module, profileServiceProvider);
  }

  public static ProfileRepository provideProfileRepository(AppModule instance,
      ProfileService profileService) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideProfileRepository(profileService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
