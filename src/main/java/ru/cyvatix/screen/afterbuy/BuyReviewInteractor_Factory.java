/*
 * Supplies BuyReviewInteractor instances as a Dagger Factory that holds ten Providers and reads
 * each one once per get() call to feed the interactor constructor. The application, preferences,
 * bookings, review, calendar, device data, subscriptions handler, places and the two search
 * repositories travel through three parallel signatures: the constructor, create() and
 * newInstance(). Their parameter order must stay identical in all three and match the
 * BuyReviewInteractor constructor, because every value is passed by position. Nothing is cached
 * here; reuse of any dependency depends entirely on the Providers supplied.
 */
package ru.cyvatix.screen.afterbuy;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.bookings.BookingsRepository;
import ru.cyvatix.repositories.review.BuyReviewRepository;
import ru.cyvatix.repositories.review.CalendarRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class BuyReviewInteractor_Factory implements Factory<BuyReviewInteractor> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<BuyReviewRepository> buyReviewRepositoryProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  /**
   * Named for favorites but typed as a SubscriptionsDBHandler; it becomes the seventh constructor
   * argument, the one newInstance calls favoritesDB.
   */
  private final Provider<SubscriptionsDBHandler> favoritesDBProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so a missing binding surfaces at the first
   * get(), not when the factory is created.
   */
  public BuyReviewInteractor_Factory(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<BuyReviewRepository> buyReviewRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionsDBHandler> favoritesDBProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.buyReviewRepositoryProvider = buyReviewRepositoryProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.favoritesDBProvider = favoritesDBProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public BuyReviewInteractor get() {
    // Reads all ten providers left to right, so if any provider throws, the providers after it are
    // not read and no interactor is created. Every call builds a fresh interactor.
    return newInstance(applicationProvider.get(), appPreferencesProvider.get(), bookingsRepositoryProvider.get(), buyReviewRepositoryProvider.get(), calendarRepositoryProvider.get(), deviceDataProvider.get(), favoritesDBProvider.get(), placesRepositoryProvider.get(), searchDataRepositoryProvider.get(), searchParamsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same ten providers in the same order, and a
   * reordering here would swap same-typed arguments silently only if two types matched, which none
   * of the ten do.
   */
  public static BuyReviewInteractor_Factory create(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<BuyReviewRepository> buyReviewRepositoryProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionsDBHandler> favoritesDBProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new BuyReviewInteractor_Factory(applicationProvider, appPreferencesProvider, bookingsRepositoryProvider, buyReviewRepositoryProvider, calendarRepositoryProvider, deviceDataProvider, favoritesDBProvider, placesRepositoryProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider);
  }

  /**
   * Bypasses the providers entirely, so a caller with ready instances can build the interactor
   * directly; arguments are forwarded in unchanged order.
   */
  public static BuyReviewInteractor newInstance(Application application,
      AppPreferences appPreferences, BookingsRepository bookingsRepository,
      BuyReviewRepository buyReviewRepository, CalendarRepository calendarRepository,
      DeviceDataProvider deviceDataProvider, SubscriptionsDBHandler favoritesDB,
      PlacesRepository placesRepository, SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository) {
    return new BuyReviewInteractor(application, appPreferences, bookingsRepository, buyReviewRepository, calendarRepository, deviceDataProvider, favoritesDB, placesRepository, searchDataRepository, searchParamsRepository);
  }
}
