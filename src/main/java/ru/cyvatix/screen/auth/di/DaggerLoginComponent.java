/*
 * Assembles the objects behind the login screen and hands out one login presenter per component. A
 * builder collects a parent AppComponent, a FragmentModule, a referring-screen string and an
 * optional LoginModule, then calls the private constructor, which wires every Provider in
 * initialize. Most dependencies come from the parent component through small adapter providers
 * that call its accessor on each get and reject a null result. The rest are composed locally by
 * factory create calls that take earlier providers as arguments, so fields must be assigned in
 * dependency order. Only the presenter provider is wrapped in DoubleCheck, so getLoginPresenter
 * returns the same presenter on every call.
 */
package ru.cyvatix.screen.auth.di;

import android.content.SharedPreferences;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.api.LicenseUrlProvider;
import ru.cyvatix.api.mobiletracking.MobileTrackingService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.network.NetworkErrorStringComposer_Factory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.auth.AuthRepository;
import ru.cyvatix.repositories.countries.CountryRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor_Factory;
import ru.cyvatix.screen.auth.LoginPresenter;
import ru.cyvatix.screen.auth.LoginRouter;
import ru.cyvatix.screen.auth.LoginRouter_Factory;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.LoginStatsInteractor_Factory;
import ru.cyvatix.screen.auth.SocialNetworksLocator;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor_Factory;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor_Factory;
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.ui.appwidget.BestPricesManager;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository_Factory;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Implements LoginComponent by holding one Provider per dependency of the login presenter. The
 * fields are filled once in initialize and never reassigned, so the provider graph is fixed for
 * the component's lifetime.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent implements LoginComponent {
  // Constant provider around the string passed to the builder; it is handed to the presenter
  // factory as its referring screen.
  private Provider<String> referringScreenProvider;

  // Obtained from the FragmentModule rather than the parent component, so it depends on the
  // fragment that built this component.
  private Provider<BaseActivityProvider> provideMainActivityProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<LicenseUrlProvider> licenseUrlProvider;

  // Composed locally from the activity provider, the app router and the license URL provider; used
  // only as an argument to the presenter factory.
  private Provider<LoginRouter> loginRouterProvider;

  private Provider<ApiPathProvider> apiPathProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<ProfileStorage> profileStorageProvider;

  private Provider<MobileTrackingService> mobileTrackingServiceProvider;

  private Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  private Provider<CommonSubscriptionsInteractor> commonSubscriptionsInteractorProvider;

  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  private Provider<DeviceDataProvider> deviceDataProvider;

  // Field name and parent accessor say search history, while the element type is
  // HistoryRepository; the adapter below returns whatever appComponent.searchHistoryRepository()
  // yields.
  private Provider<HistoryRepository> searchHistoryRepositoryProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<SettingsRepository> settingsRepositoryProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<LocaleRepository> localeRepositoryProvider;

  private Provider<BestPricesManager> bestPricesManagerProvider;

  private Provider<PlacesRepository> placesRepositoryProvider;

  // Built locally from the best-prices manager and the places repository, not taken from the
  // parent component.
  private Provider<WidgetSettingsRepository> widgetSettingsRepositoryProvider;

  // Composed from six providers, one of them the local widget settings provider, so it can only be
  // created after that field is set.
  private Provider<ProfileInteractor> profileInteractorProvider;

  private Provider<SocialNetworksLocator> socialNetworksLocatorProvider;

  private Provider<CountryRepository> countryRepositoryProvider;

  private Provider<DocumentsRepository> documentsRepositoryProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  // Composed from country, documents, profile storage, profile repository and shared preferences
  // providers.
  private Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider;

  private Provider<AsAppStatistics> asAppStatisticsProvider;

  // The same provider object is passed both to the login interactor and to the presenter factory;
  // it is not wrapped in DoubleCheck here.
  private Provider<LoginStatsInteractor> loginStatsInteractorProvider;

  // Largest dependency in the graph, fed by thirteen providers in initialize.
  private Provider<LoginInteractor> loginInteractorProvider;

  private Provider<AppBuildInfo> appBuildInfoProvider;

  // Supplied by the LoginModule instance, so a custom LoginModule given to the builder can change
  // what this yields.
  private Provider<SocialNetworkInteractor> provideSocialNetworkInteractorProvider;

  private Provider<NetworkErrorStringComposer> networkErrorStringComposerProvider;

  // Wrapped in DoubleCheck, which makes it the only cached binding in this component.
  private Provider<LoginPresenter> provideLoginPresenterProvider;

  // Private, so the only way in is Builder.build, which has already rejected a missing app
  // component, fragment module or referring screen and filled in a default LoginModule.
  private DaggerLoginComponent(LoginModule loginModuleParam,
      FragmentModule fragmentModuleParam, AppComponent appComponentParam,
      String referringScreenParam) {

    // Wiring is delegated to initialize so all provider fields are set before the constructor
    // returns and before getLoginPresenter can be called.
    initialize(loginModuleParam, fragmentModuleParam, appComponentParam,
        referringScreenParam);
  }

  // Each call returns a new, empty builder; each component built from it wires its own provider
  // graph and caches its own presenter.
  public static LoginComponent.Builder builder() {
    return new DaggerLoginComponent.Builder();
  }

  // Assignment order here is required: each factory create call captures the Provider references
  // it receives at that moment. Moving, say, the loginRouterProvider assignment above
  // appRouterProvider would pass null into LoginRouter_Factory, and the failure would surface only
  // when the presenter is first requested. Nothing is instantiated in this method; objects are
  // built lazily on the first get.
  @SuppressWarnings("unchecked")
  private void initialize(final LoginModule loginModuleParam,
      final FragmentModule fragmentModuleParam, final AppComponent appComponentParam,
      final String referringScreenParam) {
    // InstanceFactory returns this exact string on every get; the builder has already rejected
    // null, so the provider never holds null.
    this.referringScreenProvider = InstanceFactory.create(referringScreenParam);
    // The module instance from the builder is captured by the factory, so activity lookup is done
    // through that module on each get.
    this.provideMainActivityProvider =
        FragmentModule_ProvideMainActivityProviderFactory.create(fragmentModuleParam);
    // Each adapter stores the parent component and defers the accessor call until get, so parent
    // objects are not touched while wiring.
    this.appRouterProvider = new AppComponentAppRouter(appComponentParam);
    this.licenseUrlProvider = new AppComponentLicenseUrlProvider(appComponentParam);
    // The router needs the activity, the app-level router and the license URL provider; all three
    // fields are assigned just above.
    this.loginRouterProvider =
        LoginRouter_Factory.create(
            provideMainActivityProvider, appRouterProvider, licenseUrlProvider);
    this.apiPathProvider = new AppComponentApiPathProvider(appComponentParam);
    this.authRepositoryProvider = new AppComponentAuthRepository(appComponentParam);
    this.profileStorageProvider = new AppComponentProfileStorage(appComponentParam);
    this.mobileTrackingServiceProvider = new AppComponentMobileTrackingService(appComponentParam);
    this.userIdentificationPrefsProvider =
        new AppComponentUserIdentificationPrefs(appComponentParam);
    this.commonSubscriptionsInteractorProvider =
        new AppComponentCommonSubscriptionsInteractor(appComponentParam);
    this.searchDataRepositoryProvider = new AppComponentSearchDataRepository(appComponentParam);
    this.deviceDataProvider = new AppComponentDeviceDataProvider(appComponentParam);
    this.searchHistoryRepositoryProvider =
        new AppComponentSearchHistoryRepository(appComponentParam);
    this.appPreferencesProvider = new AppComponentAppPreferences(appComponentParam);
    this.settingsRepositoryProvider = new AppComponentSettingsRepository(appComponentParam);
    this.profileRepositoryProvider = new AppComponentProfileRepository(appComponentParam);
    this.localeRepositoryProvider = new AppComponentLocaleRepository(appComponentParam);
    this.bestPricesManagerProvider = new AppComponentBestPricesManager(appComponentParam);
    this.placesRepositoryProvider = new AppComponentPlacesRepository(appComponentParam);
    // Must come after the best-prices and places providers, which are its only inputs.
    this.widgetSettingsRepositoryProvider =
        WidgetSettingsRepository_Factory.create(bestPricesManagerProvider, placesRepositoryProvider);
    // The six arguments follow the factory's parameter order; passing them in another order would
    // not compile unless two parameters shared a type.
    this.profileInteractorProvider =
        ProfileInteractor_Factory.create(
            appPreferencesProvider,
            settingsRepositoryProvider,
            profileRepositoryProvider,
            profileStorageProvider,
            localeRepositoryProvider,
            widgetSettingsRepositoryProvider);
    this.socialNetworksLocatorProvider = new AppComponentSocialNetworksLocator(appComponentParam);
    this.countryRepositoryProvider = new AppComponentCountryRepository(appComponentParam);
    this.documentsRepositoryProvider = new AppComponentDocumentsRepository(appComponentParam);
    this.sharedPreferencesProvider = new AppComponentSharedPreferences(appComponentParam);
    // Profile storage and profile repository providers here are the same objects passed to the
    // profile interactor above.
    this.commonDocumentsInteractorProvider =
        CommonDocumentsInteractor_Factory.create(
            countryRepositoryProvider,
            documentsRepositoryProvider,
            profileStorageProvider,
            profileRepositoryProvider,
            sharedPreferencesProvider);
    this.asAppStatisticsProvider = new AppComponentAsAppStatistics(appComponentParam);
    // Needs the statistics provider assigned on the previous line and the profile storage provider
    // assigned earlier.
    this.loginStatsInteractorProvider =
        LoginStatsInteractor_Factory.create(asAppStatisticsProvider, profileStorageProvider);
    // Depends on both locally composed interactors (profile, common documents, login stats), so it
    // is placed after all of them. Example: with profileInteractorProvider still null at this
    // point, the interactor factory would hold null and throw when first asked for a
    // LoginInteractor.
    this.loginInteractorProvider =
        LoginInteractor_Factory.create(
            apiPathProvider,
            authRepositoryProvider,
            profileStorageProvider,
            mobileTrackingServiceProvider,
            userIdentificationPrefsProvider,
            commonSubscriptionsInteractorProvider,
            searchDataRepositoryProvider,
            deviceDataProvider,
            searchHistoryRepositoryProvider,
            profileInteractorProvider,
            socialNetworksLocatorProvider,
            commonDocumentsInteractorProvider,
            loginStatsInteractorProvider);
    // Used only by the social-network interactor below.
    this.appBuildInfoProvider = new AppComponentAppBuildInfo(appComponentParam);
    // The LoginModule instance is passed in so its provider method is called on that module,
    // combined with build info, device data and locale providers.
    this.provideSocialNetworkInteractorProvider =
        LoginModule_ProvideSocialNetworkInteractorFactory.create(
            loginModuleParam, appBuildInfoProvider, deviceDataProvider, localeRepositoryProvider);
    // Reuses the device data provider already given to the login interactor and the social-network
    // interactor.
    this.networkErrorStringComposerProvider =
        NetworkErrorStringComposer_Factory.create(deviceDataProvider);
    // DoubleCheck calls the wrapped factory once, under double-checked locking, and returns the
    // stored presenter on later calls; the whole chain of routers and interactors is built at that
    // first call.
    this.provideLoginPresenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginPresenterFactory.create(
                loginModuleParam,
                referringScreenProvider,
                loginRouterProvider,
                loginInteractorProvider,
                provideSocialNetworkInteractorProvider,
                loginStatsInteractorProvider,
                networkErrorStringComposerProvider));
  }

  @Override
  public LoginPresenter getLoginPresenter() {
    // The first call builds the presenter and everything it depends on; later calls on the same
    // component return that cached instance.
    return provideLoginPresenterProvider.get();
  }

  // Collects the component's inputs; every field stays null until its setter is called, and each
  // setter rejects null at once with a NullPointerException.
  private static final class Builder implements LoginComponent.Builder {
    private LoginModule loginModule;

    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private String referringScreen;

    /**
     * Required input: build throws if this was never set.
     */
    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Required input; the module supplies the activity provider.
     */
    @Override
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Optional input: if it is never set, build creates a default LoginModule.
     */
    @Override
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Required input, passed on to the presenter factory as the referring screen.
     */
    @Override
    public Builder referringScreen(String referringScreen) {
      this.referringScreen = Preconditions.checkNotNull(referringScreen);
      return this;
    }

    /**
     * Checks in this order: app component, fragment module, referring screen. The first missing
     * one makes checkBuilderRequirement throw an IllegalStateException naming its class. The
     * LoginModule default is stored in the builder field, so calling build twice without setting a
     * module gives both components the same default module instance.
     */
    @Override
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // A missing login module is filled in with a default instead of failing, unlike the three
      // checked inputs.
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      Preconditions.checkBuilderRequirement(referringScreen, String.class);
      return new DaggerLoginComponent(loginModule, fragmentModule, appComponent, referringScreen);
    }
  }

  // Adapter from the parent component to a Provider; get calls appComponent.authRepository() anew
  // each time and does not cache the result.
  private static class AppComponentAuthRepository implements Provider<AuthRepository> {
    private final AppComponent appComponent;

    AppComponentAuthRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRepository get() {
      // A null from the parent accessor becomes a NullPointerException with the given message
      // instead of a null flowing into a factory.
      return Preconditions.checkNotNull(
          appComponent.authRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same pattern as the auth repository adapter; each get asks the parent component again.
  private static class AppComponentApiPathProvider implements Provider<ApiPathProvider> {
    private final AppComponent appComponent;

    AppComponentApiPathProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiPathProvider get() {
      return Preconditions.checkNotNull(
          appComponent.apiPathProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentProfileStorage implements Provider<ProfileStorage> {
    private final AppComponent appComponent;

    AppComponentProfileStorage(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileStorage get() {
      return Preconditions.checkNotNull(
          appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // A null from the parent's mobileTrackingService() fails here, on the first get, not when the
  // component is built.
  private static class AppComponentMobileTrackingService implements Provider<MobileTrackingService> {
    private final AppComponent appComponent;

    AppComponentMobileTrackingService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileTrackingService get() {
      return Preconditions.checkNotNull(
          appComponent.mobileTrackingService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentUserIdentificationPrefs implements Provider<UserIdentificationPrefs> {
    private final AppComponent appComponent;

    AppComponentUserIdentificationPrefs(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserIdentificationPrefs get() {
      return Preconditions.checkNotNull(
          appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentCommonSubscriptionsInteractor implements Provider<CommonSubscriptionsInteractor> {
    private final AppComponent appComponent;

    AppComponentCommonSubscriptionsInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonSubscriptionsInteractor get() {
      return Preconditions.checkNotNull(
          appComponent.commonSubscriptionsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSearchDataRepository implements Provider<SearchDataRepository> {
    private final AppComponent appComponent;

    AppComponentSearchDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      return Preconditions.checkNotNull(
          appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // This one provider feeds the login interactor, the social-network interactor and the error
  // string composer; each get calls the parent accessor again.
  private static class AppComponentDeviceDataProvider implements Provider<DeviceDataProvider> {
    private final AppComponent appComponent;

    AppComponentDeviceDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(
          appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Exposes the parent's searchHistoryRepository() accessor as a Provider of HistoryRepository.
  private static class AppComponentSearchHistoryRepository implements Provider<HistoryRepository> {
    private final AppComponent appComponent;

    AppComponentSearchHistoryRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryRepository get() {
      return Preconditions.checkNotNull(
          appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAppPreferences implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    AppComponentAppPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSettingsRepository implements Provider<SettingsRepository> {
    private final AppComponent appComponent;

    AppComponentSettingsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentProfileRepository implements Provider<ProfileRepository> {
    private final AppComponent appComponent;

    AppComponentProfileRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNull(
          appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentLocaleRepository implements Provider<LocaleRepository> {
    private final AppComponent appComponent;

    AppComponentLocaleRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocaleRepository get() {
      return Preconditions.checkNotNull(
          appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentBestPricesManager implements Provider<BestPricesManager> {
    private final AppComponent appComponent;

    AppComponentBestPricesManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BestPricesManager get() {
      return Preconditions.checkNotNull(
          appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Feeds only the locally built widget settings repository.
  private static class AppComponentPlacesRepository implements Provider<PlacesRepository> {
    private final AppComponent appComponent;

    AppComponentPlacesRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlacesRepository get() {
      return Preconditions.checkNotNull(
          appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentSocialNetworksLocator implements Provider<SocialNetworksLocator> {
    private final AppComponent appComponent;

    AppComponentSocialNetworksLocator(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SocialNetworksLocator get() {
      return Preconditions.checkNotNull(
          appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentCountryRepository implements Provider<CountryRepository> {
    private final AppComponent appComponent;

    AppComponentCountryRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CountryRepository get() {
      return Preconditions.checkNotNull(
          appComponent.countryRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDocumentsRepository implements Provider<DocumentsRepository> {
    private final AppComponent appComponent;

    AppComponentDocumentsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentsRepository get() {
      return Preconditions.checkNotNull(
          appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies SharedPreferences from the parent component to the common documents interactor;
  // nothing here opens preferences itself.
  private static class AppComponentSharedPreferences implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    AppComponentSharedPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Feeds only the login stats interactor.
  private static class AppComponentAsAppStatistics implements Provider<AsAppStatistics> {
    private final AppComponent appComponent;

    AppComponentAsAppStatistics(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AsAppStatistics get() {
      return Preconditions.checkNotNull(
          appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Feeds only the social-network interactor provided by LoginModule.
  private static class AppComponentAppBuildInfo implements Provider<AppBuildInfo> {
    private final AppComponent appComponent;

    AppComponentAppBuildInfo(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppBuildInfo get() {
      return Preconditions.checkNotNull(
          appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Used only by the login router factory; the router receives this provider, not a resolved
  // AppRouter.
  private static class AppComponentAppRouter implements Provider<AppRouter> {
    private final AppComponent appComponent;

    AppComponentAppRouter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(
          appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Last of the parent adapters; like the others it checks for null on every get, because nothing
  // is cached.
  private static class AppComponentLicenseUrlProvider implements Provider<LicenseUrlProvider> {
    private final AppComponent appComponent;

    AppComponentLicenseUrlProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LicenseUrlProvider get() {
      return Preconditions.checkNotNull(
          appComponent.licenseUrlProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
