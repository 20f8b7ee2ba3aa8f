/*
 * Builds CommonSubscriptionsInteractor objects for Dagger from four dependencies: a
 * CommonSubscriptionsRepository, a FirebaseRepository, a FirebaseInstanceIdInterface and a
 * DeviceDataProvider. The constructor and create() only store the four Providers, and nothing is
 * resolved until get() runs. get() pulls one value from each Provider and hands them to
 * newInstance(), which calls the interactor's constructor with the same argument order.
 * newInstance() can also be called directly with ready values, skipping Providers.
 */
package ru.cyvatix.screen.subscriptions.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class CommonSubscriptionsInteractor_Factory implements Factory<CommonSubscriptionsInteractor> {
  /**
   * Providers are kept rather than values, so each get() call asks them again. None is checked for
   * null here, so a null Provider only fails with a NullPointerException once get() runs.
   */
  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public CommonSubscriptionsInteractor_Factory(
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public CommonSubscriptionsInteractor get() {
    // Arguments are evaluated left to right, so the repository Provider is queried first. If any
    // Provider throws, the ones after it are not called and no interactor is built.
    return newInstance(commonSubscriptionsRepositoryProvider.get(), firebaseRepositoryProvider.get(), firebaseInstanceIdProvider.get(), deviceDataProvider.get());
  }

  public static CommonSubscriptionsInteractor_Factory create(
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new CommonSubscriptionsInteractor_Factory(commonSubscriptionsRepositoryProvider, firebaseRepositoryProvider, firebaseInstanceIdProvider, deviceDataProvider);
  }

  public static CommonSubscriptionsInteractor newInstance(
      CommonSubscriptionsRepository commonSubscriptionsRepository,
      FirebaseRepository firebaseRepository, FirebaseInstanceIdInterface firebaseInstanceId,
      DeviceDataProvider deviceDataProvider) {
    return new CommonSubscriptionsInteractor(commonSubscriptionsRepository, firebaseRepository, firebaseInstanceId, deviceDataProvider);
  }
}
