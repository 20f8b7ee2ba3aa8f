/*
 * Builds a SettingsDialogRouter around a BaseActivityProvider: get() pulls a provider from its
 * Provider and passes it to newInstance, so each get() call makes a new router, while newInstance
 * serves callers that already hold a provider.
 */
package ru.cyvatix.ui.dialogs.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class SettingsDialogRouter_Factory implements Factory<SettingsDialogRouter> {
  private final Provider<BaseActivityProvider> providerProvider;

  public SettingsDialogRouter_Factory(Provider<BaseActivityProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public SettingsDialogRouter get() {
    return newInstance(providerProvider.get());
  }

  public static SettingsDialogRouter_Factory create(
      Provider<BaseActivityProvider> providerProvider) {
    return new SettingsDialogRouter_Factory(providerProvider);
  }

  public static SettingsDialogRouter newInstance(BaseActivityProvider provider) {
    return new SettingsDialogRouter(provider);
  }
}
