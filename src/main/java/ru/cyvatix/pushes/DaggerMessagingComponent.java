/*
 * Builds the messaging component from an AppComponent and fills the fields of
 * CyvatixFirebaseMessagingService. factory().create(appComponent) stores the AppComponent.
 * inject(service) reads each dependency through its AppComponent accessor, rejects nulls, and
 * writes it via the static methods of CyvatixFirebaseMessagingService_MembersInjector, in the same
 * order that class uses. The one dependency AppComponent does not expose, MarketingPushHandler, is
 * constructed here on every inject call, using AppComponent's ExploreStatistics.
 */
package ru.cyvatix.pushes;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerMessagingComponent implements MessagingComponent {
  /**
   * The only state; nothing is cached, so each inject call reads every accessor again.
   */
  private final AppComponent appComponent;

  /**
   * Private: instances come only from Factory.create, which checks appComponent for null first.
   */
  private DaggerMessagingComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * Each call returns a new Factory, which holds no state of its own.
   */
  public static MessagingComponent.Factory factory() {
    return new DaggerMessagingComponent.Factory();
  }

  /**
   * Builds a new MarketingPushHandler on each call; its ExploreStatistics comes from the same
   * accessor as the service's own exploreStatistics field.
   */
  private MarketingPushHandler getMarketingPushHandler() {
    // checkNotNull throws a NullPointerException with this message if AppComponent returns null.
    return new MarketingPushHandler(Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(CyvatixFirebaseMessagingService service) {
    injectCyvatixFirebaseMessagingService(service);
  }

  /**
   * Assigns in the same order as the injector's injectMembers; a null from any accessor stops
   * injection at that point and leaves the later fields unset.
   */
  private CyvatixFirebaseMessagingService injectCyvatixFirebaseMessagingService(CyvatixFirebaseMessagingService instance) {
    CyvatixFirebaseMessagingService_MembersInjector.injectSubscriptionsDBHandler(instance, Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectSettingsRepository(instance, Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectAppsFlyer(instance, Preconditions.checkNotNull(appComponent.appsFlyer(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectCurrencyRatesRepository(instance, Preconditions.checkNotNull(appComponent.currencyRatesRepository(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectCommonSubscriptionsRepository(instance, Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectExploreStatistics(instance, Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectSubscriptionsUpdateRepository(instance, Preconditions.checkNotNull(appComponent.subscriptionsUpdateRepository(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectProfileDataUpdater(instance, Preconditions.checkNotNull(appComponent.profileDataUpdater(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectFirebaseInstanceId(instance, Preconditions.checkNotNull(appComponent.firebaseInstanceId(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectFirebaseRepository(instance, Preconditions.checkNotNull(appComponent.firebaseRepository(), "Cannot return null from a non-@Nullable component method"));
    CyvatixFirebaseMessagingService_MembersInjector.injectBuildInfo(instance, Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
    // The handler is built last and calls appComponent.exploreStatistics() again, so that accessor
    // is read twice per inject.
    CyvatixFirebaseMessagingService_MembersInjector.injectMarketingPushHandler(instance, getMarketingPushHandler());
    return instance;
  }

  private static final class Factory implements MessagingComponent.Factory {
    @Override
    public MessagingComponent create(AppComponent appComponent) {
      // A null AppComponent fails here, at creation, rather than later inside inject.
      Preconditions.checkNotNull(appComponent);
      return new DaggerMessagingComponent(appComponent);
    }
  }
}
