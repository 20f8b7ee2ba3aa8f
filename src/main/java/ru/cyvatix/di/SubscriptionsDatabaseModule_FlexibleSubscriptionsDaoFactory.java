/*
 * Supplies a FlexibleSubscriptionsDao by getting an OrmLiteSqliteOpenHelper from its provider and
 * passing it to SubscriptionsDatabaseModule.flexibleSubscriptionsDao. Nothing is cached, so each
 * get() calls the module again. A null result from the module throws a NullPointerException
 * instead of reaching the caller.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao;

public final class SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory implements Factory<FlexibleSubscriptionsDao> {
  private final SubscriptionsDatabaseModule module;

  private final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory(
      SubscriptionsDatabaseModule module, Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public FlexibleSubscriptionsDao get() {
    // The helper is requested on every call, so the DAO is built over whatever helper that
    // provider returns at that moment.
    return flexibleSubscriptionsDao(module, helperProvider.get());
  }

  public static SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory create(
      SubscriptionsDatabaseModule module, Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new SubscriptionsDatabaseModule_FlexibleSubscriptionsDaoFactory(module, helperProvider);
  }

  public static FlexibleSubscriptionsDao flexibleSubscriptionsDao(
      SubscriptionsDatabaseModule instance, OrmLiteSqliteOpenHelper helper) {
    return Preconditions.checkNotNull(instance.flexibleSubscriptionsDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
