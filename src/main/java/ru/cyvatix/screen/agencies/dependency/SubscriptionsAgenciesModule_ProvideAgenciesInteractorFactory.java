/*
 * Supplies an AgenciesInteractor from SubscriptionsAgenciesModule in the same shape as the
 * result-screen variant, but it takes a SubscriptionsDBHandler where that variant takes the
 * search-parameter and search-data repositories. Construction stores the module and six providers.
 * Each get() call draws one value from every provider in field order and passes them to the static
 * provideAgenciesInteractor, which asks the module for the interactor and rejects null. The
 * parameter order here starts with the composer, unlike the other module's factory, so argument
 * lists cannot be copied from one factory to the other.
 */
package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory implements Factory<AgenciesInteractor> {
  private final SubscriptionsAgenciesModule module;

  private final Provider<AgenciesViewModelComposer> agenciesComposerProvider;

  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<BuyRepository> buyRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  /**
   * Source of the subscriptions handler that this module passes to the interactor in place of
   * search repositories.
   */
  private final Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider;

  public SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory(
      SubscriptionsAgenciesModule module,
      Provider<AgenciesViewModelComposer> agenciesComposerProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<BuyRepository> buyRepositoryProvider, Provider<SearchManager> searchManagerProvider,
      Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider) {
    // Fields are assigned in the same order as the parameters, and get() reads them in that order
    // too.
    this.module = module;
    this.agenciesComposerProvider = agenciesComposerProvider;
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.buyRepositoryProvider = buyRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.subscriptionsHandlerProvider = subscriptionsHandlerProvider;
  }

  @Override
  public AgenciesInteractor get() {
    // Each call queries all six providers left to right and builds through the module again; no
    // result is kept on this object.
    return provideAgenciesInteractor(module, agenciesComposerProvider.get(), assistedBookingTypeProvider.get(), baggageInfoRepositoryProvider.get(), buyRepositoryProvider.get(), searchManagerProvider.get(), subscriptionsHandlerProvider.get());
  }

  /**
   * Static entry point with the same arguments, in the same order, as the constructor.
   */
  public static SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory create(
      SubscriptionsAgenciesModule module,
      Provider<AgenciesViewModelComposer> agenciesComposerProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<BuyRepository> buyRepositoryProvider, Provider<SearchManager> searchManagerProvider,
      Provider<SubscriptionsDBHandler> subscriptionsHandlerProvider) {
    return new SubscriptionsAgenciesModule_ProvideAgenciesInteractorFactory(module, agenciesComposerProvider, assistedBookingTypeProvider, baggageInfoRepositoryProvider, buyRepositoryProvider, searchManagerProvider, subscriptionsHandlerProvider);
  }

  public static AgenciesInteractor provideAgenciesInteractor(SubscriptionsAgenciesModule instance,
      AgenciesViewModelComposer agenciesComposer,
      AssistedBookingTypeProvider assistedBookingTypeProvider,
      BaggageInfoRepository baggageInfoRepository, BuyRepository buyRepository,
      SearchManager searchManager, SubscriptionsDBHandler subscriptionsHandler) {
    // A null from the module becomes a NullPointerException with this message, so a null
    // dependency is never passed further on.
    return Preconditions.checkNotNull(instance.provideAgenciesInteractor(agenciesComposer, assistedBookingTypeProvider, baggageInfoRepository, buyRepository, searchManager, subscriptionsHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
