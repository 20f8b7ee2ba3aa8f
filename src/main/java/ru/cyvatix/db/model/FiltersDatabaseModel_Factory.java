/*
 * Supplies FiltersDatabaseModel instances for dependency injection, building each one from the
 * helper that the injected provider returns on every get call.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersDatabaseModel_Factory implements Factory<FiltersDatabaseModel> {
  private final Provider<OrmLiteSqliteOpenHelper> dbHelperProvider;

  public FiltersDatabaseModel_Factory(Provider<OrmLiteSqliteOpenHelper> dbHelperProvider) {
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public FiltersDatabaseModel get() {
    return newInstance(dbHelperProvider.get());
  }

  public static FiltersDatabaseModel_Factory create(
      Provider<OrmLiteSqliteOpenHelper> dbHelperProvider) {
    return new FiltersDatabaseModel_Factory(dbHelperProvider);
  }

  /**
   * The constructor can throw a checked DatabaseException, which passes through rethrow$
   * unwrapped, so this method declares nothing.
   */
  public static FiltersDatabaseModel newInstance(OrmLiteSqliteOpenHelper dbHelper) {
    try {
      return new FiltersDatabaseModel(dbHelper);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable itself is thrown.
    throw (T) thrown;
  }
}
