/*
 * Supplies the OrmLiteSqliteOpenHelper by passing the Application from its provider to
 * SubscriptionsDatabaseModule.subscriptionsDatabaseHelper. The flexible DAO factory takes a helper
 * of this type as its input. Nothing here caches the helper, so each get() asks the module again.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  private final SubscriptionsDatabaseModule module;

  private final Provider<Application> appProvider;

  public SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory(
      SubscriptionsDatabaseModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelper get() {
    return subscriptionsDatabaseHelper(module, appProvider.get());
  }

  public static SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory create(
      SubscriptionsDatabaseModule module, Provider<Application> appProvider) {
    return new SubscriptionsDatabaseModule_SubscriptionsDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper subscriptionsDatabaseHelper(
      SubscriptionsDatabaseModule instance, Application app) {
    // If the module returns a null helper, this throws a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.subscriptionsDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
