/*
 * Fills the dependency fields of CyvatixFirebaseMessagingService from thirteen providers. The
 * constructor or create() stores the providers. injectMembers then calls get() on each provider
 * once, in a fixed order, and hands the value to the matching static inject method, which only
 * assigns it to the service's field. The static inject methods can also be called directly with
 * ready values, as DaggerMessagingComponent does. Nothing is cached here: every injectMembers call
 * asks each provider again, so whether the service gets a shared or a fresh instance depends on
 * the provider.
 */
package ru.cyvatix.pushes;

import android.content.SharedPreferences;

import cyvatix.common.statistics.appsflyer.AppsFlyer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.firebase.FirebaseRepository;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.settings.SettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.screen.profile.ProfileDataUpdater;
import ru.cyvatix.statistics.ExploreStatistics;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Implements MembersInjector for the service type, so it fills an instance that already exists
 * instead of creating one.
 */
public final class CyvatixFirebaseMessagingService_MembersInjector implements MembersInjector<CyvatixFirebaseMessagingService> {
  /**
   * Providers are kept rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AppsFlyer> appsFlyerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  private final Provider<ExploreStatistics> exploreStatisticsProvider;

  private final Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider;

  private final Provider<ProfileDataUpdater> profileDataUpdaterProvider;

  private final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  private final Provider<FirebaseRepository> firebaseRepositoryProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<MarketingPushHandler> marketingPushHandlerProvider;

  /**
   * Stores the thirteen providers without null checks; a null one fails only later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public CyvatixFirebaseMessagingService_MembersInjector(Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppsFlyer> appsFlyerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<ProfileDataUpdater> profileDataUpdaterProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<MarketingPushHandler> marketingPushHandlerProvider) {
    // Each provider goes into the field of its own type; the parameter types all differ, so
    // swapping two arguments fails to compile.
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.preferencesProvider = preferencesProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.exploreStatisticsProvider = exploreStatisticsProvider;
    this.subscriptionsUpdateRepositoryProvider = subscriptionsUpdateRepositoryProvider;
    this.profileDataUpdaterProvider = profileDataUpdaterProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.marketingPushHandlerProvider = marketingPushHandlerProvider;
  }

  /**
   * Static factory that does the same as the constructor but exposes only the MembersInjector
   * interface.
   */
  public static MembersInjector<CyvatixFirebaseMessagingService> create(Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppsFlyer> appsFlyerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<ExploreStatistics> exploreStatisticsProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<ProfileDataUpdater> profileDataUpdaterProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<FirebaseRepository> firebaseRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<MarketingPushHandler> marketingPushHandlerProvider) {
    // Passes the arguments through in the same order as the constructor's parameters.
    return new CyvatixFirebaseMessagingService_MembersInjector(subscriptionsDBHandlerProvider, settingsRepositoryProvider, appsFlyerProvider, preferencesProvider, currencyRatesRepositoryProvider, commonSubscriptionsRepositoryProvider, exploreStatisticsProvider, subscriptionsUpdateRepositoryProvider, profileDataUpdaterProvider, firebaseInstanceIdProvider, firebaseRepositoryProvider, buildInfoProvider, marketingPushHandlerProvider);
  }

  @Override
  public void injectMembers(CyvatixFirebaseMessagingService instance) {
    // SubscriptionsDBHandler is resolved first; the writes do not depend on each other, so the
    // order matters only when a provider's get() has side effects.
    injectSubscriptionsDBHandler(instance, subscriptionsDBHandlerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectAppsFlyer(instance, appsFlyerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCurrencyRatesRepository(instance, currencyRatesRepositoryProvider.get());
    injectCommonSubscriptionsRepository(instance, commonSubscriptionsRepositoryProvider.get());
    injectExploreStatistics(instance, exploreStatisticsProvider.get());
    injectSubscriptionsUpdateRepository(instance, subscriptionsUpdateRepositoryProvider.get());
    injectProfileDataUpdater(instance, profileDataUpdaterProvider.get());
    injectFirebaseInstanceId(instance, firebaseInstanceIdProvider.get());
    injectFirebaseRepository(instance, firebaseRepositoryProvider.get());
    injectBuildInfo(instance, buildInfoProvider.get());
    // Injected last, after ExploreStatistics is already set on the service.
    injectMarketingPushHandler(instance, marketingPushHandlerProvider.get());
  }

  /**
   * The annotation names the exact field this method writes, so that field must keep its name and
   * stay visible to this package, or the assignment below no longer compiles.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.subscriptionsDBHandler")
  public static void injectSubscriptionsDBHandler(CyvatixFirebaseMessagingService instance, SubscriptionsDBHandler subscriptionsDBHandler) {
    // Plain field write with no null check, so a null value is stored as given.
    instance.subscriptionsDBHandler = subscriptionsDBHandler;
  }

  /**
   * Like every inject method here, it is static, so a component that resolved the value itself can
   * call it without an injector instance.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.settingsRepository")
  public static void injectSettingsRepository(CyvatixFirebaseMessagingService instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.appsFlyer")
  public static void injectAppsFlyer(CyvatixFirebaseMessagingService instance, AppsFlyer appsFlyer) {
    instance.appsFlyer = appsFlyer;
  }

  /**
   * Which preferences file this is depends entirely on the provider or the caller.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.preferences")
  public static void injectPreferences(CyvatixFirebaseMessagingService instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Only stores the repository; whether it holds loaded rates at this point depends on the value
   * passed in.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.currencyRatesRepository")
  public static void injectCurrencyRatesRepository(CyvatixFirebaseMessagingService instance, CurrencyRatesRepository currencyRatesRepository) {
    instance.currencyRatesRepository = currencyRatesRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.commonSubscriptionsRepository")
  public static void injectCommonSubscriptionsRepository(CyvatixFirebaseMessagingService instance, CommonSubscriptionsRepository commonSubscriptionsRepository) {
    instance.commonSubscriptionsRepository = commonSubscriptionsRepository;
  }

  /**
   * DaggerMessagingComponent also passes ExploreStatistics to the MarketingPushHandler it builds,
   * so the service and its handler share one instance whenever AppComponent returns the same
   * object.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.exploreStatistics")
  public static void injectExploreStatistics(CyvatixFirebaseMessagingService instance, ExploreStatistics exploreStatistics) {
    instance.exploreStatistics = exploreStatistics;
  }

  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.subscriptionsUpdateRepository")
  public static void injectSubscriptionsUpdateRepository(CyvatixFirebaseMessagingService instance, SubscriptionsUpdateRepository subscriptionsUpdateRepository) {
    instance.subscriptionsUpdateRepository = subscriptionsUpdateRepository;
  }

  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.profileDataUpdater")
  public static void injectProfileDataUpdater(CyvatixFirebaseMessagingService instance, ProfileDataUpdater profileDataUpdater) {
    instance.profileDataUpdater = profileDataUpdater;
  }

  /**
   * The field is typed as FirebaseInstanceIdInterface, so any implementation of it can be
   * assigned.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.firebaseInstanceId")
  public static void injectFirebaseInstanceId(CyvatixFirebaseMessagingService instance, FirebaseInstanceIdInterface firebaseInstanceId) {
    instance.firebaseInstanceId = firebaseInstanceId;
  }

  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.firebaseRepository")
  public static void injectFirebaseRepository(CyvatixFirebaseMessagingService instance, FirebaseRepository firebaseRepository) {
    instance.firebaseRepository = firebaseRepository;
  }

  /**
   * DaggerMessagingComponent fills this from appComponent.appBuildInfo(); only the accessor name
   * differs.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.buildInfo")
  public static void injectBuildInfo(CyvatixFirebaseMessagingService instance, AppBuildInfo buildInfo) {
    instance.buildInfo = buildInfo;
  }

  /**
   * Last of the thirteen; DaggerMessagingComponent builds this value itself rather than reading it
   * from AppComponent.
   */
  @InjectedFieldSignature("ru.cyvatix.pushes.CyvatixFirebaseMessagingService.marketingPushHandler")
  public static void injectMarketingPushHandler(CyvatixFirebaseMessagingService instance, MarketingPushHandler marketingPushHandler) {
    instance.marketingPushHandler = marketingPushHandler;
  }
}
