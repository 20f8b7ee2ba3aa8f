/*
 * Supplies an AgenciesInteractor to Dagger by delegating to the provideAgenciesInteractor method
 * of ResultAgenciesModule. The constructor, or the static create, stores the module and seven
 * providers. Each get() call pulls one value from every provider in the declared order and passes
 * them, with the module, to the static provideAgenciesInteractor. That static method asks the
 * module for the interactor and rejects a null result. Nothing is cached on this object, so any
 * reuse of instances depends on the providers passed in.
 */
package ru.cyvatix.screen.agencies.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.agencies.interactor.AgenciesInteractor;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.search.SearchManager;

public final class ResultAgenciesModule_ProvideAgenciesInteractorFactory implements Factory<AgenciesInteractor> {
  /**
   * The module whose provideAgenciesInteractor builds the result; it is the receiver of that call,
   * not a dependency looked up on each call.
   */
  private final ResultAgenciesModule module;

  private final Provider<BuyRepository> buyRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<AgenciesViewModelComposer> agenciesComposerProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider;

  /**
   * Wiring is positional: each argument must match its field type in this order, and get() relies
   * on the same order when it calls the static provider method.
   */
  public ResultAgenciesModule_ProvideAgenciesInteractorFactory(ResultAgenciesModule module,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<AgenciesViewModelComposer> agenciesComposerProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider) {
    this.module = module;
    this.buyRepositoryProvider = buyRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.agenciesComposerProvider = agenciesComposerProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.assistedBookingTypeProvider = assistedBookingTypeProvider;
  }

  @Override
  public AgenciesInteractor get() {
    // Java evaluates the arguments left to right, so the providers are queried from
    // buyRepositoryProvider through assistedBookingTypeProvider on every call, and the module is
    // asked for an interactor each time.
    return provideAgenciesInteractor(module, buyRepositoryProvider.get(), searchParamsRepositoryProvider.get(), searchDataRepositoryProvider.get(), searchManagerProvider.get(), agenciesComposerProvider.get(), baggageInfoRepositoryProvider.get(), assistedBookingTypeProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same arguments in the same order.
   */
  public static ResultAgenciesModule_ProvideAgenciesInteractorFactory create(
      ResultAgenciesModule module, Provider<BuyRepository> buyRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<AgenciesViewModelComposer> agenciesComposerProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<AssistedBookingTypeProvider> assistedBookingTypeProvider) {
    return new ResultAgenciesModule_ProvideAgenciesInteractorFactory(module, buyRepositoryProvider, searchParamsRepositoryProvider, searchDataRepositoryProvider, searchManagerProvider, agenciesComposerProvider, baggageInfoRepositoryProvider, assistedBookingTypeProvider);
  }

  /**
   * Can be used without a factory instance when the caller already holds the module and all seven
   * dependencies.
   */
  public static AgenciesInteractor provideAgenciesInteractor(ResultAgenciesModule instance,
      BuyRepository buyRepository, SearchParamsRepository searchParamsRepository,
      SearchDataRepository searchDataRepository, SearchManager searchManager,
      AgenciesViewModelComposer agenciesComposer, BaggageInfoRepository baggageInfoRepository,
      AssistedBookingTypeProvider assistedBookingTypeProvider) {
    // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message when the
    // module returns null, so a caller never receives a null interactor.
    return Preconditions.checkNotNull(instance.provideAgenciesInteractor(buyRepository, searchParamsRepository, searchDataRepository, searchManager, agenciesComposer, baggageInfoRepository, assistedBookingTypeProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
