/*
 * Supplies a SubscriptionsDBHandler by passing five dependencies to subscriptionDatabase on the
 * held DatabaseModule instance: a CyvatixDbManager, AppPreferences, a CurrencyRatesRepository, a
 * FeatureFlagsRepository and a SearchDataRepository. The module is stored directly, while the five
 * dependencies come through providers and are resolved at each get() rather than at construction.
 * No handler is kept, so every get() calls the module method again.
 */
package ru.cyvatix.di;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class DatabaseModule_SubscriptionDatabaseFactory implements Factory<SubscriptionsDBHandler> {
  private final DatabaseModule module;

  private final Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public DatabaseModule_SubscriptionDatabaseFactory(DatabaseModule module,
      Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    // Stores the module and providers without resolving any of them, so constructing the factory
    // triggers no database or repository work.
    this.module = module;
    this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  @Override
  public SubscriptionsDBHandler get() {
    // All five providers are resolved in parameter order before the module method runs; if any of
    // their get() calls throws, subscriptionDatabase is never reached.
    return subscriptionDatabase(module, cyvatixDbManagerProvider.get(), appPreferencesProvider.get(), currencyRatesRepositoryProvider.get(), featureFlagsRepositoryProvider.get(), searchDataRepositoryProvider.get());
  }

  public static DatabaseModule_SubscriptionDatabaseFactory create(DatabaseModule module,
      Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new DatabaseModule_SubscriptionDatabaseFactory(module, cyvatixDbManagerProvider, appPreferencesProvider, currencyRatesRepositoryProvider, featureFlagsRepositoryProvider, searchDataRepositoryProvider);
  }

  /**
   * This static form lets a caller that already holds the module and all five dependencies build
   * the handler without providers.
   */
  public static SubscriptionsDBHandler subscriptionDatabase(DatabaseModule instance,
      CyvatixDbManager cyvatixDbManager, AppPreferences appPreferences,
      CurrencyRatesRepository currencyRatesRepository,
      FeatureFlagsRepository featureFlagsRepository,
      SearchDataRepository searchDataRepository) {
    // A null handler from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.subscriptionDatabase(cyvatixDbManager, appPreferences, currencyRatesRepository, featureFlagsRepository, searchDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
