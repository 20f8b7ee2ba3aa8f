/*
 * Produces ProbableBookingsRepository instances backed by a BookingsService obtained from a
 * provider. It takes the same service type as BookingsRepository_Factory but no DAO.
 */
package ru.cyvatix.repositories.bookings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.bookings.BookingsService;

public final class ProbableBookingsRepository_Factory implements Factory<ProbableBookingsRepository> {
  private final Provider<BookingsService> apiServiceProvider;

  public ProbableBookingsRepository_Factory(Provider<BookingsService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ProbableBookingsRepository get() {
    // The service is resolved on every call, so a new repository is built each time get() runs.
    return newInstance(apiServiceProvider.get());
  }

  public static ProbableBookingsRepository_Factory create(
      Provider<BookingsService> apiServiceProvider) {
    return new ProbableBookingsRepository_Factory(apiServiceProvider);
  }

  public static ProbableBookingsRepository newInstance(BookingsService apiService) {
    return new ProbableBookingsRepository(apiService);
  }
}
