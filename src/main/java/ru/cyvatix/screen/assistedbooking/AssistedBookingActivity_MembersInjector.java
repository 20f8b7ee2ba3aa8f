/*
 * Fills three fields of an AssistedBookingActivity that already exists: router, navigator holder
 * and shared preferences. injectMembers reads each value from its Provider at the moment it runs
 * and writes it through the matching static method. Each of those methods assigns one field
 * directly, so the fields must be visible from this package, and InjectedFieldSignature records
 * which field each one sets. Until injection runs, the activity's fields stay null.
 */
package ru.cyvatix.screen.assistedbooking;

import android.content.SharedPreferences;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.navigation.NavigatorHolder;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AssistedBookingActivity_MembersInjector implements MembersInjector<AssistedBookingActivity> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AssistedBookingActivity_MembersInjector(Provider<AppRouter> routerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.routerProvider = routerProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, which is what callers depend on.
   */
  public static MembersInjector<AssistedBookingActivity> create(
      Provider<AppRouter> routerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AssistedBookingActivity_MembersInjector(routerProvider, navigatorHolderProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AssistedBookingActivity instance) {
    // Each provider is read once for each injection, in the order router, navigator holder, shared
    // preferences.
    injectRouter(instance, routerProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("ru.cyvatix.screen.assistedbooking.AssistedBookingActivity.router")
  public static void injectRouter(AssistedBookingActivity instance, AppRouter router) {
    instance.router = router;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.assistedbooking.AssistedBookingActivity.navigatorHolder")
  public static void injectNavigatorHolder(AssistedBookingActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.assistedbooking.AssistedBookingActivity.sharedPreferences")
  public static void injectSharedPreferences(AssistedBookingActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
