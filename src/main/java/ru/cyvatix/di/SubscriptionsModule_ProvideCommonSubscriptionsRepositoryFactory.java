/*
 * Builds a CommonSubscriptionsRepository by calling
 * SubscriptionsModule.provideCommonSubscriptionsRepository, which takes eleven dependencies. The
 * factory holds one provider per dependency. get() resolves each provider once, in declared order,
 * and passes the results by position through the static helper, which rejects a null result. The
 * FlexibleSubscriptionsDao it needs is the type the flexible DAO factory produces. The repository
 * it returns is itself an input of the direction subscriptions factory.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory implements Factory<CommonSubscriptionsRepository> {
  /**
   * The module whose method does the actual construction; it is fixed when the factory is created
   * and shared by every get() call.
   */
  private final SubscriptionsModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * This field is the Provider wrapper, not the DeviceDataProvider itself; the static method's
   * parameter with the same name is the resolved DeviceDataProvider.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  private final Provider<NotificationsService> notificationsServiceProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  private final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * Asked last in get(), after every other dependency has been resolved.
   */
  private final Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory resolves no
   * dependency. Nothing is checked here, so a null provider fails only at the first get().
   */
  public SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory(
      SubscriptionsModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.notificationsServiceProvider = notificationsServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.subscriptionsPreferencesProvider = subscriptionsPreferencesProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.flexibleSubscriptionsDaoProvider = flexibleSubscriptionsDaoProvider;
  }

  @Override
  public CommonSubscriptionsRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in exactly this
    // order. If, say, profileStorageProvider.get() throws, the six providers after it are never
    // called and the module method does not run. Nothing is cached, so two get() calls ask all
    // eleven providers twice.
    return provideCommonSubscriptionsRepository(module, appPreferencesProvider.get(), deviceDataProvider.get(), firebaseInstanceIdProvider.get(), notificationsServiceProvider.get(), profileStorageProvider.get(), searchDataRepositoryProvider.get(), subscriptionsDBHandlerProvider.get(), subscriptionsPreferencesProvider.get(), subscriptionsServiceProvider.get(), subscriptionsStatisticsProvider.get(), flexibleSubscriptionsDaoProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the module and the same eleven providers in the
   * same order; it returns a new factory on each call.
   */
  public static SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory create(
      SubscriptionsModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider) {
    return new SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory(module, appPreferencesProvider, deviceDataProvider, firebaseInstanceIdProvider, notificationsServiceProvider, profileStorageProvider, searchDataRepositoryProvider, subscriptionsDBHandlerProvider, subscriptionsPreferencesProvider, subscriptionsServiceProvider, subscriptionsStatisticsProvider, flexibleSubscriptionsDaoProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the repository without wrapping
   * them in providers. get() also goes through this method, so both paths apply the same null
   * check.
   */
  public static CommonSubscriptionsRepository provideCommonSubscriptionsRepository(
      SubscriptionsModule instance,
      AppPreferences appPreferences,
      DeviceDataProvider deviceDataProvider,
      FirebaseInstanceIdInterface firebaseInstanceId,
      NotificationsService notificationsService,
      ProfileStorage profileStorage,
      SearchDataRepository searchDataRepository,
      SubscriptionsDBHandler subscriptionsDBHandler,
      SubscriptionsPreferences subscriptionsPreferences,
      SubscriptionsService subscriptionsService,
      SubscriptionsStatistics subscriptionsStatistics,
      FlexibleSubscriptionsDao flexibleSubscriptionsDao) {
    // Throws a NullPointerException with this message if the module returns null, so a caller of
    // get() never receives a null repository.
    return Preconditions.checkNotNull(instance.provideCommonSubscriptionsRepository(appPreferences, deviceDataProvider, firebaseInstanceId, notificationsService, profileStorage, searchDataRepository, subscriptionsDBHandler, subscriptionsPreferences, subscriptionsService, subscriptionsStatistics, flexibleSubscriptionsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
