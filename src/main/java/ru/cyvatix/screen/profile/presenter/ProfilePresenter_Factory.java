/*
 * Produces ProfilePresenter instances for Dagger from five providers: a router, a profile
 * interactor, a referring-screen repository, a FAQ interactor and an external-intent helper.
 * create wraps the providers in a factory, and get resolves them and delegates to newInstance,
 * which runs the presenter constructor. The providers are held but not queried until get is
 * called.
 */
package ru.cyvatix.screen.profile.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.faq.FaqInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.router.ProfileRouter;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.utils.ExternalIntentHelper;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<ProfileRouter> routerProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  /**
   * The field's type is the ReferringScreenRepositoryInterface interface, so whichever
   * implementation the graph binds to it is what the presenter receives.
   */
  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  private final Provider<FaqInteractor> faqInteractorProvider;

  private final Provider<ExternalIntentHelper> externalIntentHelperProvider;

  public ProfilePresenter_Factory(Provider<ProfileRouter> routerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<FaqInteractor> faqInteractorProvider,
      Provider<ExternalIntentHelper> externalIntentHelperProvider) {
    this.routerProvider = routerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.faqInteractorProvider = faqInteractorProvider;
    this.externalIntentHelperProvider = externalIntentHelperProvider;
  }

  @Override
  public ProfilePresenter get() {
    // All five providers are queried on every call, in the order the constructor declares its
    // parameters, and a new presenter is returned each time. If one provider throws, the providers
    // after it are not called and no presenter is built.
    return newInstance(routerProvider.get(), profileInteractorProvider.get(), referringScreenRepositoryProvider.get(), faqInteractorProvider.get(), externalIntentHelperProvider.get());
  }

  public static ProfilePresenter_Factory create(Provider<ProfileRouter> routerProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<FaqInteractor> faqInteractorProvider,
      Provider<ExternalIntentHelper> externalIntentHelperProvider) {
    return new ProfilePresenter_Factory(routerProvider, profileInteractorProvider, referringScreenRepositoryProvider, faqInteractorProvider, externalIntentHelperProvider);
  }

  /**
   * Shared construction path used by get. It also lets callers that already hold the five
   * dependencies create a presenter without providers. No argument is checked for null.
   */
  public static ProfilePresenter newInstance(ProfileRouter router,
      ProfileInteractor profileInteractor,
      ReferringScreenRepositoryInterface referringScreenRepository,
      FaqInteractor faqInteractor, ExternalIntentHelper externalIntentHelper) {
    return new ProfilePresenter(router, profileInteractor, referringScreenRepository, faqInteractor, externalIntentHelper);
  }
}
