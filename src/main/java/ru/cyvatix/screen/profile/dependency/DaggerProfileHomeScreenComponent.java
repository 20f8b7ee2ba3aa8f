/*
 * Builds the profile home screen presenter by wiring its dependency graph from three inputs: an
 * AppComponent for app-wide services, a ViewModule for the main activity provider, and a
 * ProfileModule for the profile screen router. Callers get a Builder from builder(), set all three
 * inputs, then call build(). After that, getProfileMainViewPresenter calls the private getX
 * helpers, and each helper constructs a new object from AppComponent accessors and other helpers.
 * No helper result is stored in a field, so every presenter request builds a fresh graph, and a
 * helper used in two places yields two separate instances.
 */
package ru.cyvatix.screen.profile.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;
import ru.cyvatix.screen.faq.FaqInteractor;
import ru.cyvatix.screen.faq.SupportRouter;
import ru.cyvatix.screen.profile.interactor.ProfileHomeScreenInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.presenter.ProfileHomeScreenPresenter;
import ru.cyvatix.screen.profile.router.ProfileHomeScreenRouter;
import ru.cyvatix.screen.profile.router.ProfileRouter;
import ru.cyvatix.screen.profile.support.ProfileSupportContactsInteractor;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class DaggerProfileHomeScreenComponent implements ProfileHomeScreenComponent {
    /**
     * Source of all app-wide services; every accessor result here passes through checkNotNull, so
     * a null from any accessor makes presenter construction throw NullPointerException with the
     * given message.
     */
    private final AppComponent appComponent;

    /**
     * Read only to obtain the main activity provider for the three routers: home screen, profile
     * and support.
     */
    private final ViewModule viewModule;

    /**
     * Read only for the profile screen router handed to the presenter.
     */
    private final ProfileModule profileModule;

    /**
     * The parameter order differs from the field and builder order; build() passes viewModule,
     * profileModule, appComponent in this order, so reordering these parameters means changing
     * that call too.
     */
    private DaggerProfileHomeScreenComponent(ViewModule viewModuleParam, ProfileModule profileModuleParam,
                                             AppComponent appComponentParam) {
        appComponent = appComponentParam;
        viewModule = viewModuleParam;
        profileModule = profileModuleParam;

    }

    /**
     * The returned builder must receive all three inputs before build(), or build() throws.
     */
    public static ProfileHomeScreenComponent.Builder builder() {
        return new DaggerProfileHomeScreenComponent.Builder();
    }

    /**
     * Creates a new instance on every call; building one presenter calls it twice (inside the home
     * screen interactor and inside the login interactor), so those two consumers hold distinct
     * objects.
     */
    private CommonDocumentsInteractor getCommonDocumentsInteractor() {
        return new CommonDocumentsInteractor(Preconditions.checkNotNull(appComponent
                .countryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable " +
                        "component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return " +
                "null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable " +
                        "component method"));
    }

    /**
     * Argument order follows the ProfileHomeScreenInteractor constructor, the same order
     * ProfileHomeScreenInteractor_Factory.newInstance uses; the CommonDocumentsInteractor is built
     * inline, not shared.
     */
    private ProfileHomeScreenInteractor getProfileHomeScreenInteractor() {
        return new ProfileHomeScreenInteractor(Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot" +
                " return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component " +
                        "method"), getCommonDocumentsInteractor(), Preconditions.checkNotNull(appComponent
                .sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Called by both getProfileHomeScreenRouter and getProfileRouter, so each router gets its own
     * AuthRouter.
     */
    private AuthRouter getAuthRouter() {
        return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable " +
                "component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return " +
                "null from a non-@Nullable component method"));
    }

    private ProfileHomeScreenRouter getProfileHomeScreenRouter() {
        // The activity provider comes from ViewModule through its factory's static method; the
        // profile and support routers repeat the same call.
        return new ProfileHomeScreenRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions
                .checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getAuthRouter());
    }

    /**
     * Used only by getProfileInteractor.
     */
    private WidgetSettingsRepository getWidgetSettingsRepository() {
        return new WidgetSettingsRepository(Preconditions.checkNotNull(appComponent.bestPricesManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .placesRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProfileInteractor getProfileInteractor() {
        // Takes the same six dependencies, in the same order, as
        // ProfileInteractor_Factory.newInstance, but here the widget settings repository is built
        // inline instead of coming from a Provider.
        return new ProfileInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null " +
                "from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.settingsRepository(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component " +
                        "method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null " +
                "from a non-@Nullable component method"), getWidgetSettingsRepository());
    }

    /**
     * Built twice per presenter: once inside getLoginInteractor and once passed straight to the
     * presenter.
     */
    private LoginStatsInteractor getLoginStatsInteractor() {
        return new LoginStatsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .profileStorage(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The deepest branch of the graph: of its thirteen arguments, three are helper-built, namely a
     * ProfileInteractor (which in turn builds a WidgetSettingsRepository), a second
     * CommonDocumentsInteractor and a LoginStatsInteractor. A null from any accessor here aborts
     * the whole presenter.
     */
    private LoginInteractor getLoginInteractor() {
        return new LoginInteractor(Preconditions.checkNotNull(appComponent.apiPathProvider(), "Cannot return null " +
                "from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.authRepository(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileTrackingService(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .commonSubscriptionsInteractor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"),
                getProfileInteractor(), Preconditions.checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"),
                getCommonDocumentsInteractor(), getLoginStatsInteractor());
    }

    private ProfileRouter getProfileRouter() {
        // Same activity provider, app router and AuthRouter as the home screen router, plus the
        // email composer.
        return new ProfileRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions
                .checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getAuthRouter(),
                Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable " +
                        "component method"));
    }

    private DocumentsStatisticsInteractor getDocumentsStatisticsInteractor() {
        return new DocumentsStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private SupportContactsInteractor getSupportContactsInteractor() {
        return new SupportContactsInteractor(Preconditions.checkNotNull(appComponent.getSupportRepository(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps a freshly built SupportContactsInteractor together with the app preferences.
     */
    private ProfileSupportContactsInteractor getProfileSupportContactsInteractor() {
        return new ProfileSupportContactsInteractor(getSupportContactsInteractor(), Preconditions.checkNotNull
                (appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    }

    private SupportRouter getSupportRouter() {
        // Unlike the other two routers, it takes no AuthRouter; it gets the email composer
        // instead.
        return new SupportRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions
                .checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable " +
                        "component method"));
    }

    private FaqRepository getFaqRepository() {
        return new FaqRepository(Preconditions.checkNotNull(appComponent.cyvatixDbManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
    }

    private FaqInteractor getFaqInteractor() {
        // Builds a FaqRepository over the database manager and mobile info service, then adds
        // device data and user identification prefs.
        return new FaqInteractor(getFaqRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull
                (appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public ProfileHomeScreenPresenter getProfileMainViewPresenter() {
        // Each call returns a new presenter over a new graph. Arguments are evaluated left to
        // right, so the helpers run in parameter order and the first null accessor stops the rest.
        // One call builds, for example, two CommonDocumentsInteractor, two LoginStatsInteractor
        // and two AuthRouter objects.
        return new ProfileHomeScreenPresenter(getProfileHomeScreenInteractor(), getProfileHomeScreenRouter(),
                getLoginInteractor(), getProfileRouter(), getDocumentsStatisticsInteractor(), getLoginStatsInteractor(),
                getProfileSupportContactsInteractor(), getSupportRouter(), Preconditions.checkNotNull(appComponent
                .performanceTracker(), "Cannot return null from a non-@Nullable component method"), ProfileModule_ProvideProfileScreenFactory
                .provideProfileScreen(profileModule), getFaqInteractor());
    }

    /**
     * Collects the three inputs; each setter rejects null at once with NullPointerException and
     * returns this for chaining, and calling a setter again overwrites the earlier value.
     */
    private static final class Builder implements ProfileHomeScreenComponent.Builder {
        private AppComponent appComponent;

        private ViewModule viewModule;

        private ProfileModule profileModule;

        @Override
        public DaggerProfileHomeScreenComponent.Builder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public DaggerProfileHomeScreenComponent.Builder viewModule(ViewModule module) {
            viewModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public DaggerProfileHomeScreenComponent.Builder profileModule(ProfileModule module) {
            profileModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ProfileHomeScreenComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when a setter
            // was never called; the order of these three checks decides which missing input is
            // reported first.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
            Preconditions.checkBuilderRequirement(profileModule, ProfileModule.class);
            return new DaggerProfileHomeScreenComponent(viewModule, profileModule, appComponent);
        }
    }
}
