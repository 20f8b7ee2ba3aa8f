/*
 * Builds an AppAccessDelegate for Dagger from five injected providers. The constructor and create
 * only store the providers, and nothing is resolved until get. get asks each provider for its
 * value and passes the five results to newInstance, which calls the AppAccessDelegate constructor
 * with them. The factory keeps no instance of its own, so every get call produces a new delegate.
 */
package ru.cyvatix.screen.restriction;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.AppAccessRepository;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.search.SearchManager;

public final class AppAccessDelegate_Factory implements Factory<AppAccessDelegate> {
  /**
   * Stored unresolved. A null provider is not rejected here and only fails with a
   * NullPointerException when get first calls it.
   */
  private final Provider<AppAccessRepository> appAccessRepositoryProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public AppAccessDelegate_Factory(
      Provider<AppAccessRepository> appAccessRepositoryProvider,
      Provider<AppRouter> appRouterProvider, Provider<SearchManager> searchManagerProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {

    this.appAccessRepositoryProvider = appAccessRepositoryProvider;

    this.appRouterProvider = appRouterProvider;

    this.searchManagerProvider = searchManagerProvider;

    this.hotelsSearchInteractorProvider = hotelsSearchInteractorProvider;

    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;

  }


  @Override
  public AppAccessDelegate get() {

    // Java evaluates these arguments left to right. If featureFlagsRepositoryProvider throws, the
    // four earlier providers have already been asked and no delegate is built.
    return
        newInstance(
            appAccessRepositoryProvider.get(),
            appRouterProvider.get(),
            searchManagerProvider.get(),
            hotelsSearchInteractorProvider.get(),
            featureFlagsRepositoryProvider.get()

        )
    ;
  }


  /**
   * Static alternative to the constructor, with the same parameters in the same order.
   */
  public static AppAccessDelegate_Factory create(
      Provider<AppAccessRepository> appAccessRepositoryProvider,
      Provider<AppRouter> appRouterProvider, Provider<SearchManager> searchManagerProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {

    return new AppAccessDelegate_Factory(
        appAccessRepositoryProvider,
        appRouterProvider,
        searchManagerProvider,
        hotelsSearchInteractorProvider,
        featureFlagsRepositoryProvider

    )

        ;
  }


  /**
   * Takes resolved objects instead of providers, so code already holding the five dependencies can
   * build a delegate without wrapping them.
   */
  public static AppAccessDelegate newInstance(
      AppAccessRepository appAccessRepository,
      AppRouter appRouter, SearchManager searchManager,
      HotelsSearchInteractor hotelsSearchInteractor,
      FeatureFlagsRepository featureFlagsRepository) {

    return new AppAccessDelegate(
        appAccessRepository,
        appRouter,
        searchManager,
        hotelsSearchInteractor,
        featureFlagsRepository

    )

        ;
  }
}
