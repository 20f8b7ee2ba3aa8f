/*
 * Dagger members injector for BrowserActivity. It keeps one provider for each injected field.
 * injectMembers asks each provider for a value and writes it straight into the activity's field.
 * The static inject methods can also be called on their own by a component that already holds the
 * values, so they skip the stored providers.
 */
package ru.cyvatix.screen.browser;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector
    implements MembersInjector<BrowserActivity> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  /**
   * Both providers are stored as given; nothing is resolved until injectMembers runs.
   */
  public BrowserActivity_MembersInjector(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.appRouterProvider = appRouterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<BrowserActivity> create(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new BrowserActivity_MembersInjector(appRouterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // The app router is set before the navigator holder, and each provider is queried once per
    // injection. Nothing here checks the returned values for null.
    injectAppRouter(instance, appRouterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  @InjectedFieldSignature("ru.cyvatix.screen.browser.BrowserActivity.appRouter")
  public static void injectAppRouter(BrowserActivity instance, AppRouter appRouter) {
    // Writes the field directly, so BrowserActivity must keep the field visible to this package.
    instance.appRouter = appRouter;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.browser.BrowserActivity.navigatorHolder")
  public static void injectNavigatorHolder(BrowserActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
