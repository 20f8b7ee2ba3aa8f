/*
 * Builds the DocumentsPresenter, returned by getPassengersPresenter, from AppComponent objects and
 * the main activity provider in ViewModule. The Builder must get both before build; afterwards the
 * component holds them, and each getPassengersPresenter call constructs a new DocumentsInteractor,
 * DocumentsStatisticsInteractor and DocumentsRouter and passes them to a new presenter in that
 * order.
 */
package ru.cyvatix.screen.documents.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.documents.interactor.DocumentsInteractor;
import ru.cyvatix.screen.documents.presenter.DocumentsPresenter;
import ru.cyvatix.screen.documents.router.DocumentsRouter;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;

public final class DaggerDocumentsComponent implements DocumentsComponent {
    private final AppComponent appComponent;

    private final ViewModule viewModule;

    private DaggerDocumentsComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.viewModule = viewModuleParam;
    }

    /**
     * Returns a builder with nothing set; build fails unless appComponent and viewModule were
     * supplied.
     */
    public static DocumentsComponent.Builder builder() {
        return new DaggerDocumentsComponent.Builder();
    }

    private DocumentsInteractor getDocumentsInteractor() {
        // Each of the five AppComponent objects is checked for null before the interactor is
        // built, so a missing one surfaces here as NullPointerException.
        return new DocumentsInteractor(Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.countryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    private DocumentsStatisticsInteractor getDocumentsStatisticsInteractor() {
        return new DocumentsStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
    }

    private DocumentsRouter getDocumentsRouter() {
        // Unlike DocumentDetailsRouter, this router takes only the activity provider and no app
        // router.
        return new DocumentsRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule));
    }

    @Override
    public DocumentsPresenter getPassengersPresenter() {
        // Nothing is shared between calls; two calls give two presenters with separate interactors
        // and routers.
        return new DocumentsPresenter(getDocumentsInteractor(), getDocumentsStatisticsInteractor(), getDocumentsRouter());
    }

    private static final class Builder implements DocumentsComponent.Builder {
        private AppComponent appComponent;

        private ViewModule viewModule;

        @Override
        public DaggerDocumentsComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public DaggerDocumentsComponent.Builder viewModule(ViewModule viewModule) {
            // Null arguments throw NullPointerException immediately.
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        @Override
        public DocumentsComponent build() {
            // Throws IllegalStateException naming the type when its setter was not called before
            // build.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
            return new DaggerDocumentsComponent(viewModule, appComponent);
        }
    }
}
