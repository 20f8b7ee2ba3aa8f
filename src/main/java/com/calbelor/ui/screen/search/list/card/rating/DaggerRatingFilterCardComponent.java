/*
 * Builds the presenter for the rating filter card from a RatingFilterCardDependencies source and a
 * new RatingFilterCardModule. The static factory() returns a Factory whose create method
 * null-checks the dependencies and constructs the component. cardPresenter then assembles the
 * chain on demand: it reads a Filters value from the filters repository, passes it with both
 * repositories to the module's interactor provider, and passes that interactor, the analytics
 * interactor and the schedulers to the module's presenter provider. Nothing is cached, so every
 * call rebuilds the whole chain and queries the dependencies again.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.rating.RatingFilterContract;
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter;

import dagger.internal.Preconditions;

public final class DaggerRatingFilterCardComponent implements RatingFilterCardComponent {
    private final RatingFilterCardModule ratingFilterCardModule;

    private final RatingFilterCardDependencies ratingFilterCardDependencies;

    private DaggerRatingFilterCardComponent(RatingFilterCardModule ratingFilterCardModuleParam, RatingFilterCardDependencies ratingFilterCardDependenciesParam) {
        this.ratingFilterCardDependencies = ratingFilterCardDependenciesParam;
        this.ratingFilterCardModule = ratingFilterCardModuleParam;
    }

    public static RatingFilterCardComponent.Factory factory() {
        return new Factory();
    }

    @Override
    public RatingFilterPresenter<? super RatingFilterContract.View> cardPresenter(
    ) {
        // Each dependency value is null-checked before use, so a dependencies source that returns
        // null fails here with a NullPointerException carrying the non-nullable message, rather
        // than later inside the presenter.
        return RatingFilterCardModule_ProvideRatingFilterPresenterFactory.provideRatingFilterPresenter(ratingFilterCardModule, getInteractor(), Preconditions.checkNotNull(ratingFilterCardDependencies.filtersAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(ratingFilterCardDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }

    private RatingFilterCardContract.Interactor getInteractor(
    ) {
        // filtersRepository() is queried here and again inside getFilters, so building one
        // interactor makes two separate calls to the dependencies for it.
        return RatingFilterCardModule_ProvideRatingFilterInteractorFactory.provideRatingFilterInteractor(ratingFilterCardModule, Preconditions.checkNotNull(ratingFilterCardDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(ratingFilterCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"), getFilters());
    }

    private Filters getFilters(
    ) {
        return RatingFilterCardModule_ProvideFiltersFactory.provideFilters(ratingFilterCardModule, Preconditions.checkNotNull(ratingFilterCardDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private static final class Factory implements RatingFilterCardComponent.Factory {
        @Override
        public RatingFilterCardComponent create(RatingFilterCardDependencies ratingFilterCardDependencies) {
            Preconditions.checkNotNull(ratingFilterCardDependencies);
            return new DaggerRatingFilterCardComponent(new RatingFilterCardModule(), ratingFilterCardDependencies);
        }
    }
}
