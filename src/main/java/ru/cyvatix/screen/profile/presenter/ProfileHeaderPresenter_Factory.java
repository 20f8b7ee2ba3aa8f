/*
 * Builds ProfileHeaderPresenter instances for Dagger by holding one javax.inject Provider for each
 * of the presenter's six constructor dependencies. The static create method wraps the providers in
 * a factory. Each call to get resolves all six providers and passes the results to newInstance,
 * which invokes the presenter's constructor. Nothing is resolved until get runs, so the factory
 * can be built before any dependency exists.
 */
package ru.cyvatix.screen.profile.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.router.ProfileRouter;

public final class ProfileHeaderPresenter_Factory implements Factory<ProfileHeaderPresenter> {
  /**
   * The six provider fields are final and set once in the constructor, and only get reads them, so
   * one factory keeps drawing from the same sources for its whole life.
   */
  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<LoginStatsInteractor> statsInteractorProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<ProfileRouter> routerProvider;

  private final Provider<SocialNetworksLocator> socialNetworksLocatorProvider;

  public ProfileHeaderPresenter_Factory(Provider<ProfileStorage> profileStorageProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileRouter> routerProvider,
      Provider<SocialNetworksLocator> socialNetworksLocatorProvider) {
    this.profileStorageProvider = profileStorageProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.routerProvider = routerProvider;
    this.socialNetworksLocatorProvider = socialNetworksLocatorProvider;
  }

  @Override
  public ProfileHeaderPresenter get() {
    // Every call invokes all six Provider.get methods, left to right in constructor-parameter
    // order, then builds one new presenter. Whether the dependencies are shared between presenters
    // depends on what each provider returns. An exception from any provider leaves get before the
    // presenter is created.
    return newInstance(profileStorageProvider.get(), statsInteractorProvider.get(), loginInteractorProvider.get(), profileInteractorProvider.get(), routerProvider.get(), socialNetworksLocatorProvider.get());
  }

  public static ProfileHeaderPresenter_Factory create(
      Provider<ProfileStorage> profileStorageProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ProfileRouter> routerProvider,
      Provider<SocialNetworksLocator> socialNetworksLocatorProvider) {
    return new ProfileHeaderPresenter_Factory(profileStorageProvider, statsInteractorProvider, loginInteractorProvider, profileInteractorProvider, routerProvider, socialNetworksLocatorProvider);
  }

  /**
   * Lets code that already holds the six resolved dependencies build a presenter without
   * providers. get goes through this method, so both paths share one constructor call, and no
   * argument is checked for null.
   */
  public static ProfileHeaderPresenter newInstance(ProfileStorage profileStorage,
      LoginStatsInteractor statsInteractor, LoginInteractor loginInteractor,
      ProfileInteractor profileInteractor, ProfileRouter router,
      SocialNetworksLocator socialNetworksLocator) {
    return new ProfileHeaderPresenter(profileStorage, statsInteractor, loginInteractor, profileInteractor, router, socialNetworksLocator);
  }
}
