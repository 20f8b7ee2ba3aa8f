/*
 * Implements Dagger's MembersInjector for LaunchTypeHandlerDelegate, filling fifteen of its
 * fields. The constructor, or the static create, stores one Provider per field. injectMembers then
 * asks each provider for a value and passes it to a matching static setter, which assigns the
 * delegate field directly. The setters are public and static, so a single field can also be
 * written without this injector's Providers.
 */
package ru.cyvatix.ui;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.core.shortener.UrlShortener;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.navigation.MainTabsProvider;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.initial.LaunchStatsInteractor;
import ru.cyvatix.ui.launch.FlightsLaunchRouter;
import ru.cyvatix.ui.launch.HotelsLaunchRouter;
import ru.cyvatix.ui.launch.RouterRegistry;
import ru.cyvatix.ui.launch.SubscriptionsLaunchRouter;
import ru.cyvatix.utils.AppBuildInfo;

public final class LaunchTypeHandlerDelegate_MembersInjector implements MembersInjector<LaunchTypeHandlerDelegate> {
    /**
     * Each Provider here is queried once per injectMembers call; whether the value is new or
     * shared depends on the scope of its binding.
     */
    private final Provider<NotificationsService> notificationsServiceProvider;

    private final Provider<StatisticsTracker> statisticsTrackerProvider;

    private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

    /**
     * Feeds the delegate field named router, of type AppRouter, which is separate from the three
     * feature-specific routers that follow.
     */
    private final Provider<AppRouter> routerProvider;

    /**
     * The flights, hotels and subscriptions routers each have their own type, and every one is
     * written to its own delegate field.
     */
    private final Provider<FlightsLaunchRouter> routerFlightsProvider;

    private final Provider<HotelsLaunchRouter> routerHotelsProvider;

    /**
     * Supplies the RouterRegistry, which is stored beside the individual routers.
     */
    private final Provider<RouterRegistry> routerRegistryProvider;

    private final Provider<SubscriptionsLaunchRouter> routerSubscriptionsProvider;

    private final Provider<AppBuildInfo> appBuildInfoProvider;

    private final Provider<FiltersRepository> filtersRepositoryProvider;

    private final Provider<LoginStatsInteractor> loginStatsInteractorProvider;

    private final Provider<LaunchStatsInteractor> launchStatsInteractorProvider;

    /**
     * Supplies the UrlShortener written to the delegate's urlShortener field.
     */
    private final Provider<UrlShortener> urlShortenerProvider;

    private final Provider<FeatureFlagsRepository> featureFlagRepositoryProvider;

    /**
     * This is a Provider of MainTabsProvider; its get() result is a MainTabsProvider, assigned to
     * the delegate field that is also named mainTabsProvider.
     */
    private final Provider<MainTabsProvider> mainTabsProvider;

    /**
     * The arguments are stored in the same order as the field declarations. Every Provider has a
     * different type argument, so passing two of them in swapped order fails to compile.
     */
    public LaunchTypeHandlerDelegate_MembersInjector(Provider<NotificationsService> notificationsServiceProvider, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider, Provider<AppRouter> routerProvider, Provider<FlightsLaunchRouter> routerFlightsProvider, Provider<HotelsLaunchRouter> routerHotelsProvider, Provider<RouterRegistry> routerRegistryProvider, Provider<SubscriptionsLaunchRouter> routerSubscriptionsProvider, Provider<AppBuildInfo> appBuildInfoProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<LoginStatsInteractor> loginStatsInteractorProvider, Provider<LaunchStatsInteractor> launchStatsInteractorProvider, Provider<UrlShortener> urlShortenerProvider, Provider<FeatureFlagsRepository> featureFlagRepositoryProvider, Provider<MainTabsProvider> mainTabsProvider) {
        this.notificationsServiceProvider = notificationsServiceProvider;
        this.statisticsTrackerProvider = statisticsTrackerProvider;
        this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
        this.routerProvider = routerProvider;
        this.routerFlightsProvider = routerFlightsProvider;
        this.routerHotelsProvider = routerHotelsProvider;
        this.routerRegistryProvider = routerRegistryProvider;
        this.routerSubscriptionsProvider = routerSubscriptionsProvider;
        this.appBuildInfoProvider = appBuildInfoProvider;
        this.filtersRepositoryProvider = filtersRepositoryProvider;
        this.loginStatsInteractorProvider = loginStatsInteractorProvider;
        this.launchStatsInteractorProvider = launchStatsInteractorProvider;
        this.urlShortenerProvider = urlShortenerProvider;
        this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
        this.mainTabsProvider = mainTabsProvider;
    }

    /**
     * Takes the same fifteen Providers in the same positional order as the constructor and
     * forwards them unchanged.
     */
    public static MembersInjector<LaunchTypeHandlerDelegate> create(Provider<NotificationsService> notificationsServiceProvider, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<UserIdentificationPrefs> userIdentificationPrefsProvider, Provider<AppRouter> routerProvider, Provider<FlightsLaunchRouter> routerFlightsProvider, Provider<HotelsLaunchRouter> routerHotelsProvider, Provider<RouterRegistry> routerRegistryProvider, Provider<SubscriptionsLaunchRouter> routerSubscriptionsProvider, Provider<AppBuildInfo> appBuildInfoProvider, Provider<FiltersRepository> filtersRepositoryProvider, Provider<LoginStatsInteractor> loginStatsInteractorProvider, Provider<LaunchStatsInteractor> launchStatsInteractorProvider, Provider<UrlShortener> urlShortenerProvider, Provider<FeatureFlagsRepository> featureFlagRepositoryProvider, Provider<MainTabsProvider> mainTabsProvider) {
        return new LaunchTypeHandlerDelegate_MembersInjector(notificationsServiceProvider, statisticsTrackerProvider, userIdentificationPrefsProvider, routerProvider, routerFlightsProvider, routerHotelsProvider, routerRegistryProvider, routerSubscriptionsProvider, appBuildInfoProvider, filtersRepositoryProvider, loginStatsInteractorProvider, launchStatsInteractorProvider, urlShortenerProvider, featureFlagRepositoryProvider, mainTabsProvider);
    }

    /**
     * A fresh value is taken from every provider on each call, so injecting the same delegate
     * twice may replace earlier field values.
     */
    @Override
    public void injectMembers(LaunchTypeHandlerDelegate instance) {
        // The setters run in field order, and each get() happens just before its setter. A
        // provider that throws therefore leaves the earlier fields set and the later ones
        // untouched.
        injectNotificationsService(instance, notificationsServiceProvider.get());
        injectStatisticsTracker(instance, statisticsTrackerProvider.get());
        injectUserIdentificationPrefs(instance, userIdentificationPrefsProvider.get());
        // Assigns the AppRouter first, then the flights, hotels, registry and subscriptions
        // routers in that order.
        injectRouter(instance, routerProvider.get());
        injectRouterFlights(instance, routerFlightsProvider.get());
        injectRouterHotels(instance, routerHotelsProvider.get());
        injectRouterRegistry(instance, routerRegistryProvider.get());
        injectRouterSubscriptions(instance, routerSubscriptionsProvider.get());
        injectAppBuildInfo(instance, appBuildInfoProvider.get());
        injectFiltersRepository(instance, filtersRepositoryProvider.get());
        injectLoginStatsInteractor(instance, loginStatsInteractorProvider.get());
        injectLaunchStatsInteractor(instance, launchStatsInteractorProvider.get());
        injectUrlShortener(instance, urlShortenerProvider.get());
        injectFeatureFlagRepository(instance, featureFlagRepositoryProvider.get());
        // The last assignment, so once it returns all fifteen fields have been written.
        injectMainTabsProvider(instance, mainTabsProvider.get());
    }

    /**
     * Each static setter performs a single field assignment. InjectedFieldSignature records the
     * fully qualified name of the field it writes, and the assignment requires the field to stay
     * non-private in this package.
     */
    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.notificationsService")
    public static void injectNotificationsService(LaunchTypeHandlerDelegate instance,
            NotificationsService notificationsService) {
        instance.notificationsService = notificationsService;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.statisticsTracker")
    public static void injectStatisticsTracker(LaunchTypeHandlerDelegate instance,
            StatisticsTracker statisticsTracker) {
        instance.statisticsTracker = statisticsTracker;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.userIdentificationPrefs")
    public static void injectUserIdentificationPrefs(LaunchTypeHandlerDelegate instance,
            UserIdentificationPrefs userIdentificationPrefs) {
        instance.userIdentificationPrefs = userIdentificationPrefs;
    }

    /**
     * Writes the general AppRouter into the field named router.
     */
    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.router")
    public static void injectRouter(LaunchTypeHandlerDelegate instance, AppRouter router) {
        instance.router = router;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.routerFlights")
    public static void injectRouterFlights(LaunchTypeHandlerDelegate instance,
            FlightsLaunchRouter routerFlights) {
        instance.routerFlights = routerFlights;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.routerHotels")
    public static void injectRouterHotels(LaunchTypeHandlerDelegate instance,
            HotelsLaunchRouter routerHotels) {
        instance.routerHotels = routerHotels;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.routerRegistry")
    public static void injectRouterRegistry(LaunchTypeHandlerDelegate instance,
            RouterRegistry routerRegistry) {
        instance.routerRegistry = routerRegistry;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.routerSubscriptions")
    public static void injectRouterSubscriptions(LaunchTypeHandlerDelegate instance,
            SubscriptionsLaunchRouter routerSubscriptions) {
        instance.routerSubscriptions = routerSubscriptions;
    }

    /**
     * Writes the AppBuildInfo value into the appBuildInfo field.
     */
    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.appBuildInfo")
    public static void injectAppBuildInfo(LaunchTypeHandlerDelegate instance,
            AppBuildInfo appBuildInfo) {
        instance.appBuildInfo = appBuildInfo;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.filtersRepository")
    public static void injectFiltersRepository(LaunchTypeHandlerDelegate instance,
            FiltersRepository filtersRepository) {
        instance.filtersRepository = filtersRepository;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.loginStatsInteractor")
    public static void injectLoginStatsInteractor(LaunchTypeHandlerDelegate instance,
            LoginStatsInteractor loginStatsInteractor) {
        instance.loginStatsInteractor = loginStatsInteractor;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.launchStatsInteractor")
    public static void injectLaunchStatsInteractor(LaunchTypeHandlerDelegate instance,
            LaunchStatsInteractor launchStatsInteractor) {
        instance.launchStatsInteractor = launchStatsInteractor;
    }

    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.urlShortener")
    public static void injectUrlShortener(LaunchTypeHandlerDelegate instance,
            UrlShortener urlShortener) {
        instance.urlShortener = urlShortener;
    }

    /**
     * The setter is named for the field featureFlagRepository, while the type it takes is
     * FeatureFlagsRepository.
     */
    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.featureFlagRepository")
    public static void injectFeatureFlagRepository(LaunchTypeHandlerDelegate instance,
            FeatureFlagsRepository featureFlagRepository) {
        instance.featureFlagRepository = featureFlagRepository;
    }

    /**
     * Both the parameter and the field carry the name mainTabsProvider, yet the value is a
     * MainTabsProvider instance, not a Dagger Provider.
     */
    @InjectedFieldSignature("ru.cyvatix.ui.LaunchTypeHandlerDelegate.mainTabsProvider")
    public static void injectMainTabsProvider(LaunchTypeHandlerDelegate instance,
            MainTabsProvider mainTabsProvider) {
        instance.mainTabsProvider = mainTabsProvider;
    }
}
