/*
 * Assigns the router field of a SettingsDialog, taking a value from its Provider on each
 * injectMembers call. The static injectRouter writes the field directly, so the field has to be
 * reachable from this package.
 */
package ru.cyvatix.ui.dialogs.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsDialog_MembersInjector implements MembersInjector<SettingsDialog> {
  private final Provider<SettingsDialogRouter> routerProvider;

  public SettingsDialog_MembersInjector(Provider<SettingsDialogRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<SettingsDialog> create(
      Provider<SettingsDialogRouter> routerProvider) {
    return new SettingsDialog_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(SettingsDialog instance) {
    injectRouter(instance, routerProvider.get());
  }

  @InjectedFieldSignature("ru.cyvatix.ui.dialogs.settings.SettingsDialog.router")
  public static void injectRouter(SettingsDialog instance, SettingsDialogRouter router) {
    instance.router = router;
  }
}
