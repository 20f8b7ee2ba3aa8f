/*
 * Builds the object graph that DevSettingsFragment needs and writes it into the fragment's fields.
 * The component holds only the parent AppComponent, which factory().create(...) checks for null
 * before wrapping it. On each inject call, the private get* helpers construct fresh objects from
 * the bottom up: WidgetSettingsRepository feeds ProfileInteractor, and that, with
 * CommonDocumentsInteractor and LoginStatsInteractor, feeds LoginInteractor. Other values are read
 * straight from AppComponent getters. Assignment goes through the static setters of
 * DevSettingsFragment_MembersInjector, not through its provider-based injectMembers.
 */
package ru.cyvatix.screen.dev.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.dev.ui.DevSettingsFragment;
import ru.cyvatix.screen.dev.ui.DevSettingsFragment_MembersInjector;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class DaggerDevSettingsComponent implements DevSettingsComponent {
  /**
   * Sole state; nothing built here is cached, so repeated inject calls produce new interactor
   * instances.
   */
  private final AppComponent appComponent;

  private DaggerDevSettingsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  /**
   * The Factory class is private, so callers outside this class reach it through this method,
   * typed as DevSettingsComponent.Factory.
   */
  public static DevSettingsComponent.Factory factory() {
    return new DaggerDevSettingsComponent.Factory();
  }

  /**
   * Dependency of ProfileInteractor, built from the parent's best-prices manager and places
   * repository.
   */
  private WidgetSettingsRepository getWidgetSettingsRepository() {
    return new WidgetSettingsRepository(Preconditions.checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getWidgetSettingsRepository is called last, after the five AppComponent lookups, so a null
   * from any of them fails before the repository is created.
   */
  private ProfileInteractor getProfileInteractor() {
    return new ProfileInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), getWidgetSettingsRepository());
  }

  /**
   * Reads the same profileStorage, profileRepository and sharedPreferences getters as other
   * helpers; whether they return shared instances is decided by AppComponent, not here.
   */
  private CommonDocumentsInteractor getCommonDocumentsInteractor() {
    return new CommonDocumentsInteractor(Preconditions.checkNotNull(appComponent.countryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginStatsInteractor getLoginStatsInteractor() {
    return new LoginStatsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments evaluate left to right. The profile interactor is built after nine direct lookups,
   * then socialNetworksLocator is read, then the documents and login-stats interactors are built.
   * Every call creates all three interactors anew.
   */
  private LoginInteractor getLoginInteractor() {
    return new LoginInteractor(Preconditions.checkNotNull(appComponent.apiPathProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileTrackingService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"), getProfileInteractor(), Preconditions.checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"), getCommonDocumentsInteractor(), getLoginStatsInteractor());
  }

  /**
   * Wraps the same sharedPreferences getter that is also injected directly into the fragment.
   */
  private SubscriptionsPreferences getSubscriptionsPreferences() {
    return new SubscriptionsPreferences(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates to injectDevSettingsFragment and discards the returned instance.
   */
  @Override
  public void inject(DevSettingsFragment fragment) {
    injectDevSettingsFragment(fragment);
  }

  /**
   * Assigns eleven fields in a fixed order, login interactor first and remote config last. A
   * NullPointerException from any AppComponent getter stops the sequence. Fields set before it
   * stay assigned, and later ones stay untouched.
   */
  private DevSettingsFragment injectDevSettingsFragment(DevSettingsFragment instance) {
    // The whole LoginInteractor graph is built before any field is written, so a failure inside it
    // leaves the fragment unchanged.
    DevSettingsFragment_MembersInjector.injectLoginInteractor(instance, getLoginInteractor());
    DevSettingsFragment_MembersInjector.injectSubscriptionsPreferences(instance, getSubscriptionsPreferences());
    DevSettingsFragment_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectSearchDataRepository(instance, Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectDevSettings(instance, Preconditions.checkNotNull(appComponent.devSettings(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectFiltersRepository(instance, Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectAppBuildInfo(instance, Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectFeatureFlagsOverriddenValueStorage(instance, Preconditions.checkNotNull(appComponent.featureFlagsOverriddenValueStorage(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectFeatureFlagsDefaultValueStorage(instance, Preconditions.checkNotNull(appComponent.featureFlagsDefaultValueStorage(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectLocalConfig(instance, Preconditions.checkNotNull(appComponent.abTestLocalConfig(), "Cannot return null from a non-@Nullable component method"));
    DevSettingsFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNull(appComponent.remoteConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Stateless; each create call yields a separate component around the given AppComponent.
   */
  private static final class Factory implements DevSettingsComponent.Factory {
    @Override
    public DevSettingsComponent create(AppComponent appComponent) {
      // Throws NullPointerException on a null parent; the returned value is unused.
      Preconditions.checkNotNull(appComponent);
      return new DaggerDevSettingsComponent(appComponent);
    }
  }
}
