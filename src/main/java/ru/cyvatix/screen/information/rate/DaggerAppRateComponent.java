/*
 * Wires the app-rate screen: its presenter and the app name, from a FragmentModule and an
 * AppRateDependencies given to factory().create. The constructor runs initialize once, which
 * chains providers into a graph. Adapters read each outside dependency from AppRateDependencies on
 * demand, and per-type factories combine them into router, statistics, support contacts and
 * finally the presenter. Only the presenter provider is wrapped in DoubleCheck, so the first
 * appRatePresenter call builds the whole chain and later calls return that same presenter. appName
 * skips the graph and reads AppRateDependencies directly.
 */
package ru.cyvatix.screen.information.rate;

import static dagger.internal.Preconditions.checkNotNull;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor;
import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor_Factory;
import ru.cyvatix.repositories.support_contacts.SupportSocialNetworksRepository;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.supportcontacts.PresentationSupportContactsProvider;
import ru.cyvatix.screen.supportcontacts.PresentationSupportContactsProvider_Factory;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;

public final class DaggerAppRateComponent implements AppRateComponent {
  /**
   * Kept after construction only for appName; the provider chain holds its own references through
   * the adapter classes.
   */
  private final AppRateDependencies appRateDependencies;

  /**
   * Each provider field is assigned once in initialize. Later ones are built from earlier ones, so
   * they must be filled in dependency order.
   */
  private Provider<BaseActivityProvider> provideMainActivityProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<AppRateRouter> appRateRouterProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  private Provider<StatsPrefsRepository> statsPrefRepositoryProvider;

  private Provider<AppRateStatistics> appRateStatisticsProvider;

  private Provider<SupportSocialNetworksRepository> supportRepositoryProvider;

  private Provider<DeviceDataProvider> deviceDataProvider;

  private Provider<SupportContactsInteractor> supportContactsInteractorProvider;

  private Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<PresentationSupportContactsProvider> presentationSupportContactsProvider;

  private Provider<AppRatePresenter> appRatePresenterProvider;

  private DaggerAppRateComponent(FragmentModule fragmentModuleParam,
      AppRateDependencies appRateDependenciesParam) {
    this.appRateDependencies = appRateDependenciesParam;
    // Must run before any accessor is used, because the provider fields stay null until initialize
    // completes.
    initialize(fragmentModuleParam, appRateDependenciesParam);
  }

  public static AppRateComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final FragmentModule fragmentModuleParam,
      final AppRateDependencies appRateDependenciesParam) {
    this.provideMainActivityProvider = FragmentModule_ProvideMainActivityProviderFactory.create(fragmentModuleParam);
    // Resolves the app router from AppRateDependencies lazily, at each get, not now.
    this.appRouterProvider = new AppRateDependenciesAppRouter(appRateDependenciesParam);
    // Placed after its two inputs exist. Moving it earlier would store null providers that only
    // fail once get is called.
    this.appRateRouterProvider = AppRateRouter_Factory.create(provideMainActivityProvider, appRouterProvider);
    this.statisticsTrackerProvider = new AppRateDependenciesStatisticsTracker(appRateDependenciesParam);
    this.referringScreenRepositoryProvider = new AppRateDependenciesReferringScreenRepository(appRateDependenciesParam);
    this.statsPrefRepositoryProvider = new AppRateDependenciesStatsPrefRepository(appRateDependenciesParam);
    this.appRateStatisticsProvider = AppRateStatistics_Factory.create(statisticsTrackerProvider, referringScreenRepositoryProvider, statsPrefRepositoryProvider);
    this.supportRepositoryProvider = new AppRateDependenciesSupportRepository(appRateDependenciesParam);
    this.deviceDataProvider = new AppRateDependenciesDeviceDataProvider(appRateDependenciesParam);
    // The interactor combines the social networks repository with device data; it is not wrapped
    // in DoubleCheck here.
    this.supportContactsInteractorProvider = SupportContactsInteractor_Factory.create(supportRepositoryProvider, deviceDataProvider);
    this.feedbackEmailComposerProvider = new AppRateDependenciesFeedbackEmailComposer(appRateDependenciesParam);
    this.stringProvider = new AppRateDependenciesStringProvider(appRateDependenciesParam);
    // Needs the interactor, the feedback email composer and string resources. Because only the
    // presenter reads it, it is resolved when the presenter is first built.
    this.presentationSupportContactsProvider = PresentationSupportContactsProvider_Factory.create(supportContactsInteractorProvider, feedbackEmailComposerProvider, stringProvider);
    // DoubleCheck lazily caches the first presenter with thread-safe initialization, so there is
    // one presenter per component. Everything upstream is resolved once, on the first
    // appRatePresenter call.
    this.appRatePresenterProvider = DoubleCheck.provider(AppRatePresenter_Factory.create(appRateRouterProvider, appRateStatisticsProvider, presentationSupportContactsProvider));
  }

  @Override
  public AppRatePresenter appRatePresenter() {
    return appRatePresenterProvider.get();
  }

  @Override
  public String appName() {
    // Throws NullPointerException with the component-method message if the dependencies return
    // null. Nothing is cached, so each call reads the value again.
    return checkNotNull(appRateDependencies.appName(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements AppRateComponent.Factory {
    @Override
    public AppRateComponent create(FragmentModule fragmentModule,
        AppRateDependencies appRateDependencies) {
      // Null arguments fail here, at create, instead of later inside a provider.
      checkNotNull(fragmentModule);
      checkNotNull(appRateDependencies);
      return new DaggerAppRateComponent(fragmentModule, appRateDependencies);
    }
  }

  /**
   * Each nested adapter wraps one AppRateDependencies accessor as a Provider. Its get reads the
   * accessor on every call and throws NullPointerException on null, so a missing dependency shows
   * up only when something downstream first needs it.
   */
  private static class AppRateDependenciesAppRouter implements Provider<AppRouter> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesAppRouter(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public AppRouter get() {
      return checkNotNull(appRateDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Tracker adapter, read when AppRateStatistics is built, which happens once per component
   * because the presenter is cached.
   */
  private static class AppRateDependenciesStatisticsTracker implements Provider<StatisticsTracker> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesStatisticsTracker(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public StatisticsTracker get() {
      return checkNotNull(appRateDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Referring-screen adapter for the statistics object.
   */
  private static class AppRateDependenciesReferringScreenRepository implements Provider<ReferringScreenRepositoryInterface> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesReferringScreenRepository(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public ReferringScreenRepositoryInterface get() {
      return checkNotNull(appRateDependencies.referringScreenRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its value becomes the third AppRateStatistics argument.
   */
  private static class AppRateDependenciesStatsPrefRepository implements Provider<StatsPrefsRepository> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesStatsPrefRepository(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public StatsPrefsRepository get() {
      return checkNotNull(appRateDependencies.statsPrefRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the repository that, together with device data, feeds the support contacts
   * interactor.
   */
  private static class AppRateDependenciesSupportRepository implements Provider<SupportSocialNetworksRepository> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesSupportRepository(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public SupportSocialNetworksRepository get() {
      return checkNotNull(appRateDependencies.supportRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer here is the support contacts interactor factory.
   */
  private static class AppRateDependenciesDeviceDataProvider implements Provider<DeviceDataProvider> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesDeviceDataProvider(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public DeviceDataProvider get() {
      return checkNotNull(appRateDependencies.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Email composer adapter used by the support contacts presentation provider.
   */
  private static class AppRateDependenciesFeedbackEmailComposer implements Provider<FeedbackEmailComposer> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesFeedbackEmailComposer(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      return checkNotNull(appRateDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * String resources adapter, the last input of the support contacts presentation provider.
   */
  private static class AppRateDependenciesStringProvider implements Provider<StringProvider> {
    private final AppRateDependencies appRateDependencies;

    AppRateDependenciesStringProvider(AppRateDependencies appRateDependencies) {
      this.appRateDependencies = appRateDependencies;
    }

    @Override
    public StringProvider get() {
      return checkNotNull(appRateDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
