/*
 * Supplies an OrmLiteSqliteOpenHelper by resolving the Application and passing it to
 * tmpDatabaseHelper on the held DatabaseModule instance. No helper is kept between calls, so each
 * get() resolves the application again and calls the module method anew.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_TmpDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  private final DatabaseModule module;

  private final Provider<Application> appProvider;

  public DatabaseModule_TmpDatabaseHelperFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelper get() {
    return tmpDatabaseHelper(module, appProvider.get());
  }

  public static DatabaseModule_TmpDatabaseHelperFactory create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_TmpDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper tmpDatabaseHelper(DatabaseModule instance, Application app) {
    // A null helper from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.tmpDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
