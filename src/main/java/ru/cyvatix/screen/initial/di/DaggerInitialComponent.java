/*
 * Fills an InitialFragment's fields from the app-wide AppComponent, which is the only state this
 * component keeps. A caller gets a factory through factory(), passes an AppComponent to create(),
 * then calls inject(fragment). inject delegates to injectInitialFragment, which fetches each
 * dependency from AppComponent and sets it through InitialFragment_MembersInjector.
 * AutofillRepository and TokenRelationsInteractor are not taken from AppComponent; they are built
 * here from AppComponent values on each injection.
 */
package ru.cyvatix.screen.initial.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.autofill.AutofillRepository;
import ru.cyvatix.screen.initial.InitialFragment;
import ru.cyvatix.screen.initial.InitialFragment_MembersInjector;
import ru.cyvatix.screen.initial.TokenRelationsInteractor;

public final class DaggerInitialComponent implements InitialComponent {
  /**
   * Parent component that supplies every dependency; set once in the constructor and never
   * changed.
   */
  private final AppComponent appComponent;

  /**
   * Private so that instances come only through Factory.create, which rejects a null AppComponent
   * first.
   */
  private DaggerInitialComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static InitialComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Builds a new AutofillRepository on every call from SharedPreferences and the mobile info
   * service; checkNotNull throws NullPointerException with the given message if either accessor
   * returns null.
   */
  private AutofillRepository getAutofillRepository() {
    return new AutofillRepository(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new TokenRelationsInteractor on every call, passing arguments in the order its
   * constructor takes them; sharedPreferences() and userIdentificationPrefs() are asked again
   * here, separately from the other calls made during the same injection.
   */
  private TokenRelationsInteractor getTokenRelationsInteractor() {
    return new TokenRelationsInteractor(Preconditions.checkNotNull(appComponent.apiPathProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileTrackingService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(InitialFragment fragment) {
    // The returned fragment is dropped, since the argument itself is changed in place.
    injectInitialFragment(fragment);
  }

  /**
   * Sets each field in turn. If any AppComponent accessor returns null, checkNotNull throws:
   * fields set before that point stay set and later ones stay unset, so a fragment can be left
   * partly injected.
   */
  private InitialFragment injectInitialFragment(InitialFragment instance) {
    InitialFragment_MembersInjector.injectAirlinesInfoRepository(instance, Preconditions.checkNotNull(appComponent.airlinesInfoRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectAmplitudeTracker(instance, Preconditions.checkNotNull(appComponent.amplitudeTracker(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectAppBuildInfo(instance, Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    // Unlike the neighbouring lines, this value is made here instead of being taken from
    // AppComponent, so each injected fragment gets its own repository.
    InitialFragment_MembersInjector.injectAutofillRepository(instance, getAutofillRepository());
    InitialFragment_MembersInjector.injectCurrencyRatesRepository(instance, Preconditions.checkNotNull(appComponent.currencyRatesRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectGateScriptsRepository(instance, Preconditions.checkNotNull(appComponent.gateScriptsRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectGtmManager(instance, Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectHistoryRepository(instance, Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectMobileInfoService(instance, Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPartnersInfoRepository(instance, Preconditions.checkNotNull(appComponent.partnersInfoRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPersistentCacheInvalidator(instance, Preconditions.checkNotNull(appComponent.persistentCacheInvalidator(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlacesRepository(instance, Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlacesService(instance, Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlaneImageCacher(instance, Preconditions.checkNotNull(appComponent.planeImageCacher(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectPlanesRepository(instance, Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectProfileDataUpdater(instance, Preconditions.checkNotNull(appComponent.profileDataUpdater(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectRegionProvider(instance, Preconditions.checkNotNull(appComponent.regionProvider(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectStatsPrefsRepository(instance, Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"));
    InitialFragment_MembersInjector.injectSubscriptionsRepository(instance, Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"));
    // Also built here instead of fetched, so each fragment gets its own interactor; injecting the
    // same fragment twice replaces it with a second instance.
    InitialFragment_MembersInjector.injectTokenRelationsInteractor(instance, getTokenRelationsInteractor());
    InitialFragment_MembersInjector.injectUserIdentificationPrefs(instance, Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Factory implements InitialComponent.Factory {
    @Override
    public InitialComponent create(AppComponent appComponent) {
      // A null AppComponent fails here with NullPointerException, before any component exists.
      Preconditions.checkNotNull(appComponent);
      return new DaggerInitialComponent(appComponent);
    }
  }
}
