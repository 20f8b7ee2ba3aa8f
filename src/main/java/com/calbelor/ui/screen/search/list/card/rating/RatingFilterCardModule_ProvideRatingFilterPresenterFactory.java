/*
 * Adapts RatingFilterCardModule.provideRatingFilterPresenter to Dagger's Factory contract,
 * producing the presenter for the rating filter card. The presenter is built from the card
 * Interactor, the filters analytics interactor and the Rx schedulers. Each is read from its
 * provider on every get and passed to the static provideRatingFilterPresenter, which the rating
 * card component also calls directly. The result type uses a lower-bounded wildcard, so the
 * presenter's view type parameter is RatingFilterContract.View or one of its supertypes.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.ui.screen.filters.rating.RatingFilterContract;
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter;
import com.calbelor.ui.screen.search.list.card.rating.RatingFilterCardContract.Interactor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingFilterCardModule_ProvideRatingFilterPresenterFactory implements Factory<RatingFilterPresenter<? super RatingFilterContract.View>> {
    private final RatingFilterCardModule module;

    /**
     * The interactor type is RatingFilterCardContract.Interactor from this package, while the
     * presenter and view types come from the filters rating screen package.
     */
    private final Provider<Interactor> interactorProvider;

    private final Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider;

    private final Provider<RxSchedulers> rxSchedulersProvider;

    public RatingFilterCardModule_ProvideRatingFilterPresenterFactory(RatingFilterCardModule module, Provider<Interactor> interactorProvider,
                                                                      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
                                                                      Provider<RxSchedulers> rxSchedulersProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.analyticsInteractorProvider = analyticsInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public RatingFilterPresenter<? super RatingFilterContract.View> get() {
        return provideRatingFilterPresenter(module, interactorProvider.get(), analyticsInteractorProvider.get(), rxSchedulersProvider.get());
    }

    public static RatingFilterCardModule_ProvideRatingFilterPresenterFactory create(RatingFilterCardModule module,
                                                                                    Provider<Interactor> interactorProvider, Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
                                                                                    Provider<RxSchedulers> rxSchedulersProvider) {
        return new RatingFilterCardModule_ProvideRatingFilterPresenterFactory(module, interactorProvider, analyticsInteractorProvider, rxSchedulersProvider);
    }

    public static RatingFilterPresenter<? super RatingFilterContract.View> provideRatingFilterPresenter(
            RatingFilterCardModule instance, Interactor interactor, FiltersAnalyticsInteractor analyticsInteractor,
            RxSchedulers rxSchedulers) {
        // A null from the module is rejected with a NullPointerException, because the presenter
        // binding is non-nullable.
        return Preconditions.checkNotNull(instance.provideRatingFilterPresenter(interactor, analyticsInteractor, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }
}
