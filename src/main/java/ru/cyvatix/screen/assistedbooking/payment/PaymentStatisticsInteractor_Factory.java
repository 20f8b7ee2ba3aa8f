/*
 * Creates PaymentStatisticsInteractor objects from one provider of the assisted statistics
 * service. get reads that provider and passes the result to newInstance, which calls the
 * constructor; there is no caching here.
 */
package ru.cyvatix.screen.assistedbooking.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;

public final class PaymentStatisticsInteractor_Factory implements Factory<PaymentStatisticsInteractor> {
  private final Provider<AssistedStatistics> assistedStatisticsProvider;

  public PaymentStatisticsInteractor_Factory(
      Provider<AssistedStatistics> assistedStatisticsProvider) {
    this.assistedStatisticsProvider = assistedStatisticsProvider;
  }

  @Override
  public PaymentStatisticsInteractor get() {
    // With the component's adapter, this reaches Dependencies.getAssistedStatistics on each call,
    // which throws if it returns null.
    return newInstance(assistedStatisticsProvider.get());
  }

  public static PaymentStatisticsInteractor_Factory create(
      Provider<AssistedStatistics> assistedStatisticsProvider) {
    return new PaymentStatisticsInteractor_Factory(assistedStatisticsProvider);
  }

  public static PaymentStatisticsInteractor newInstance(
      AssistedStatistics assistedStatistics) {
    return new PaymentStatisticsInteractor(assistedStatistics);
  }
}
