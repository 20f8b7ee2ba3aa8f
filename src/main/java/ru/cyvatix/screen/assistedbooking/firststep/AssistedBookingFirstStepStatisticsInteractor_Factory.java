/*
 * Dagger factory for AssistedBookingFirstStepStatisticsInteractor, built from a provider of
 * AssistedStatistics and a provider of BuyStatisticsPersistentData. get() asks both providers for
 * a value and hands them to newInstance, which calls the interactor's constructor. create() is the
 * static way to build the factory itself.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public final class AssistedBookingFirstStepStatisticsInteractor_Factory implements Factory<AssistedBookingFirstStepStatisticsInteractor> {
  private final Provider<AssistedStatistics> assistedStatisticsProvider;

  private final Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider;

  public AssistedBookingFirstStepStatisticsInteractor_Factory(Provider<AssistedStatistics> assistedStatisticsProvider,
      Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider) {
    this.assistedStatisticsProvider = assistedStatisticsProvider;
    this.buyStatsPersistentDataProvider = buyStatsPersistentDataProvider;
  }

  @Override
  public AssistedBookingFirstStepStatisticsInteractor get() {
    // Each call yields a new interactor. The two dependencies are whatever their providers return
    // at that moment, so the providers decide whether instances are shared or new.
    return newInstance(assistedStatisticsProvider.get(), buyStatsPersistentDataProvider.get());
  }

  public static AssistedBookingFirstStepStatisticsInteractor_Factory create(Provider<AssistedStatistics> assistedStatisticsProvider,
      Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider) {
    return new AssistedBookingFirstStepStatisticsInteractor_Factory(assistedStatisticsProvider, buyStatsPersistentDataProvider);
  }

  public static AssistedBookingFirstStepStatisticsInteractor newInstance(AssistedStatistics assistedStatistics,
      BuyStatisticsPersistentData buyStatsPersistentData) {
    return new AssistedBookingFirstStepStatisticsInteractor(assistedStatistics, buyStatsPersistentData);
  }
}
