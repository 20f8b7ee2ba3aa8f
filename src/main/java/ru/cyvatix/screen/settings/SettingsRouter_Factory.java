/*
 * Produces SettingsRouter instances from five providers: an activity provider, build info, the app
 * router, a feedback email composer and the best-prices manager. get resolves them in that order
 * and passes the values to newInstance, which calls the SettingsRouter constructor, so each get
 * returns a new router.
 */
package ru.cyvatix.screen.settings;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.utils.AppBuildInfo;

public final class SettingsRouter_Factory implements Factory<SettingsRouter> {

  /**
   * Supplies the BaseActivityProvider. In DaggerSettingsComponent the matching value comes from
   * the ViewModule rather than from the AppComponent.
   */
  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<BestPricesManager> bestPricesManagerProvider;

  /**
   * Stores the providers without checking them; nothing is resolved until get.
   */
  public SettingsRouter_Factory(
      Provider<BaseActivityProvider> activityProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<BestPricesManager> bestPricesManagerProvider) {
    this.activityProvider = activityProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.appRouterProvider = appRouterProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.bestPricesManagerProvider = bestPricesManagerProvider;
  }

  /**
   * If any provider throws, the later ones are not queried and no router is built.
   */
  @Override
  public SettingsRouter get() {
    return newInstance(
        activityProvider.get(),
        buildInfoProvider.get(),
        appRouterProvider.get(),
        emailComposerProvider.get(),
        bestPricesManagerProvider.get());
  }

  public static SettingsRouter_Factory create(
      Provider<BaseActivityProvider> activityProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<BestPricesManager> bestPricesManagerProvider) {
    return new SettingsRouter_Factory(
        activityProvider,
        buildInfoProvider,
        appRouterProvider,
        emailComposerProvider,
        bestPricesManagerProvider);
  }

  /**
   * Arguments reach the SettingsRouter constructor unchanged and in the same order that
   * getSettingsRouter in DaggerSettingsComponent uses.
   */
  public static SettingsRouter newInstance(
      BaseActivityProvider activityProvider,
      AppBuildInfo buildInfo,
      AppRouter appRouter,
      FeedbackEmailComposer emailComposer,
      BestPricesManager bestPricesManager) {
    return new SettingsRouter(
        activityProvider, buildInfo, appRouter, emailComposer, bestPricesManager);
  }
}
