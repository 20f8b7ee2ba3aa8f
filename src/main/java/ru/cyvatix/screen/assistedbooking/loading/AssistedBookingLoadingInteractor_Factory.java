/*
 * Assembles AssistedBookingLoadingInteractor instances from five providers: the booking
 * repository, the browser statistics interactor, the loading statistics interactor, the booking
 * init params and the buy repository. get() reads every provider once per call, in that order, and
 * hands the values to newInstance, which calls the constructor. Each call therefore yields a new
 * interactor, and this class caches nothing. create wraps the providers without reading them, and
 * newInstance builds an interactor from values already in hand.
 */
package ru.cyvatix.screen.assistedbooking.loading;

import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;

public final class AssistedBookingLoadingInteractor_Factory implements Factory<AssistedBookingLoadingInteractor> {
  private final Provider<AssistedBookingRepository> repositoryProvider;

  private final Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

  private final Provider<AssistedBookingLoadingStatisticsInteractor> loadingStatisticsInteractorProvider;

  private final Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  private final Provider<BuyRepository> buyRepositoryProvider;

  public AssistedBookingLoadingInteractor_Factory(
      Provider<AssistedBookingRepository> repositoryProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<AssistedBookingLoadingStatisticsInteractor> loadingStatisticsInteractorProvider,
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider,
      Provider<BuyRepository> buyRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.browserStatisticsInteractorProvider = browserStatisticsInteractorProvider;
    this.loadingStatisticsInteractorProvider = loadingStatisticsInteractorProvider;
    this.assistedBookingInitParamsProvider = assistedBookingInitParamsProvider;
    this.buyRepositoryProvider = buyRepositoryProvider;
  }

  @Override
  public AssistedBookingLoadingInteractor get() {
    // The loading statistics interactor comes from a provider. If that provider is backed directly
    // by AssistedBookingLoadingStatisticsInteractor_Factory, each new loading interactor gets its
    // own statistics interactor, because that factory builds a fresh one per get().
    return newInstance(repositoryProvider.get(), browserStatisticsInteractorProvider.get(), loadingStatisticsInteractorProvider.get(), assistedBookingInitParamsProvider.get(), buyRepositoryProvider.get());
  }

  public static AssistedBookingLoadingInteractor_Factory create(
      Provider<AssistedBookingRepository> repositoryProvider,
      Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider,
      Provider<AssistedBookingLoadingStatisticsInteractor> loadingStatisticsInteractorProvider,
      Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider,
      Provider<BuyRepository> buyRepositoryProvider) {
    // Takes the same five providers in the same order as the constructor, so calling create is
    // equivalent to calling new directly.
    return new AssistedBookingLoadingInteractor_Factory(repositoryProvider, browserStatisticsInteractorProvider, loadingStatisticsInteractorProvider, assistedBookingInitParamsProvider, buyRepositoryProvider);
  }

  public static AssistedBookingLoadingInteractor newInstance(
      AssistedBookingRepository repository,
      BrowserStatisticsInteractor browserStatisticsInteractor,
      AssistedBookingLoadingStatisticsInteractor loadingStatisticsInteractor,
      AssistedBookingInitParams assistedBookingInitParams, BuyRepository buyRepository) {
    return new AssistedBookingLoadingInteractor(repository, browserStatisticsInteractor, loadingStatisticsInteractor, assistedBookingInitParams, buyRepository);
  }
}
