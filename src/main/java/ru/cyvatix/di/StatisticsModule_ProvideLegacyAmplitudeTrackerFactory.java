/*
 * Supplies the legacy AmplitudeTracker binding: get() resolves an AmplitudeClient and AppBuildInfo
 * from their providers. It passes both, with the held StatisticsModule, to the static
 * provideLegacyAmplitudeTracker. Its return type, AmplitudeTracker, is also one of the inputs
 * taken by StatisticsModule_ProvideAsAppStatisticsFactory.
 */
package ru.cyvatix.di;

import com.ixdelia.core.amplitude.AmplitudeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

public final class StatisticsModule_ProvideLegacyAmplitudeTrackerFactory implements Factory<AmplitudeTracker> {
  private final StatisticsModule module;

  /**
   * Supplies the AmplitudeClient passed to the module as its amplitude argument, resolved anew on
   * each get().
   */
  private final Provider<AmplitudeClient> amplitudeProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public StatisticsModule_ProvideLegacyAmplitudeTrackerFactory(StatisticsModule module,
      Provider<AmplitudeClient> amplitudeProvider, Provider<AppBuildInfo> buildInfoProvider) {
    this.module = module;
    this.amplitudeProvider = amplitudeProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public AmplitudeTracker get() {
    return provideLegacyAmplitudeTracker(module, amplitudeProvider.get(), buildInfoProvider.get());
  }

  public static StatisticsModule_ProvideLegacyAmplitudeTrackerFactory create(StatisticsModule module,
      Provider<AmplitudeClient> amplitudeProvider, Provider<AppBuildInfo> buildInfoProvider) {
    return new StatisticsModule_ProvideLegacyAmplitudeTrackerFactory(module, amplitudeProvider, buildInfoProvider);
  }

  public static AmplitudeTracker provideLegacyAmplitudeTracker(StatisticsModule instance,
      AmplitudeClient amplitude, AppBuildInfo buildInfo) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLegacyAmplitudeTracker(amplitude, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
