/*
 * Supplies an AssistedBookingTypeProvider by resolving AppBuildInfo and DevSettings and passing
 * them to AssistedBookingModule.provideAssistedTypeProvider. The factory holds only these two
 * providers, so each get() resolves both and calls the module method again instead of reusing an
 * earlier result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.utils.AppBuildInfo;

public final class AssistedBookingModule_ProvideAssistedTypeProviderFactory implements Factory<AssistedBookingTypeProvider> {
  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<DevSettings> devSettingsProvider;

  public AssistedBookingModule_ProvideAssistedTypeProviderFactory(
      Provider<AppBuildInfo> buildInfoProvider, Provider<DevSettings> devSettingsProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.devSettingsProvider = devSettingsProvider;
  }

  @Override
  public AssistedBookingTypeProvider get() {
    // Build info is resolved before DevSettings, matching the module method's parameter order.
    return provideAssistedTypeProvider(buildInfoProvider.get(), devSettingsProvider.get());
  }

  public static AssistedBookingModule_ProvideAssistedTypeProviderFactory create(
      Provider<AppBuildInfo> buildInfoProvider, Provider<DevSettings> devSettingsProvider) {
    return new AssistedBookingModule_ProvideAssistedTypeProviderFactory(buildInfoProvider, devSettingsProvider);
  }

  public static AssistedBookingTypeProvider provideAssistedTypeProvider(AppBuildInfo buildInfo,
      DevSettings devSettings) {
    // A null result is rejected here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(AssistedBookingModule.provideAssistedTypeProvider(buildInfo, devSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
