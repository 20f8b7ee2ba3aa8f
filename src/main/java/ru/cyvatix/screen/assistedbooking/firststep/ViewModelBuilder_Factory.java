/*
 * Builds ViewModelBuilder objects from an AssistedBookingInitParams and a SettingsRepository, each
 * taken from the provider held in a field. get() creates a new builder on every call. The static
 * create and newInstance methods let callers make the factory, or a builder from values already in
 * hand, without going through a provider.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.settings.SettingsRepository;

public final class ViewModelBuilder_Factory implements Factory<ViewModelBuilder> {
  private final Provider<AssistedBookingInitParams> initParamsProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ViewModelBuilder_Factory(Provider<AssistedBookingInitParams> initParamsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.initParamsProvider = initParamsProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ViewModelBuilder get() {
    // Both providers are asked again on each call, left to right, so the new builder gets whatever
    // they return at that moment.
    return newInstance(initParamsProvider.get(), settingsRepositoryProvider.get());
  }

  public static ViewModelBuilder_Factory create(
      Provider<AssistedBookingInitParams> initParamsProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ViewModelBuilder_Factory(initParamsProvider, settingsRepositoryProvider);
  }

  public static ViewModelBuilder newInstance(AssistedBookingInitParams initParams,
      SettingsRepository settingsRepository) {
    return new ViewModelBuilder(initParams, settingsRepository);
  }
}
