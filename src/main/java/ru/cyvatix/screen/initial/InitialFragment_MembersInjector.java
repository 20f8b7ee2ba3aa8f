/*
 * Fills the @Inject fields of InitialFragment from Providers that are supplied once, through the
 * constructor or the static create factory. The constructor only stores the Providers.
 * injectMembers resolves each one with get() in alphabetical field order and passes the result to
 * a matching static helper, which assigns the package-private field directly. Because the helpers
 * write the fields themselves, this class must stay in InitialFragment's package, and the field
 * names must match those recorded in each InjectedFieldSignature. Nothing is resolved until
 * injectMembers runs, so a Provider that fails surfaces at injection time, not when the injector
 * is built.
 */
package ru.cyvatix.screen.initial;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.api.places.PlacesService;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.db.PersistentCacheInvalidator;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.repositories.plane.PlaneImageCacher;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.statistics.network.AmplitudeTracker;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Implements Dagger's MembersInjector contract for InitialFragment, with one Provider per injected
 * field and one static helper per field.
 */
public final class InitialFragment_MembersInjector implements MembersInjector<InitialFragment> {
  /**
   * Each field holds a Provider rather than a value, and get() is called only in injectMembers.
   * The object is therefore obtained at injection time, and a second injection asks the Provider
   * again.
   */
  private final Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider;

  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AutofillRepository> autofillRepositoryProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  private final Provider<GateScriptsRepository> gateScriptsRepositoryProvider;

  private final Provider<GtmManager> gtmManagerProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  private final Provider<PartnersInfoRepository> partnersInfoRepositoryProvider;

  private final Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<PlacesService> placesServiceProvider;

  private final Provider<PlaneImageCacher> planeImageCacherProvider;

  private final Provider<PlanesRepository> planesRepositoryProvider;

  private final Provider<ProfileDataUpdater> profileDataUpdaterProvider;

  /**
   * Unlike its neighbours this name has no extra Provider suffix, but it still holds a Provider of
   * RegionProvider, not a RegionProvider itself.
   */
  private final Provider<RegionProvider> regionProvider;

  private final Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  private final Provider<TicketSubscriptionsRepository> subscriptionsRepositoryProvider;

  /**
   * TokenRelationsInteractor has no import here, so it resolves from this class's own package.
   */
  private final Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  /**
   * Parameters follow the alphabetical order of InitialFragment's field names. All 22 types
   * differ, so swapping two arguments fails to compile instead of wiring a value into the wrong
   * field.
   */
  public InitialFragment_MembersInjector(
      Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AutofillRepository> autofillRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<GateScriptsRepository> gateScriptsRepositoryProvider,
      Provider<GtmManager> gtmManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
      Provider<PartnersInfoRepository> partnersInfoRepositoryProvider,
      Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<PlaneImageCacher> planeImageCacherProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<ProfileDataUpdater> profileDataUpdaterProvider,
      Provider<RegionProvider> regionProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<TicketSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    // Only stores references; no Provider is resolved here.
    this.airlinesInfoRepositoryProvider = airlinesInfoRepositoryProvider;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.autofillRepositoryProvider = autofillRepositoryProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.gateScriptsRepositoryProvider = gateScriptsRepositoryProvider;
    this.gtmManagerProvider = gtmManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
    this.partnersInfoRepositoryProvider = partnersInfoRepositoryProvider;
    this.persistentCacheInvalidatorProvider = persistentCacheInvalidatorProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.placesServiceProvider = placesServiceProvider;
    this.planeImageCacherProvider = planeImageCacherProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.profileDataUpdaterProvider = profileDataUpdaterProvider;
    this.regionProvider = regionProvider;
    this.statsPrefsRepositoryProvider = statsPrefsRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.tokenRelationsInteractorProvider = tokenRelationsInteractorProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  /**
   * Static factory taking the same 22 Providers in the same order; it builds a new injector on
   * each call and holds no shared state.
   */
  public static MembersInjector<InitialFragment> create(
      Provider<AirlinesInfoRepository> airlinesInfoRepositoryProvider,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AutofillRepository> autofillRepositoryProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<GateScriptsRepository> gateScriptsRepositoryProvider,
      Provider<GtmManager> gtmManagerProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
      Provider<PartnersInfoRepository> partnersInfoRepositoryProvider,
      Provider<PersistentCacheInvalidator> persistentCacheInvalidatorProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<PlacesService> placesServiceProvider,
      Provider<PlaneImageCacher> planeImageCacherProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<ProfileDataUpdater> profileDataUpdaterProvider,
      Provider<RegionProvider> regionProvider,
      Provider<StatsPrefsRepository> statsPrefsRepositoryProvider,
      Provider<TicketSubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    // Arguments are passed straight through in constructor order.
    return new InitialFragment_MembersInjector(
        airlinesInfoRepositoryProvider, 
        amplitudeTrackerProvider, 
        appBuildInfoProvider, 
        appPreferencesProvider, 
        autofillRepositoryProvider, 
        currencyRatesRepositoryProvider, 
        gateScriptsRepositoryProvider, 
        gtmManagerProvider, 
        historyRepositoryProvider, 
        mobileInfoServiceProvider, 
        partnersInfoRepositoryProvider, 
        persistentCacheInvalidatorProvider, 
        placesRepositoryProvider, 
        placesServiceProvider, 
        planeImageCacherProvider, 
        planesRepositoryProvider, 
        profileDataUpdaterProvider, 
        regionProvider, 
        statsPrefsRepositoryProvider, 
        subscriptionsRepositoryProvider, 
        tokenRelationsInteractorProvider, 
        userIdentificationPrefsProvider);
  }

  /**
   * Resolves each Provider once per call and writes the result into the given instance. Calling it
   * twice resolves every Provider again and overwrites all 22 fields. If a get() throws, the
   * fields after it in this order keep their previous values, which are null on a fresh fragment.
   * InitialFragment.init reads these fields, so injection has to finish before init runs.
   */
  @Override
  public void injectMembers(InitialFragment instance) {
    injectAirlinesInfoRepository(instance, airlinesInfoRepositoryProvider.get());
    injectAmplitudeTracker(instance, amplitudeTrackerProvider.get());
    injectAppBuildInfo(instance, appBuildInfoProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectAutofillRepository(instance, autofillRepositoryProvider.get());
    injectCurrencyRatesRepository(instance, currencyRatesRepositoryProvider.get());
    injectGateScriptsRepository(instance, gateScriptsRepositoryProvider.get());
    injectGtmManager(instance, gtmManagerProvider.get());
    injectHistoryRepository(instance, historyRepositoryProvider.get());
    injectMobileInfoService(instance, mobileInfoServiceProvider.get());
    injectPartnersInfoRepository(instance, partnersInfoRepositoryProvider.get());
    // Resolved after the places repository's earlier neighbours but before it; order here follows
    // field names only, not the order in which InitialFragment uses the objects.
    injectPersistentCacheInvalidator(instance, persistentCacheInvalidatorProvider.get());
    injectPlacesRepository(instance, placesRepositoryProvider.get());
    injectPlacesService(instance, placesServiceProvider.get());
    injectPlaneImageCacher(instance, planeImageCacherProvider.get());
    injectPlanesRepository(instance, planesRepositoryProvider.get());
    injectProfileDataUpdater(instance, profileDataUpdaterProvider.get());
    // get() on this field yields the RegionProvider that the fragment's requestGeoIpRegion later
    // calls.
    injectRegionProvider(instance, regionProvider.get());
    injectStatsPrefsRepository(instance, statsPrefsRepositoryProvider.get());
    injectSubscriptionsRepository(instance, subscriptionsRepositoryProvider.get());
    // TokenRelationsInteractor is resolved near the end here, although init calls it first; every
    // field is set before init runs, so this order does not matter to init.
    injectTokenRelationsInteractor(instance, tokenRelationsInteractorProvider.get());
    injectUserIdentificationPrefs(instance, userIdentificationPrefsProvider.get());
  }

  /**
   * Each static helper records the fully qualified field it writes in InjectedFieldSignature. It
   * assigns whatever it is given, including null, with no check. Read by initAdditionalData to
   * start the airlines update, only for non-SDK builds.
   */
  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.airlinesInfoRepository")
  public static void injectAirlinesInfoRepository(InitialFragment instance,
      AirlinesInfoRepository airlinesInfoRepository) {
    instance.airlinesInfoRepository = airlinesInfoRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.amplitudeTracker")
  public static void injectAmplitudeTracker(InitialFragment instance,
      AmplitudeTracker amplitudeTracker) {
    // Receives the GeoIP country user property once the region request succeeds.
    instance.amplitudeTracker = amplitudeTracker;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.appBuildInfo")
  public static void injectAppBuildInfo(InitialFragment instance, AppBuildInfo appBuildInfo) {
    // Its app type decides whether initAdditionalData runs the non-SDK branch, so this field must
    // be set before init.
    instance.appBuildInfo = appBuildInfo;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.appPreferences")
  public static void injectAppPreferences(InitialFragment instance, AppPreferences appPreferences) {
    // Its currency preference is overwritten from preset data on a first launch that carries a
    // currency.
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.autofillRepository")
  public static void injectAutofillRepository(InitialFragment instance,
      AutofillRepository autofillRepository) {
    // Used for the autofill gates update in non-SDK builds.
    instance.autofillRepository = autofillRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.currencyRatesRepository")
  public static void injectCurrencyRatesRepository(InitialFragment instance,
      CurrencyRatesRepository currencyRatesRepository) {
    // Stores the rates loaded through the mobile info service on the io thread.
    instance.currencyRatesRepository = currencyRatesRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.gateScriptsRepository")
  public static void injectGateScriptsRepository(InitialFragment instance,
      GateScriptsRepository gateScriptsRepository) {
    // Gate scripts are updated for every build type, SDK included.
    instance.gateScriptsRepository = gateScriptsRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.gtmManager")
  public static void injectGtmManager(InitialFragment instance, GtmManager gtmManager) {
    // Receives the first_launch_splash goal only when AppLaunchTracker reports a first launch.
    instance.gtmManager = gtmManager;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.historyRepository")
  public static void injectHistoryRepository(InitialFragment instance,
      HistoryRepository historyRepository) {
    // Its local history update runs on io and reports errors to Timber.
    instance.historyRepository = historyRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.mobileInfoService")
  public static void injectMobileInfoService(InitialFragment instance,
      MobileInfoApi.Service mobileInfoService) {
    // Source of the currency rates that updateCurrencyRates requests for the server-supported
    // locale.
    instance.mobileInfoService = mobileInfoService;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.partnersInfoRepository")
  public static void injectPartnersInfoRepository(InitialFragment instance,
      PartnersInfoRepository partnersInfoRepository) {
    // Its partners update task starts only outside SDK builds.
    instance.partnersInfoRepository = partnersInfoRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.persistentCacheInvalidator")
  public static void injectPersistentCacheInvalidator(InitialFragment instance,
      PersistentCacheInvalidator persistentCacheInvalidator) {
    // Invalidates the planes DB after the places update completes, and not after it fails.
    instance.persistentCacheInvalidator = persistentCacheInvalidator;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.placesRepository")
  public static void injectPlacesRepository(InitialFragment instance,
      PlacesRepository placesRepository) {
    // Provides the places update chain that runs for every build type.
    instance.placesRepository = placesRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.placesService")
  public static void injectPlacesService(InitialFragment instance, PlacesService placesService) {
    instance.placesService = placesService;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.planeImageCacher")
  public static void injectPlaneImageCacher(InitialFragment instance,
      PlaneImageCacher planeImageCacher) {
    // Its image loading starts only outside SDK builds.
    instance.planeImageCacher = planeImageCacher;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.planesRepository")
  public static void injectPlanesRepository(InitialFragment instance,
      PlanesRepository planesRepository) {
    // Its planes cache update starts only outside SDK builds.
    instance.planesRepository = planesRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.profileDataUpdater")
  public static void injectProfileDataUpdater(InitialFragment instance,
      ProfileDataUpdater profileDataUpdater) {
    // Its actualizeData runs first within the non-SDK branch.
    instance.profileDataUpdater = profileDataUpdater;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.regionProvider")
  public static void injectRegionProvider(InitialFragment instance, RegionProvider regionProvider) {
    // Here the parameter is the RegionProvider itself, unlike the field of the same name, which
    // holds its Provider.
    instance.regionProvider = regionProvider;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.statsPrefsRepository")
  public static void injectStatsPrefsRepository(InitialFragment instance,
      StatsPrefsRepository statsPrefsRepository) {
    // Its launch counter is incremented on every init call; a null value here makes onCreate throw
    // a NullPointerException.
    instance.statsPrefsRepository = statsPrefsRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.subscriptionsRepository")
  public static void injectSubscriptionsRepository(InitialFragment instance,
      TicketSubscriptionsRepository subscriptionsRepository) {
    instance.subscriptionsRepository = subscriptionsRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.tokenRelationsInteractor")
  public static void injectTokenRelationsInteractor(InitialFragment instance,
      TokenRelationsInteractor tokenRelationsInteractor) {
    // Called first in init, outside the initialized guard, so it runs on every onCreate.
    instance.tokenRelationsInteractor = tokenRelationsInteractor;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.initial.InitialFragment.userIdentificationPrefs")
  public static void injectUserIdentificationPrefs(InitialFragment instance,
      UserIdentificationPrefs userIdentificationPrefs) {
    instance.userIdentificationPrefs = userIdentificationPrefs;
  }
}
