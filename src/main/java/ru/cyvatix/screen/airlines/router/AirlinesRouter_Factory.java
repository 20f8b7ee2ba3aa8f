/*
 * Builds AirlinesRouter objects from four injected providers. get() asks each provider for one
 * value and passes the four values, in the constructor's order, to newInstance. That yields a new
 * router on every call, so any sharing depends on the providers. create() only wraps the providers
 * into a factory. newInstance() skips providers and is for callers that already hold the
 * dependencies.
 */
package ru.cyvatix.screen.airlines.router;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.utils.email.FeedbackSubjectComposer;

public final class AirlinesRouter_Factory implements Factory<AirlinesRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<FeedbackSubjectComposer> subjectComposerProvider;

  public AirlinesRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<FeedbackSubjectComposer> subjectComposerProvider) {
    this.activityProvider = activityProvider;
    this.appRouterProvider = appRouterProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.subjectComposerProvider = subjectComposerProvider;
  }

  @Override
  public AirlinesRouter get() {
    // Each provider is read once per call, in the same positional order as the AirlinesRouter
    // constructor. If that constructor's parameters are reordered, this call and newInstance must
    // be changed to match.
    return newInstance(activityProvider.get(), appRouterProvider.get(), emailComposerProvider.get(), subjectComposerProvider.get());
  }

  public static AirlinesRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider, Provider<AppRouter> appRouterProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<FeedbackSubjectComposer> subjectComposerProvider) {
    return new AirlinesRouter_Factory(activityProvider, appRouterProvider, emailComposerProvider, subjectComposerProvider);
  }

  /**
   * Calls the constructor directly with no provider lookup, so any null passed here reaches
   * AirlinesRouter unchecked.
   */
  public static AirlinesRouter newInstance(BaseActivityProvider activityProvider,
      AppRouter appRouter, FeedbackEmailComposer emailComposer,
      FeedbackSubjectComposer subjectComposer) {
    return new AirlinesRouter(activityProvider, appRouter, emailComposer, subjectComposer);
  }
}
