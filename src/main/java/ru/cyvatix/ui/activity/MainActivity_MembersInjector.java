/*
 * Fills the dependency fields of a MainActivity from seventeen providers held by one injector
 * object. The providers are handed in once, through the constructor or create, and stored without
 * change. Each call to injectMembers asks every provider for a value and passes it to a matching
 * static setter, which writes one field of the activity. The static setters can also be called on
 * their own to set a single field, for example from a test.
 */
package ru.cyvatix.ui.activity;

import android.content.SharedPreferences;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.navigation.NavigatorHolder;
import cyvatix.common.performance.PerformanceTracker;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.navigation.MainTabsProvider;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.restriction.AppAccessDelegate;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.statistics.NavigationStatisticsInteractor;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.ui.SnackbarDelegate;

/**
 * Holds no state besides the providers, so one injector can be reused for any number of activity
 * instances.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider field feeds exactly one activity field; get is called once per injection, so
   * whether the same object is returned each time depends on how that provider is bound.
   */
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AuthRouter> authRouterProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  private final Provider<NavigationStatisticsInteractor> navigationStatisticsInteractorProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SnackbarDelegate> snackbarDelegateProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<MainTabsProvider> mainTabsProvider;

  private final Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<AppAccessDelegate> appAccessDelegateProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  /**
   * The parameter order must match create and the argument list in create, since all parameters
   * are positional and several share no type that would stop a swap at compile time.
   */
  public MainActivity_MembersInjector(Provider<AppRouter> appRouterProvider,
      Provider<AuthRouter> authRouterProvider, Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<NavigationStatisticsInteractor> navigationStatisticsInteractorProvider,
      Provider<DevSettings> devSettingsProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<SnackbarDelegate> snackbarDelegateProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<MainTabsProvider> mainTabsProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AppAccessDelegate> appAccessDelegateProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.appRouterProvider = appRouterProvider;
    this.authRouterProvider = authRouterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
    this.navigationStatisticsInteractorProvider = navigationStatisticsInteractorProvider;
    this.devSettingsProvider = devSettingsProvider;
    // Keeps the platform SharedPreferences apart from appPreferences; the two go into separate
    // fields of different types.
    this.preferencesProvider = preferencesProvider;
    this.snackbarDelegateProvider = snackbarDelegateProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.mainTabsProvider = mainTabsProvider;
    this.hotelsSearchInteractorProvider = hotelsSearchInteractorProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.appAccessDelegateProvider = appAccessDelegateProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  /**
   * Static entry point that just forwards every provider to the constructor in the same order; no
   * provider is called here, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(Provider<AppRouter> appRouterProvider,
      Provider<AuthRouter> authRouterProvider, Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider,
      Provider<NavigationStatisticsInteractor> navigationStatisticsInteractorProvider,
      Provider<DevSettings> devSettingsProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<SnackbarDelegate> snackbarDelegateProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<MainTabsProvider> mainTabsProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AppAccessDelegate> appAccessDelegateProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new MainActivity_MembersInjector(appRouterProvider, authRouterProvider, navigatorHolderProvider, searchManagerProvider, referringScreenRepositoryProvider, navigationStatisticsInteractorProvider, devSettingsProvider, preferencesProvider, snackbarDelegateProvider, appPreferencesProvider, remoteConfigRepositoryProvider, featureFlagsRepositoryProvider, mainTabsProvider, hotelsSearchInteractorProvider, performanceTrackerProvider, appAccessDelegateProvider, statisticsTrackerProvider);
  }

  /**
   * Must run before the activity reads any of these fields, otherwise they are still null; a
   * provider that throws stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are written in this fixed order, one provider call per field, so a provider whose get
    // has side effects sees the earlier fields already set on the instance.
    injectAppRouter(instance, appRouterProvider.get());
    injectAuthRouter(instance, authRouterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    injectReferringScreenRepository(instance, referringScreenRepositoryProvider.get());
    injectNavigationStatisticsInteractor(instance, navigationStatisticsInteractorProvider.get());
    injectDevSettings(instance, devSettingsProvider.get());
    // The SharedPreferences instance comes from whichever binding the graph has for that bare
    // type.
    injectPreferences(instance, preferencesProvider.get());
    injectSnackbarDelegate(instance, snackbarDelegateProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    injectFeatureFlagsRepository(instance, featureFlagsRepositoryProvider.get());
    injectMainTabsProvider(instance, mainTabsProvider.get());
    injectHotelsSearchInteractor(instance, hotelsSearchInteractorProvider.get());
    injectPerformanceTracker(instance, performanceTrackerProvider.get());
    injectAppAccessDelegate(instance, appAccessDelegateProvider.get());
    // Last assignment; once this returns every listed field on the activity has been given a
    // value.
    injectStatisticsTracker(instance, statisticsTrackerProvider.get());
  }

  /**
   * The annotation string names the activity field this setter writes; it must stay in step with
   * the field name if that field is renamed.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.appRouter")
  public static void injectAppRouter(MainActivity instance, AppRouter appRouter) {
    // Direct field write, so the target field cannot be private; it needs at least package access,
    // which works because both classes share the package.
    instance.appRouter = appRouter;
  }

  /**
   * Same pattern as the other setters: a direct write with no null check, so a null argument
   * simply clears the field.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.authRouter")
  public static void injectAuthRouter(MainActivity instance, AuthRouter authRouter) {
    instance.authRouter = authRouter;
  }

  /**
   * Writes the holder object itself; no navigator is attached or removed here.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.navigatorHolder")
  public static void injectNavigatorHolder(MainActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.searchManager")
  public static void injectSearchManager(MainActivity instance, SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  /**
   * The field is typed by the interface, so any implementation bound in the graph can be stored.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.referringScreenRepository")
  public static void injectReferringScreenRepository(MainActivity instance,
      ReferringScreenRepositoryInterface referringScreenRepository) {
    instance.referringScreenRepository = referringScreenRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.navigationStatisticsInteractor")
  public static void injectNavigationStatisticsInteractor(MainActivity instance,
      NavigationStatisticsInteractor navigationStatisticsInteractor) {
    instance.navigationStatisticsInteractor = navigationStatisticsInteractor;
  }

  /**
   * Static and public, so a caller can replace this one dependency without running the full
   * injection.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.devSettings")
  public static void injectDevSettings(MainActivity instance, DevSettings devSettings) {
    instance.devSettings = devSettings;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.preferences")
  public static void injectPreferences(MainActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stores the delegate only; no view or activity reference is handed to it here.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.snackbarDelegate")
  public static void injectSnackbarDelegate(MainActivity instance,
      SnackbarDelegate snackbarDelegate) {
    instance.snackbarDelegate = snackbarDelegate;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.appPreferences")
  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * The value type is AsRemoteConfigRepository as imported; this setter does not convert it to any
   * other type.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.remoteConfigRepository")
  public static void injectRemoteConfigRepository(MainActivity instance,
      AsRemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.featureFlagsRepository")
  public static void injectFeatureFlagsRepository(MainActivity instance,
      FeatureFlagsRepository featureFlagsRepository) {
    instance.featureFlagsRepository = featureFlagsRepository;
  }

  /**
   * Shares its name with the provider field mainTabsProvider of this injector; here it is the
   * activity field being set, not the provider.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.mainTabsProvider")
  public static void injectMainTabsProvider(MainActivity instance,
      MainTabsProvider mainTabsProvider) {
    instance.mainTabsProvider = mainTabsProvider;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.hotelsSearchInteractor")
  public static void injectHotelsSearchInteractor(MainActivity instance,
      HotelsSearchInteractor hotelsSearchInteractor) {
    instance.hotelsSearchInteractor = hotelsSearchInteractor;
  }

  /**
   * Writing the tracker here does not start any measurement; it only makes the instance available
   * to the activity.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.performanceTracker")
  public static void injectPerformanceTracker(MainActivity instance,
      PerformanceTracker performanceTracker) {
    instance.performanceTracker = performanceTracker;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.appAccessDelegate")
  public static void injectAppAccessDelegate(MainActivity instance,
      AppAccessDelegate appAccessDelegate) {
    instance.appAccessDelegate = appAccessDelegate;
  }

  /**
   * The annotation target and the assigned field must name the same member, or tools that read the
   * annotation will point at the wrong field.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.activity.MainActivity.statisticsTracker")
  public static void injectStatisticsTracker(MainActivity instance,
      StatisticsTracker statisticsTracker) {
    instance.statisticsTracker = statisticsTracker;
  }
}
