/*
 * Builds a DirectionSubscriptionsRepository by resolving twelve providers and handing the results
 * to SubscriptionsModule.provideDirectionSubscriptionsRepository. One of its inputs is a
 * CommonSubscriptionsRepository, the type the common subscriptions factory produces. Getting a
 * direction repository therefore also asks for a common one each time get() runs. Like the other
 * factories, it caches nothing and turns a null result from the module into a
 * NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory implements Factory<DirectionSubscriptionsRepository> {
  private final SubscriptionsModule module;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  private final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * Asked on every get(). If this provider builds a new common repository each time, every
   * direction repository request builds one too.
   */
  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  /**
   * Named databaseProvider, but it supplies the SubscriptionsDBHandler; in the static method the
   * resolved value arrives as the parameter database.
   */
  private final Provider<SubscriptionsDBHandler> databaseProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<Application> appProvider;

  /**
   * Supplies a BusProvider, which the module receives under the name eventBus.
   */
  private final Provider<BusProvider> eventBusProvider;

  /**
   * Only stores the module and providers; none of them is called until get(), so creating the
   * factory resolves no dependency.
   */
  public SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory(
      SubscriptionsModule module,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<SubscriptionsDBHandler> databaseProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<Application> appProvider,
      Provider<BusProvider> eventBusProvider) {
    this.module = module;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.appProvider = appProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DirectionSubscriptionsRepository get() {
    // Left-to-right evaluation fixes the order: search data first, event bus last. An exception
    // from the seventh provider, commonSubscriptionsRepositoryProvider, stops the call before the
    // database, feature flag, profile, application and bus providers are asked.
    return provideDirectionSubscriptionsRepository(module, searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get(), subscriptionsServiceProvider.get(), deviceDataProvider.get(), subscriptionTasksRepositoryProvider.get(), subscriptionsStatisticsProvider.get(), commonSubscriptionsRepositoryProvider.get(), databaseProvider.get(), featureFlagsRepositoryProvider.get(), profileStorageProvider.get(), appProvider.get(), eventBusProvider.get());
  }

  /**
   * Takes the module and the twelve providers in constructor order, and returns a new factory on
   * each call.
   */
  public static SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory create(
      SubscriptionsModule module,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<SubscriptionsDBHandler> databaseProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<Application> appProvider,
      Provider<BusProvider> eventBusProvider) {
    return new SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory(module, searchDataRepositoryProvider, searchParamsRepositoryProvider, subscriptionsServiceProvider, deviceDataProvider, subscriptionTasksRepositoryProvider, subscriptionsStatisticsProvider, commonSubscriptionsRepositoryProvider, databaseProvider, featureFlagsRepositoryProvider, profileStorageProvider, appProvider, eventBusProvider);
  }

  /**
   * Entry point for callers that hold resolved values. The arguments are forwarded by position in
   * the same order the module method declares them, and get() uses this same path.
   */
  public static DirectionSubscriptionsRepository provideDirectionSubscriptionsRepository(
      SubscriptionsModule instance,
      SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository,
      SubscriptionsService subscriptionsService,
      DeviceDataProvider deviceDataProvider,
      SubscriptionTasksRepository subscriptionTasksRepository,
      SubscriptionsStatistics subscriptionsStatistics,
      CommonSubscriptionsRepository commonSubscriptionsRepository,
      SubscriptionsDBHandler database,
      FeatureFlagsRepository featureFlagsRepository,
      ProfileStorage profileStorage,
      Application app,
      BusProvider eventBus) {
    // If the module returns null, this throws a NullPointerException with the given message rather
    // than handing null to the caller.
    return Preconditions.checkNotNull(instance.provideDirectionSubscriptionsRepository(searchDataRepository, searchParamsRepository, subscriptionsService, deviceDataProvider, subscriptionTasksRepository, subscriptionsStatistics, commonSubscriptionsRepository, database, featureFlagsRepository, profileStorage, app, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
