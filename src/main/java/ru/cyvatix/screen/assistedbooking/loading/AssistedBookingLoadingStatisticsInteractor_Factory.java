/*
 * Builds AssistedBookingLoadingStatisticsInteractor objects from an AssistedStatistics provider
 * and a BuyStatisticsPersistentData provider. get() reads both and constructs a new interactor on
 * every call. create wraps the providers, and newInstance constructs an interactor directly from
 * values.
 */
package ru.cyvatix.screen.assistedbooking.loading;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public final class AssistedBookingLoadingStatisticsInteractor_Factory implements Factory<AssistedBookingLoadingStatisticsInteractor> {
  private final Provider<AssistedStatistics> assistedStatisticsProvider;

  private final Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider;

  public AssistedBookingLoadingStatisticsInteractor_Factory(
      Provider<AssistedStatistics> assistedStatisticsProvider,
      Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider) {
    this.assistedStatisticsProvider = assistedStatisticsProvider;
    this.buyStatsPersistentDataProvider = buyStatsPersistentDataProvider;
  }

  @Override
  public AssistedBookingLoadingStatisticsInteractor get() {
    // AssistedStatistics is read before BuyStatisticsPersistentData, matching the constructor's
    // parameter order. Two get() calls give two interactors that share whatever objects the
    // providers return.
    return newInstance(assistedStatisticsProvider.get(), buyStatsPersistentDataProvider.get());
  }

  public static AssistedBookingLoadingStatisticsInteractor_Factory create(
      Provider<AssistedStatistics> assistedStatisticsProvider,
      Provider<BuyStatisticsPersistentData> buyStatsPersistentDataProvider) {
    return new AssistedBookingLoadingStatisticsInteractor_Factory(assistedStatisticsProvider, buyStatsPersistentDataProvider);
  }

  public static AssistedBookingLoadingStatisticsInteractor newInstance(
      AssistedStatistics assistedStatistics, BuyStatisticsPersistentData buyStatsPersistentData) {
    return new AssistedBookingLoadingStatisticsInteractor(assistedStatistics, buyStatsPersistentData);
  }
}
