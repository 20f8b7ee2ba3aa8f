/*
 * Adapts RatingFilterCardModule.provideRatingFilterInteractor to Dagger's Factory contract,
 * exposing the card's Interactor. The factory holds the module plus providers for the search
 * repository, the filters repository and a Filters value. get pulls one value from each provider
 * and hands them to the static provideRatingFilterInteractor, which the rating card component also
 * calls directly. Nothing is cached, so each get returns whatever the module builds from newly
 * provided inputs.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.search.list.card.rating.RatingFilterCardContract.Interactor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingFilterCardModule_ProvideRatingFilterInteractorFactory implements Factory<Interactor> {
    private final RatingFilterCardModule module;

    private final Provider<SearchRepository> searchRepositoryProvider;

    private final Provider<FiltersRepository> filtersRepositoryProvider;

    private final Provider<Filters> filtersProvider;

    public RatingFilterCardModule_ProvideRatingFilterInteractorFactory(RatingFilterCardModule module,
                                                                       Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider,
                                                                       Provider<Filters> filtersProvider) {
        this.module = module;
        this.searchRepositoryProvider = searchRepositoryProvider;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
        this.filtersProvider = filtersProvider;
    }

    @Override
    public Interactor get() {
        // Each get call invokes all three providers again. If the Filters provider itself reads
        // the filters repository, that repository is requested twice per interactor.
        return provideRatingFilterInteractor(module, searchRepositoryProvider.get(), filtersRepositoryProvider.get(), filtersProvider.get());
    }

    public static RatingFilterCardModule_ProvideRatingFilterInteractorFactory create(RatingFilterCardModule module,
                                                                                     Provider<SearchRepository> searchRepositoryProvider, Provider<FiltersRepository> filtersRepositoryProvider,
                                                                                     Provider<Filters> filtersProvider) {
        return new RatingFilterCardModule_ProvideRatingFilterInteractorFactory(module, searchRepositoryProvider, filtersRepositoryProvider, filtersProvider);
    }

    public static Interactor provideRatingFilterInteractor(RatingFilterCardModule instance,
                                                           SearchRepository searchRepository, FiltersRepository filtersRepository, Filters filters) {
        // The module's result is null-checked because the Interactor binding is non-nullable. A
        // null therefore becomes an immediate NullPointerException here, instead of a failure
        // inside the presenter that consumes it.
        return Preconditions.checkNotNull(instance.provideRatingFilterInteractor(searchRepository, filtersRepository, filters), "Cannot return null from a non-@Nullable @Provides method");
    }
}
