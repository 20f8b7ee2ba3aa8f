/*
 * Creates an AlternativeDirectFlightsRepository from a SearchParamsRepository and a
 * MobileIntelligenceApi.Service. The constructor and create only store the two providers. get
 * resolves both and passes them to newInstance, which invokes the repository constructor, so the
 * dependencies are looked up only when an instance is requested.
 */
package ru.cyvatix.repositories.alternativeflights;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.repositories.searching.SearchParamsRepository;

public final class AlternativeDirectFlightsRepository_Factory implements Factory<AlternativeDirectFlightsRepository> {
  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider;

  public AlternativeDirectFlightsRepository_Factory(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider) {
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.mobileIntelligenceServiceProvider = mobileIntelligenceServiceProvider;
  }

  @Override
  public AlternativeDirectFlightsRepository get() {
    // The search params provider is resolved before the service provider, and a new repository is
    // returned on each call.
    return newInstance(searchParamsRepositoryProvider.get(), mobileIntelligenceServiceProvider.get());
  }

  public static AlternativeDirectFlightsRepository_Factory create(
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider) {
    return new AlternativeDirectFlightsRepository_Factory(searchParamsRepositoryProvider, mobileIntelligenceServiceProvider);
  }

  public static AlternativeDirectFlightsRepository newInstance(
      SearchParamsRepository searchParamsRepository,
      MobileIntelligenceApi.Service mobileIntelligenceService) {
    // newInstance can also be called with ready values, skipping the providers entirely.
    return new AlternativeDirectFlightsRepository(searchParamsRepository, mobileIntelligenceService);
  }
}
