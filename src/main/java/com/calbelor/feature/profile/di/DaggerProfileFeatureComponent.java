/*
 * Builds the profile feature's object graph from one ProfileFeatureDependencies instance that the
 * caller supplies through factory().create(...). The constructor stores that instance and wraps
 * each outside dependency in a Provider. Each provider reads its value from the dependencies
 * object on every get(), and all but the version code reject null with a NullPointerException. The
 * profile presenter and ProfileAnalytics are wrapped in DoubleCheck, so each component keeps one
 * instance of each. The about-us, account-info and currency child components are new objects on
 * every call and use the parent's providers and dependencies.
 */
package com.calbelor.feature.profile.di;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.feature.profile.aboutus.AboutUsComponent;
import com.calbelor.feature.profile.aboutus.AboutUsPresenter;
import com.calbelor.feature.profile.account.AccountInfoComponent;
import com.calbelor.feature.profile.account.AccountInfoPresenter;
import com.calbelor.feature.profile.analytics.ProfileAnalytics;
import com.calbelor.feature.profile.analytics.ProfileAnalytics_Factory;
import com.calbelor.feature.profile.currency.CurrencyComponent;
import com.calbelor.feature.profile.currency.CurrencyPresenter;
import com.calbelor.feature.profile.currency.CurrencyPresenter_Factory;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.feature.profile.main.ProfilePresenter;
import com.calbelor.feature.profile.main.ProfilePresenter_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ProfileFeatureComponent; instances come only through the nested Factory because the
 * constructor is private.
 */
public final class DaggerProfileFeatureComponent implements ProfileFeatureComponent {
  private Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  private Provider<AppRouter> appRouterProvider;

  /**
   * Bound to the version code, the one outside value handed on without a not-null check.
   */
  private Provider<Integer> appVersionCodeProvider;

  private Provider<String> appVersionProvider;

  private Provider<AuthFeatureAvailability> authAvailabilityProvider;

  private Provider<AuthProcessor> authProcessorProvider;

  private Provider<BuildInfo> buildInfoProvider;

  /**
   * Wired in the parent but read only by CurrencyComponentImpl.
   */
  private Provider<CurrencyRepository> currencyRepositoryProvider;

  private Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider;

  private Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider;

  private Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  /**
   * Memoized, so every AccountInfoPresenter built from this component receives the same
   * ProfileAnalytics object.
   */
  private Provider<ProfileAnalytics> profileAnalyticsProvider;

  /**
   * Hands out this component itself, so the profile presenter can be given the component that
   * created it.
   */
  private Provider<ProfileFeatureComponent> profileFeatureComponentProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  /**
   * Memoized: the first get() builds the ProfilePresenter, and later calls return that same object
   * for the life of this component.
   */
  private Provider<ProfilePresenter> profilePresenterProvider;

  private Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * Kept as a field because the child component classes call its accessors directly instead of
   * going through the provider fields.
   */
  private final ProfileFeatureDependencies profileFeatureDependencies;

  /**
   * The field is assigned before initialize runs; initialize itself uses only its parameter, but
   * the inner classes read the field later.
   */
  private DaggerProfileFeatureComponent(ProfileFeatureDependencies profileFeatureDependenciesParam) {
    this.profileFeatureDependencies = profileFeatureDependenciesParam;
    initialize(profileFeatureDependenciesParam);

  }

  /**
   * Entry point; each create call on the returned factory yields a separate component with its own
   * memoized presenter and analytics.
   */
  public static ProfileFeatureComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters here. Each provider field must be assigned before it is passed to
   * ProfilePresenter_Factory.create or ProfileAnalytics_Factory.create, because those calls
   * receive the field's value at that moment, and a field still null then would be passed as null.
   * No dependency is fetched here, only wrapped, so a null from ProfileFeatureDependencies
   * surfaces later, at the first get() of that provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ProfileFeatureDependencies profileFeatureDependenciesParam) {
    this.appVersionProvider = new AppVersionProvider(profileFeatureDependenciesParam);
    this.appVersionCodeProvider = new AppVersionCodeProvider(profileFeatureDependenciesParam);
    // The cast makes the instance factory supply ProfileFeatureComponent, the type wanted in the
    // presenter's list. Passing this during construction only stores the reference, and the
    // presenter is built lazily after the constructor has returned.
    this.profileFeatureComponentProvider = InstanceFactory.create((ProfileFeatureComponent) this);
    this.analyticsPreferencesProvider = new AnalyticsPreferencesProvider(profileFeatureDependenciesParam);
    this.authAvailabilityProvider = new AuthAvailabilityProvider(profileFeatureDependenciesParam);
    this.authProcessorProvider = new AuthProcessorProvider(profileFeatureDependenciesParam);
    this.buildInfoProvider = new BuildInfoProvider(profileFeatureDependenciesParam);
    this.developerFeatureAvailabilityProvider = new DeveloperFeatureAvailabilityProvider(profileFeatureDependenciesParam);
    this.feedbackEmailComposerProvider = new FeedbackEmailComposerProvider(profileFeatureDependenciesParam);
    this.externalNavigatorProvider = new ExternalNavigatorProvider(profileFeatureDependenciesParam);
    this.profilePreferencesProvider = new ProfilePreferencesProvider(profileFeatureDependenciesParam);
    this.rateUsConditionsTrackerProvider = new RateUsConditionsTrackerProvider(profileFeatureDependenciesParam);
    this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(profileFeatureDependenciesParam);
    this.appRouterProvider = new AppRouterProvider(profileFeatureDependenciesParam);
    this.searchRepositoryProvider = new SearchRepositoryProvider(profileFeatureDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersProvider(profileFeatureDependenciesParam);
    this.stringProvider = new StringProviderProvider(profileFeatureDependenciesParam);
    // DoubleCheck.provider turns the factory into a lazily created single instance guarded by
    // double-checked locking, so concurrent first calls to profilePresenter() still end with one
    // presenter. The first call builds the presenter from the listed providers; later calls return
    // the cached object without reading the dependencies again.
    this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(appVersionProvider, appVersionCodeProvider, profileFeatureComponentProvider, analyticsPreferencesProvider, authAvailabilityProvider, authProcessorProvider, buildInfoProvider, developerFeatureAvailabilityProvider, feedbackEmailComposerProvider, externalNavigatorProvider, externalNavigatorProvider, profilePreferencesProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, appRouterProvider, searchRepositoryProvider, rxSchedulersProvider, stringProvider));
    this.statisticsTrackerProvider = new StatisticsTrackerProvider(profileFeatureDependenciesParam);
    // Placed after statisticsTrackerProvider is assigned, since the factory is handed that
    // provider; memoized, so ProfileAnalytics is created once per component on first use.
    this.profileAnalyticsProvider = DoubleCheck.provider(ProfileAnalytics_Factory.create(statisticsTrackerProvider));
    // Nothing in this method uses it, so it can come last; only the currency child component reads
    // it, and that happens after construction.
    this.currencyRepositoryProvider = new CurrencyRepositoryProvider(profileFeatureDependenciesParam);
  }

  @Override
  public ProfilePresenter profilePresenter() {
    // Returns the same presenter on every call for this component.
    return profilePresenterProvider.get();
  }

  @Override
  public AboutUsComponent aboutUsComponent() {
    // Allocates a new child each call; the child has no fields, so separate instances behave
    // alike.
    return new AboutUsComponentImpl();
  }

  @Override
  public AccountInfoComponent accountInfoComponent() {
    // Also a new child without fields; its presenter is rebuilt from the dependencies on each
    // presenter() call.
    return new AccountInfoComponentImpl();
  }

  @Override
  public CurrencyComponent currencyComponent() {
    // Unlike the profile presenter, the currency presenter is memoized per child object, so each
    // call here gives a child that builds its own CurrencyPresenter the first time presenter() is
    // used.
    return new CurrencyComponentImpl();
  }

  private static final class Factory implements ProfileFeatureComponent.Factory {
    @Override
    public ProfileFeatureComponent create(ProfileFeatureDependencies profileFeatureDependencies) {
      // Fails at once with a NullPointerException when no dependencies are given, rather than at
      // the first get() later.
      Preconditions.checkNotNull(profileFeatureDependencies);
      return new DaggerProfileFeatureComponent(profileFeatureDependencies);
    }
  }

  /**
   * Every provider class below follows the same pattern: it holds the dependencies object and
   * calls one accessor on each get() without caching, so the value returned is whatever the
   * dependencies object gives at that moment.
   */
  private static class AnalyticsPreferencesProvider implements Provider<AnalyticsPreferences> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    AnalyticsPreferencesProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AnalyticsPreferences get() {
      // The accessor is treated as non-nullable, so a null return throws a NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(profileFeatureDependencies.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppRouterProvider implements Provider<AppRouter> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    AppRouterProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppVersionCodeProvider implements Provider<Integer> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    AppVersionCodeProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public Integer get() {
      // Whatever appVersionCode() returns is handed on unchecked, unlike every other accessor in
      // this component.
      return profileFeatureDependencies.appVersionCode();
    }
  }

  private static class AppVersionProvider implements Provider<String> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    AppVersionProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.appVersion(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthAvailabilityProvider implements Provider<AuthFeatureAvailability> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    AuthAvailabilityProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthFeatureAvailability get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.authAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthProcessorProvider implements Provider<AuthProcessor> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    AuthProcessorProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthProcessor get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoProvider implements Provider<BuildInfo> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    BuildInfoProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CurrencyRepositoryProvider implements Provider<CurrencyRepository> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    CurrencyRepositoryProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public CurrencyRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.currencyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeveloperFeatureAvailabilityProvider implements Provider<DeveloperFeatureAvailability> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    DeveloperFeatureAvailabilityProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public DeveloperFeatureAvailability get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.developerFeatureAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ExternalNavigatorProvider implements Provider<ProfileFeatureExternalNavigator> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    ExternalNavigatorProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfileFeatureExternalNavigator get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeedbackEmailComposerProvider implements Provider<FeedbackEmailComposer> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    FeedbackEmailComposerProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    ProfilePreferencesProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RateUsConditionsTrackerProvider implements Provider<RateUsConditionsTracker> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    RateUsConditionsTrackerProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RateUsConditionsTracker get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteConfigRepositoryProvider implements Provider<HlRemoteConfigRepository> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    RemoteConfigRepositoryProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    RxSchedulersProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    SearchRepositoryProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only through ProfileAnalytics, so statisticsTracker() is not called until analytics is
   * first needed.
   */
  private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    StatisticsTrackerProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public StatisticsTracker get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StringProviderProvider implements Provider<StringProvider> {
    private final ProfileFeatureDependencies profileFeatureDependencies;

    StringProviderProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Builds AboutUsPresenter from the router alone, reading appRouter() straight from the
   * dependencies rather than through appRouterProvider; the check and the value are the same
   * either way.
   */
  private final class AboutUsComponentImpl implements AboutUsComponent {
    @Override
    public AboutUsPresenter presenter() {
      // A new presenter is built on every presenter() call; nothing is cached.
      return new AboutUsPresenter(Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Builds AccountInfoPresenter from ten dependencies read directly, two of which (accountApi and
   * application) have no provider field in the parent, plus the parent's memoized
   * ProfileAnalytics.
   */
  private final class AccountInfoComponentImpl implements AccountInfoComponent {
    @Override
    public AccountInfoPresenter presenter() {
      // Arguments are evaluated left to right, so if several accessors return null, the first one
      // in this list to do so is the one that throws. Each call yields a new presenter, but every
      // presenter gets the same analytics object.
      return new AccountInfoPresenter(Preconditions.checkNotNull(profileFeatureDependencies.accountApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"), profileAnalyticsProvider.get());
    }
  }

  /**
   * Holds its own memoized provider, so the CurrencyPresenter lives as long as this child object,
   * not as long as the parent.
   */
  private final class CurrencyComponentImpl implements CurrencyComponent {
    private Provider<CurrencyPresenter> currencyPresenterProvider;

    private CurrencyComponentImpl() {

      // Must run in the constructor so currencyPresenterProvider is set before presenter() can be
      // called.
      initialize();

    }

    /**
     * Reuses the parent's provider fields, which are already assigned because a child can only be
     * obtained after the parent's constructor has finished initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.currencyPresenterProvider = DoubleCheck.provider(CurrencyPresenter_Factory.create(appRouterProvider, currencyRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider));
    }

    @Override
    public CurrencyPresenter presenter() {
      // The first call builds the presenter from the router, currency repository, profile
      // preferences and schedulers; later calls on the same child return that instance.
      return currencyPresenterProvider.get();
    }
  }
}
