/*
 * Creates BookingsRepository objects that pair a BookingDao with a BookingsService, each taken
 * from its own provider. create() and the constructor only store the providers. get() resolves
 * both and delegates to newInstance, which invokes the repository constructor.
 */
package ru.cyvatix.repositories.bookings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.bookings.BookingsService;
import ru.cyvatix.db.bookings.BookingDao;

public final class BookingsRepository_Factory implements Factory<BookingsRepository> {
  private final Provider<BookingDao> bookingDaoProvider;

  private final Provider<BookingsService> apiServiceProvider;

  public BookingsRepository_Factory(Provider<BookingDao> bookingDaoProvider,
      Provider<BookingsService> apiServiceProvider) {
    this.bookingDaoProvider = bookingDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BookingsRepository get() {
    // The DAO provider is queried before the service provider, matching the constructor's
    // parameter order.
    return newInstance(bookingDaoProvider.get(), apiServiceProvider.get());
  }

  public static BookingsRepository_Factory create(Provider<BookingDao> bookingDaoProvider,
      Provider<BookingsService> apiServiceProvider) {
    return new BookingsRepository_Factory(bookingDaoProvider, apiServiceProvider);
  }

  public static BookingsRepository newInstance(BookingDao bookingDao,
      BookingsService apiService) {
    return new BookingsRepository(bookingDao, apiService);
  }
}
