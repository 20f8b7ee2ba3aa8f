/*
 * Builds the DocumentDetailsPresenter from AppComponent objects and the main activity provider in
 * ViewModule. The Builder needs both an AppComponent and a ViewModule before build, and the
 * private get methods then compose the interactor and router the presenter takes, along with the
 * RxSchedulers from AppComponent. Each getDocumentDetailsPresenter call constructs a new presenter
 * and a new set of objects beneath it; nothing is kept between calls except the two values given
 * to the builder.
 */
package ru.cyvatix.screen.documents.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter;
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter;

public final class DaggerDocumentDetailsComponent implements DocumentDetailsComponent {
    private final ViewModule viewModule;

    private final AppComponent appComponent;

    private DaggerDocumentDetailsComponent(ViewModule viewModuleParam,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.viewModule = viewModuleParam;
    }

    /**
     * Returns an empty builder; both appComponent and viewModule must be set before build.
     */
    public static DocumentDetailsComponent.Builder builder() {
        return new DaggerDocumentDetailsComponent.Builder();
    }

    private NamesRepository getNamesRepository() {
        return new NamesRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    }

    private MrzRecognizer getMrzRecognizer() {
        // Calls appComponent.application() again instead of sharing the value from
        // getNamesRepository, so each constructor argument is checked for null where it is used.
        return new MrzRecognizer(Preconditions.checkNotNull(appComponent.regulaService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    }

    private DocumentDetailsInteractor getDocumentDetailsInteractor() {
        // Combines NamesRepository and MrzRecognizer from the getters above with six AppComponent
        // objects; a null from any of those AppComponent methods stops construction with
        // NullPointerException.
        return new DocumentDetailsInteractor(getNamesRepository(), getMrzRecognizer(), Preconditions.checkNotNull(appComponent.countryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    private DocumentDetailsRouter getDocumentDetailsRouter() {
        // Uses the ViewModule kept from the builder to get the main activity provider, paired with
        // the app router from AppComponent.
        return new DocumentDetailsRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public DocumentDetailsPresenter getDocumentDetailsPresenter() {
        // Each call yields a separate presenter with its own interactor and router.
        return new DocumentDetailsPresenter(getDocumentDetailsInteractor(), getDocumentDetailsRouter(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }

    private static final class Builder implements DocumentDetailsComponent.Builder {
        private AppComponent appComponent;

        private ViewModule viewModule;

        @Override
        public DaggerDocumentDetailsComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public DaggerDocumentDetailsComponent.Builder viewModule(ViewModule viewModule) {
            // Null is rejected with NullPointerException as soon as it is passed in.
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        @Override
        public DocumentDetailsComponent build() {
            // A setter never called leaves its field null, and these checks then throw
            // IllegalStateException naming the missing type.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
            return new DaggerDocumentDetailsComponent(viewModule, appComponent);
        }
    }
}
