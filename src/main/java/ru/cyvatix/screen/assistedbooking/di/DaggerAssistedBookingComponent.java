/*
 * Assembles the dependencies of the assisted booking screen from a parent AppComponent plus the
 * screen's AssistedBookingInitParams. Most accessors forward straight to the AppComponent behind a
 * non-null check, a few build fresh interactors on every call, and three bindings (the booking
 * repository, the data store and the assisted statistics) are cached once per component instance.
 * initialize wires these cached bindings to small providers that query the AppComponent only when
 * a value is first requested. Instances come only from factory().create, and inject fills an
 * AssistedBookingActivity's router, navigator holder and shared preferences.
 */
package ru.cyvatix.screen.assistedbooking.di;

import android.app.Application;
import android.content.SharedPreferences;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.flights.booking.assisted.api.AeroflotApi;
import cyvatix.flights.booking.assisted.api.PaymentsOsApi;
import cyvatix.flights.booking.assisted.api2.AssistedBookingApi;
import cyvatix.flights.booking.assisted.model.AssistedBookingInitParams;
import cyvatix.flights.booking.assisted.repository.AssistedBookingRepository;

import com.ixdelia.utils.resources.StringProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.documents.NamesRepository;
import ru.cyvatix.repositories.documents.mrz.MrzRecognizer;
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.profile.ProfileRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.review.BuyReviewRepository;
import ru.cyvatix.repositories.review.CalendarRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity;
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity_MembersInjector;
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore;
import ru.cyvatix.screen.assistedbooking.AssistedBookingDataStore_Factory;
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics_Factory;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.search.stats.SearchStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Each instance is an independent graph: the cached repository, data store and statistics are
 * shared by callers of the same instance but not across instances, so every create call starts
 * with fresh ones.
 */
public final class DaggerAssistedBookingComponent implements AssistedBookingComponent {
  /**
   * Parent graph that supplies nearly every dependency; it is set once in the constructor and read
   * by the accessors and member injection.
   */
  private final AppComponent appComponent;

  /**
   * The providers from here down are assigned only in initialize and are not reassigned
   * afterwards; accessors must not run before the constructor finishes.
   */
  private Provider<Application> applicationProvider;

  private Provider<AeroflotApi> aeroflotApiProvider;

  private Provider<PaymentsOsApi> paymentsOsApiProvider;

  /**
   * Two distinct AssistedBookingApi types exist, told apart only by package, so these fields spell
   * out the fully qualified names.
   */
  private Provider<cyvatix.flights.booking.assisted.api.AssistedBookingApi> assistedBookingApiProvider;

  private Provider<cyvatix.flights.booking.assisted.api2.AssistedBookingApi> assistedBookingApi2Provider;

  private Provider<DevSettings> devSettingsProvider;

  /**
   * Holds the init params passed to create, so the repository factory can read them like any other
   * dependency.
   */
  private Provider<AssistedBookingInitParams> assistedBookingInitParamsProvider;

  /**
   * Cached: the first get builds the repository and later calls return that same object.
   */
  private Provider<AssistedBookingRepository> provideAssistedBookingRepositoryProvider;

  /**
   * Cached like the repository, so every holder of this component sees one shared data store.
   */
  private Provider<AssistedBookingDataStore> assistedBookingDataStoreProvider;

  /**
   * Reads the AppComponent's browserStatisticsPersistentData even though the field type is
   * BuyStatisticsPersistentData.
   */
  private Provider<BuyStatisticsPersistentData> browserStatisticsPersistentDataProvider;

  private Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  private Provider<SearchStatistics> searchStatisticsProvider;

  private Provider<StatisticsMapper> statisticsMapperProvider;

  private Provider<StatisticsTracker> statisticsTrackerProvider;

  /**
   * Cached statistics object fed by the five AppComponent-backed providers assigned just before it
   * in initialize.
   */
  private Provider<AssistedStatistics> assistedStatisticsProvider;

  /**
   * Private, so the only way in is Factory.create, which has already rejected null arguments.
   */
  private DaggerAssistedBookingComponent(AppComponent appComponentParam,
      AssistedBookingInitParams initParamsParam) {
    // appComponent must be stored here because the accessors read this field, while initialize
    // works from the parameter.
    this.appComponent = appComponentParam;
    initialize(appComponentParam, initParamsParam);

  }

  /**
   * Each call returns a new, stateless Factory; any of them can build components.
   */
  public static AssistedBookingComponent.Factory factory() {
    return new Factory();
  }

  /**
   * A new NamesRepository is built on every call and is never cached; each
   * DocumentDetailsInteractor gets its own.
   */
  private NamesRepository getNamesRepository() {
    return new NamesRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new recognizer on every call, built from the AppComponent's regulaService and application.
   * Either one being null throws a NullPointerException with the shown message.
   */
  private MrzRecognizer getMrzRecognizer() {
    return new MrzRecognizer(Preconditions.checkNotNull(appComponent.regulaService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unscoped helper used only by getBrowserStatisticsInteractor; it draws on the same four
   * AppComponent sources as the cached AssistedStatistics but is a separate object each time.
   */
  private BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fresh repository per call, used only while building a BuyReviewInteractor.
   */
  private BuyReviewRepository getBuyReviewRepository() {
    return new BuyReviewRepository(Preconditions.checkNotNull(appComponent.afterBuyService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fresh repository per call over the AppComponent's content resolver, used only by
   * getBuyReviewInteractor.
   */
  private CalendarRepository getCalendarRepository() {
    return new CalendarRepository(Preconditions.checkNotNull(appComponent.contentResolver(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Order matters. The create calls below receive the provider fields' values at the moment they
   * run, so every input provider must be assigned before the cached provider that consumes it;
   * otherwise that provider would hold null and fail on first get.
   */
  private void initialize(final AppComponent appComponentParam,
      final AssistedBookingInitParams initParamsParam) {
    // These wrappers only keep a reference to the AppComponent. Nothing is requested from it until
    // a get call, so building the component triggers no parent lookups.
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.aeroflotApiProvider = new AeroflotApiProvider(appComponentParam);
    this.paymentsOsApiProvider = new PaymentsOsApiProvider(appComponentParam);
    this.assistedBookingApiProvider = new AssistedBookingApiProvider(appComponentParam);
    this.assistedBookingApi2Provider = new AssistedBookingApi2Provider(appComponentParam);
    this.devSettingsProvider = new DevSettingsProvider(appComponentParam);
    // Wraps the already checked init params so they can be passed wherever a Provider is expected.
    this.assistedBookingInitParamsProvider = InstanceFactory.create(initParamsParam);
    // DoubleCheck.provider makes the module factory run at most once per component; get uses
    // synchronized double-checked locking, so concurrent first calls still yield a single
    // repository.
    this.provideAssistedBookingRepositoryProvider = DoubleCheck.provider(AssistedBookingModule_ProvideAssistedBookingRepositoryFactory.create(applicationProvider, aeroflotApiProvider, paymentsOsApiProvider, assistedBookingApiProvider, assistedBookingApi2Provider, devSettingsProvider, assistedBookingInitParamsProvider));
    // The data store factory takes no inputs, yet it is still wrapped so all users share one
    // instance.
    this.assistedBookingDataStoreProvider = DoubleCheck.provider(AssistedBookingDataStore_Factory.create());
    this.browserStatisticsPersistentDataProvider = new BrowserStatisticsPersistentDataProvider(appComponentParam);
    this.referringScreenRepositoryProvider = new ReferringScreenRepositoryProvider(appComponentParam);
    this.searchStatisticsProvider = new SearchStatisticsProvider(appComponentParam);
    this.statisticsMapperProvider = new StatisticsMapperProvider(appComponentParam);
    this.statisticsTrackerProvider = new StatisticsTrackerProvider(appComponentParam);
    // Five inputs, all assigned just above, feed the cached statistics; the first
    // getAssistedStatistics call builds it.
    this.assistedStatisticsProvider = DoubleCheck.provider(AssistedStatistics_Factory.create(browserStatisticsPersistentDataProvider, referringScreenRepositoryProvider, searchStatisticsProvider, statisticsMapperProvider, statisticsTrackerProvider));
  }

  /**
   * Plain forwarding accessors like this one return whatever the AppComponent returns on each
   * call; sharing or caching is decided there, not here.
   */
  @Override
  public SelectedPassengersRepository getSelectedPassengersRepository() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the parent
    // returns null, so a broken parent binding fails here rather than later.
    return Preconditions.checkNotNull(appComponent.selectedPassengersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DocumentsRepository getDocumentsRepository() {
    return Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfileStorage getProfileStorage() {
    return Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SettingsRepository getSettingsRepository() {
    return Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencyRatesRepository getCurrencyRatesRepository() {
    return Preconditions.checkNotNull(appComponent.currencyRatesRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Builds a new interactor every call from two fresh helpers and six AppComponent values; two
   * calls give two separate interactors.
   */
  @Override
  public DocumentDetailsInteractor getDocumentDetailsInteractor() {
    return new DocumentDetailsInteractor(getNamesRepository(), getMrzRecognizer(), Preconditions.checkNotNull(appComponent.countryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same source as getBuyStatsPersistentData: both return the AppComponent's
   * browserStatisticsPersistentData.
   */
  @Override
  public BuyStatisticsPersistentData getBuyStatisticsPersistentData() {
    return Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceDataProvider getDeviceDataProvider() {
    return Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Moshi getMoshi() {
    return Preconditions.checkNotNull(appComponent.moshi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppBuildInfo getAppBuildInfo() {
    return Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfileRepository getProfileRepository() {
    return Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * New AuthRouter per call, combining the app router with the device data provider.
   */
  @Override
  public AuthRouter getAuthRouter() {
    return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New interactor per call. Its BrowserStatistics argument comes from getBrowserStatistics, not
   * from the cached AssistedStatistics, and the persistent data is fetched from the AppComponent a
   * second time for a separate argument.
   */
  @Override
  public BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    return new BrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Second accessor for the same object as getBuyStatisticsPersistentData, kept under another name
   * for callers that ask for it this way.
   */
  @Override
  public BuyStatisticsPersistentData getBuyStatsPersistentData() {
    return Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuyRepository getBuyRepository() {
    return Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The return type is BusProvider, but the value comes from the AppComponent's eventBus accessor.
   */
  @Override
  public BusProvider getBusProvider() {
    return Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * New interactor per call; its BuyReviewRepository and CalendarRepository are also built fresh,
   * while the other eight arguments come from the AppComponent.
   */
  @Override
  public BuyReviewInteractor getBuyReviewInteractor() {
    return new BuyReviewInteractor(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.bookingsRepository(), "Cannot return null from a non-@Nullable component method"), getBuyReviewRepository(), getCalendarRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public HotelsSearchInteractor getHotelsSearchInteractor() {
    return Preconditions.checkNotNull(appComponent.hotelsSearchInteractor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PlanesRepository getPlanesRepository() {
    return Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AsRemoteConfigRepository getRemoteConfigRepository() {
    return Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unlike the forwarding accessors, this goes through the cached provider, so repeated calls on
   * one component return the same repository.
   */
  @Override
  public AssistedBookingRepository getAssistedBookingRepository() {
    return provideAssistedBookingRepositoryProvider.get();
  }

  /**
   * Returns the single data store held by this component instance.
   */
  @Override
  public AssistedBookingDataStore getAssistedBookingDataStore() {
    return assistedBookingDataStoreProvider.get();
  }

  /**
   * Returns the single cached statistics object, built on the first call.
   */
  @Override
  public AssistedStatistics getAssistedStatistics() {
    return assistedStatisticsProvider.get();
  }

  @Override
  public AppRouter getAppRouter() {
    return Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DevSettings getDevSettings() {
    return Preconditions.checkNotNull(appComponent.devSettings(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider getStringProvider() {
    return Preconditions.checkNotNull(appComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Delegates to the private helper and discards the activity it returns.
   */
  @Override
  public void inject(AssistedBookingActivity activity) {
    injectAssistedBookingActivity(activity);
  }

  /**
   * Sets three members through the members injector: router, navigator holder and shared
   * preferences. Each is read from the AppComponent at injection time, and a null from any of them
   * throws before the remaining ones are set.
   */
  private AssistedBookingActivity injectAssistedBookingActivity(AssistedBookingActivity instance) {
    AssistedBookingActivity_MembersInjector.injectRouter(instance, Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    AssistedBookingActivity_MembersInjector.injectNavigatorHolder(instance, Preconditions.checkNotNull(appComponent.navigatorHolder(), "Cannot return null from a non-@Nullable component method"));
    AssistedBookingActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    // Returning the instance lets callers chain calls; inject ignores it.
    return instance;
  }

  /**
   * Note the parameter order: create takes initParams first, while the constructor takes
   * appComponent first.
   */
  private static final class Factory implements AssistedBookingComponent.Factory {
    @Override
    public AssistedBookingComponent create(AssistedBookingInitParams initParams,
        AppComponent appComponent) {
      // Both checks run before construction, so no component is ever built around a null
      // dependency.
      Preconditions.checkNotNull(initParams);
      Preconditions.checkNotNull(appComponent);
      return new DaggerAssistedBookingComponent(appComponent, initParams);
    }
  }

  /**
   * Looks up the application on every get rather than once. DoubleCheck wrappers that use it call
   * it at most once per component.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferred pattern as ApplicationProvider, for an API the repository module needs.
   */
  private static class AeroflotApiProvider implements Provider<AeroflotApi> {
    private final AppComponent appComponent;

    AeroflotApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AeroflotApi get() {
      return Preconditions.checkNotNull(appComponent.aeroflotApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Deferred provider for the payments API, used only by the repository factory.
   */
  private static class PaymentsOsApiProvider implements Provider<PaymentsOsApi> {
    private final AppComponent appComponent;

    PaymentsOsApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaymentsOsApi get() {
      return Preconditions.checkNotNull(appComponent.paymentsOsApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AssistedBookingApi from the api package, fetched through assistedBookingApi.
   */
  private static class AssistedBookingApiProvider implements Provider<cyvatix.flights.booking.assisted.api.AssistedBookingApi> {
    private final AppComponent appComponent;

    AssistedBookingApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public cyvatix.flights.booking.assisted.api.AssistedBookingApi get() {
      return Preconditions.checkNotNull(appComponent.assistedBookingApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AssistedBookingApi from the api2 package via assistedBookingApi2; keep this
   * distinct from the class above when editing.
   */
  private static class AssistedBookingApi2Provider implements Provider<cyvatix.flights.booking.assisted.api2.AssistedBookingApi> {
    private final AppComponent appComponent;

    AssistedBookingApi2Provider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public cyvatix.flights.booking.assisted.api2.AssistedBookingApi get() {
      return Preconditions.checkNotNull(appComponent.assistedBookingApi2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider form of devSettings for the repository factory; getDevSettings reads the AppComponent
   * directly instead.
   */
  private static class DevSettingsProvider implements Provider<DevSettings> {
    private final AppComponent appComponent;

    DevSettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DevSettings get() {
      return Preconditions.checkNotNull(appComponent.devSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches browserStatisticsPersistentData on each get; it feeds only the cached
   * AssistedStatistics.
   */
  private static class BrowserStatisticsPersistentDataProvider implements Provider<BuyStatisticsPersistentData> {
    private final AppComponent appComponent;

    BrowserStatisticsPersistentDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuyStatisticsPersistentData get() {
      return Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Deferred provider for the referring screen repository, an input to AssistedStatistics.
   */
  private static class ReferringScreenRepositoryProvider implements Provider<ReferringScreenRepositoryInterface> {
    private final AppComponent appComponent;

    ReferringScreenRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReferringScreenRepositoryInterface get() {
      return Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Deferred provider for search statistics, an input to AssistedStatistics.
   */
  private static class SearchStatisticsProvider implements Provider<SearchStatistics> {
    private final AppComponent appComponent;

    SearchStatisticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchStatistics get() {
      return Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Deferred provider for the statistics mapper, an input to AssistedStatistics.
   */
  private static class StatisticsMapperProvider implements Provider<StatisticsMapper> {
    private final AppComponent appComponent;

    StatisticsMapperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatisticsMapper get() {
      return Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Deferred provider for the statistics tracker, the last of the five inputs to
   * AssistedStatistics.
   */
  private static class StatisticsTrackerProvider implements Provider<StatisticsTracker> {
    private final AppComponent appComponent;

    StatisticsTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatisticsTracker get() {
      return Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
