/*
 * Builds the DocumentCreationPresenter from objects exposed by AppComponent and the main activity
 * provider from FragmentModule. The Builder must receive both an AppComponent and a FragmentModule
 * before build, and the component then keeps them and assembles the presenter's dependencies in
 * the private get methods. Nothing is cached: each getPresenter call creates a new presenter with
 * new interactors, repositories, recognizer and router, while the AppComponent objects they wrap
 * are whatever that component returns.
 */
package ru.cyvatix.screen.documents.dependencies;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.documents.presenter.DocumentCreationPresenter;
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;
import ru.cyvatix.screen.documents.view.DocumentCreationFragment;

public final class DaggerDocumentCreationComponent implements DocumentCreationComponent {
    private final AppComponent appComponent;

    private final FragmentModule fragmentModule;

    private DaggerDocumentCreationComponent(FragmentModule fragmentModuleParam,
            AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.fragmentModule = fragmentModuleParam;
    }

    /**
     * The returned builder has no values set, so appComponent and fragmentModule must both be
     * called before build.
     */
    public static DocumentCreationComponent.Builder builder() {
        return new DaggerDocumentCreationComponent.Builder();
    }

    private NamesRepository getNamesRepository() {
        // Each AppComponent result is checked here and a null throws NullPointerException with
        // this message instead of reaching a constructor.
        return new NamesRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    }

    private MrzRecognizer getMrzRecognizer() {
        return new MrzRecognizer(Preconditions.checkNotNull(appComponent.regulaService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
    }

    private DocumentDetailsInteractor getDocumentDetailsInteractor() {
        // Takes its own NamesRepository and MrzRecognizer from the getters above, so each
        // interactor gets fresh instances of both; the other six arguments come straight from
        // AppComponent in constructor order.
        return new DocumentDetailsInteractor(getNamesRepository(), getMrzRecognizer(), Preconditions.checkNotNull(appComponent.countryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    private DocumentDetailsRouter getDocumentDetailsRouter() {
        // The main activity provider comes from the FragmentModule held since build, the same
        // module passed to the builder.
        return new DocumentDetailsRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    private DocumentsStatisticsInteractor getDocumentsStatisticsInteractor() {
        return new DocumentsStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public DocumentCreationPresenter getPresenter() {
        // Assembles the whole chain on every call: the interactor, router and statistics
        // interactor are created anew, and the event bus and WorkManager come from AppComponent.
        return new DocumentCreationPresenter(getDocumentDetailsInteractor(), getDocumentDetailsRouter(), getDocumentsStatisticsInteractor(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.workManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Assigns no fields on the fragment; the only object this component hands out is the presenter
     * from getPresenter.
     */
    @Override
    public void inject(DocumentCreationFragment documentCreationFragment) {
    }

    private static final class Builder implements DocumentCreationComponent.Builder {
        private AppComponent appComponent;

        private FragmentModule fragmentModule;

        @Override
        public DaggerDocumentCreationComponent.Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, at the setter, rather than later
            // at build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public DaggerDocumentCreationComponent.Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        @Override
        public DocumentCreationComponent build() {
            // Throws IllegalStateException naming the missing type if either setter was never
            // called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            return new DaggerDocumentCreationComponent(fragmentModule, appComponent);
        }
    }
}
