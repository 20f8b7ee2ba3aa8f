/*
 * Creates InformationPresenter instances from four javax.inject providers, one for each
 * constructor argument. get reads every provider again and passes the results to newInstance, so
 * each get yields a new presenter; the factory holds no instance. The static create only wraps
 * providers. newInstance lets a caller that already has the values skip providers entirely.
 */
package ru.cyvatix.screen.information;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class InformationPresenter_Factory implements Factory<InformationPresenter> {
  private final Provider<AsAppStatistics> appStatisticsProvider;

  private final Provider<InformationRouter> informationRouterProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public InformationPresenter_Factory(Provider<AsAppStatistics> appStatisticsProvider,
      Provider<InformationRouter> informationRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.appStatisticsProvider = appStatisticsProvider;
    this.informationRouterProvider = informationRouterProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public InformationPresenter get() {
    // Providers are read in constructor order: statistics, router, device data, feature flags.
    // None of the results is null-checked here, so a null from a provider goes straight into the
    // presenter constructor.
    return newInstance(appStatisticsProvider.get(), informationRouterProvider.get(), deviceDataProvider.get(), featureFlagsRepositoryProvider.get());
  }

  public static InformationPresenter_Factory create(
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<InformationRouter> informationRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new InformationPresenter_Factory(appStatisticsProvider, informationRouterProvider, deviceDataProvider, featureFlagsRepositoryProvider);
  }

  public static InformationPresenter newInstance(AsAppStatistics appStatistics,
      InformationRouter informationRouter, DeviceDataProvider deviceDataProvider,
      FeatureFlagsRepository featureFlagsRepository) {
    return new InformationPresenter(appStatistics, informationRouter, deviceDataProvider, featureFlagsRepository);
  }
}
