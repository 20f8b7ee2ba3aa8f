/*
 * Supplies a BookingDao by resolving an OrmLiteSqliteOpenHelper from its provider and passing it
 * to bookingDao on the held DatabaseModule instance. Each get() resolves the helper again and asks
 * the module for a DAO; no result is kept here.
 */
package ru.cyvatix.di;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.bookings.BookingDao;

public final class DatabaseModule_BookingDaoFactory implements Factory<BookingDao> {
  private final DatabaseModule module;

  private final Provider<OrmLiteSqliteOpenHelper> helperProvider;

  public DatabaseModule_BookingDaoFactory(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public BookingDao get() {
    return bookingDao(module, helperProvider.get());
  }

  public static DatabaseModule_BookingDaoFactory create(DatabaseModule module,
      Provider<OrmLiteSqliteOpenHelper> helperProvider) {
    return new DatabaseModule_BookingDaoFactory(module, helperProvider);
  }

  /**
   * Null from the module is turned into a NullPointerException with this message.
   */
  public static BookingDao bookingDao(DatabaseModule instance, OrmLiteSqliteOpenHelper helper) {
    return Preconditions.checkNotNull(instance.bookingDao(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
