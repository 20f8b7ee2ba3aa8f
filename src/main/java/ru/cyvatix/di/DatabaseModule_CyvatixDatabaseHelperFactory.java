/*
 * Supplies an OrmLiteSqliteOpenHelper by resolving the Application and passing it to
 * cyvatixDatabaseHelper on the held DatabaseModule. Each get() resolves the application again and
 * makes a fresh module call, keeping nothing between calls.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the OrmLite helper from cyvatixDatabaseHelper. The temp helper factory has the same
 * type, so the two bindings need qualifiers in the module.
 */
public final class DatabaseModule_CyvatixDatabaseHelperFactory implements Factory<OrmLiteSqliteOpenHelper> {
  private final DatabaseModule module;

  private final Provider<Application> appProvider;

  public DatabaseModule_CyvatixDatabaseHelperFactory(DatabaseModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OrmLiteSqliteOpenHelper get() {
    // The Application provider is resolved on every call, before the module method runs.
    return cyvatixDatabaseHelper(module, appProvider.get());
  }

  public static DatabaseModule_CyvatixDatabaseHelperFactory create(DatabaseModule module,
      Provider<Application> appProvider) {
    return new DatabaseModule_CyvatixDatabaseHelperFactory(module, appProvider);
  }

  public static OrmLiteSqliteOpenHelper cyvatixDatabaseHelper(DatabaseModule instance,
      Application app) {
    // Null from the module becomes a NullPointerException with this message instead of an empty
    // binding.
    return Preconditions.checkNotNull(instance.cyvatixDatabaseHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
