/*
 * Supplies SupportRouter objects that combine an activity provider, the app-wide AppRouter and a
 * FeedbackEmailComposer. get() reads one value from each stored provider and passes them to
 * newInstance in constructor order. create() builds the factory from the three providers.
 */
package ru.cyvatix.screen.faq;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class SupportRouter_Factory implements Factory<SupportRouter> {
  /**
   * Yields the BaseActivityProvider that becomes the router's first constructor argument.
   */
  private final Provider<BaseActivityProvider> providerProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  public SupportRouter_Factory(Provider<BaseActivityProvider> providerProvider,
      Provider<AppRouter> appRouterProvider, Provider<FeedbackEmailComposer> emailComposerProvider) {
    this.providerProvider = providerProvider;
    this.appRouterProvider = appRouterProvider;
    this.emailComposerProvider = emailComposerProvider;
  }

  @Override
  public SupportRouter get() {
    // Providers are read left to right on each call, matching the SupportRouter constructor's
    // parameter order, so a new router is built every time.
    return newInstance(providerProvider.get(), appRouterProvider.get(), emailComposerProvider.get());
  }

  public static SupportRouter_Factory create(Provider<BaseActivityProvider> providerProvider,
      Provider<AppRouter> appRouterProvider, Provider<FeedbackEmailComposer> emailComposerProvider) {
    return new SupportRouter_Factory(providerProvider, appRouterProvider, emailComposerProvider);
  }

  public static SupportRouter newInstance(BaseActivityProvider provider, AppRouter appRouter,
      FeedbackEmailComposer emailComposer) {
    return new SupportRouter(provider, appRouter, emailComposer);
  }
}
