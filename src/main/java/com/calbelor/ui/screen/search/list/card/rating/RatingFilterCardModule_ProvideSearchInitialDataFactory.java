/*
 * Adapts RatingFilterCardModule.provideSearchInitialData to Dagger's Factory contract, deriving
 * SearchInitialData from a SearchRepository. get pulls a repository from its provider and
 * delegates to the static provideSearchInitialData, which callers can also use directly with a
 * repository they already hold.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingFilterCardModule_ProvideSearchInitialDataFactory implements Factory<SearchInitialData> {
    private final RatingFilterCardModule module;

    private final Provider<SearchRepository> searchRepositoryProvider;

    public RatingFilterCardModule_ProvideSearchInitialDataFactory(RatingFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider) {
        this.module = module;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    @Override
    public SearchInitialData get() {
        // Each get asks the provider for a repository again, so the result depends on whatever
        // repository instance the provider returns at that moment.
        return provideSearchInitialData(module, searchRepositoryProvider.get());
    }

    public static RatingFilterCardModule_ProvideSearchInitialDataFactory create(RatingFilterCardModule module,
                                                                                Provider<SearchRepository> searchRepositoryProvider) {
        return new RatingFilterCardModule_ProvideSearchInitialDataFactory(module, searchRepositoryProvider);
    }

    public static SearchInitialData provideSearchInitialData(RatingFilterCardModule instance, SearchRepository searchRepository) {
        // The module result is null-checked, so a null from the module fails here with a
        // NullPointerException instead of reaching callers.
        return Preconditions.checkNotNull(instance.provideSearchInitialData(searchRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
