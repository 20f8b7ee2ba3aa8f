/*
 * Creates `RateDialogRouter` objects from an activity provider and a feedback email composer.
 * `get` asks each provider for a value and passes both to `newInstance`. The static `create` wraps
 * providers in a factory, and `newInstance` builds a router from values already in hand.
 */
package ru.cyvatix.ui.dialogs.apprate;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class RateDialogRouter_Factory implements Factory<RateDialogRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  public RateDialogRouter_Factory(Provider<BaseActivityProvider> activityProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider) {
    this.activityProvider = activityProvider;
    this.emailComposerProvider = emailComposerProvider;
  }

  /**
   * Every call asks both providers again and returns a new router; nothing is cached here.
   */
  @Override
  public RateDialogRouter get() {
    return newInstance(activityProvider.get(), emailComposerProvider.get());
  }

  public static RateDialogRouter_Factory create(Provider<BaseActivityProvider> activityProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider) {
    return new RateDialogRouter_Factory(activityProvider, emailComposerProvider);
  }

  public static RateDialogRouter newInstance(BaseActivityProvider activityProvider,
      FeedbackEmailComposer emailComposer) {
    return new RateDialogRouter(activityProvider, emailComposer);
  }
}
