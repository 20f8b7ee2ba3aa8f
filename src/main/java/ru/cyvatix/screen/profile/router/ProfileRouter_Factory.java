/*
 * Creates ProfileRouter instances for Dagger from four providers: the three navigation
 * dependencies that ProfileHomeScreenRouter also takes, plus a FeedbackEmailComposer. get resolves
 * all four in constructor order and passes them to newInstance, which calls the router's
 * constructor. The providers are stored untouched until get runs.
 */
package ru.cyvatix.screen.profile.router;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ProfileRouter_Factory implements Factory<ProfileRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AuthRouter> authRouterProvider;

  /**
   * This email-composer provider is the only dependency this router has beyond those of
   * ProfileHomeScreenRouter. It is resolved on every get call along with the other three.
   */
  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  public ProfileRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<AuthRouter> authRouterProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.authRouterProvider = authRouterProvider;
    this.emailComposerProvider = emailComposerProvider;
  }

  @Override
  public ProfileRouter get() {
    // Four provider lookups per call, in parameter order, then a new router. An exception from any
    // provider ends the call before construction, and the providers after it are not queried.
    return newInstance(activityProvider.get(), appRouterProvider.get(), authRouterProvider.get(), emailComposerProvider.get());
  }

  public static ProfileRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider, Provider<AuthRouter> authRouterProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider) {
    return new ProfileRouter_Factory(activityProvider, appRouterProvider, authRouterProvider, emailComposerProvider);
  }

  public static ProfileRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, AuthRouter authRouter, FeedbackEmailComposer emailComposer) {
    return new ProfileRouter(activityProvider, appRouter, authRouter, emailComposer);
  }
}
