/*
 * Assembles the settings screen's SettingsPresenter from values held by an AppComponent and a
 * ViewModule. The Builder collects both parents, and build stops if either was not supplied.
 * getSettingsPresenter then constructs a router and four interactors through the private get
 * methods and passes them, with more AppComponent values, to the presenter. Nothing is cached, so
 * each getSettingsPresenter call creates new router, interactor and WidgetSettingsRepository
 * objects. A single call builds WidgetSettingsRepository twice, once for ProfileInteractor and
 * once for SettingsInteractor.
 */
package ru.cyvatix.screen.settings;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.currencies.CurrenciesInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;

public final class DaggerSettingsComponent implements SettingsComponent {

  /**
   * Used only to obtain the activity provider handed to SettingsRouter.
   */
  private final ViewModule viewModule;

  /**
   * Supplies every other dependency. Each lookup passes through Preconditions.checkNotNull, so a
   * null result throws NullPointerException with the message shown below.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are set.
   */
  private DaggerSettingsComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    viewModule = viewModuleParam;
    appComponent = appComponentParam;
  }

  public static SettingsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are positional and follow SettingsRouter's constructor order. The activity provider
   * comes from the ViewModule; build info, app router, email composer and best-prices manager come
   * from the AppComponent.
   */
  private SettingsRouter getSettingsRouter() {
    return new SettingsRouter(
        ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule),
        Preconditions.checkNotNull(
            appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.emailComposer(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.bestPricesManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private CurrenciesInteractor getCurrenciesInteractor() {
    return new CurrenciesInteractor(
        Preconditions.checkNotNull(
            appComponent.currenciesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.localeRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ProfileInteractor and SettingsInteractor both call this, so each receives its own
   * WidgetSettingsRepository built from the same bestPricesManager and placesRepository lookups.
   */
  private WidgetSettingsRepository getWidgetSettingsRepository() {
    return new WidgetSettingsRepository(
        Preconditions.checkNotNull(
            appComponent.bestPricesManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileInteractor getProfileInteractor() {
    return new ProfileInteractor(
        Preconditions.checkNotNull(
            appComponent.appPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.settingsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.profileRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.profileStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.localeRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getWidgetSettingsRepository());
  }

  /**
   * Takes twelve positional arguments. The locally built WidgetSettingsRepository sits ninth,
   * between commonSubscriptionsRepository and persistentCacheInvalidator, and every other argument
   * is looked up on the AppComponent.
   */
  private SettingsInteractor getSettingsInteractor() {
    return new SettingsInteractor(
        Preconditions.checkNotNull(
            appComponent.appPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.devSettings(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.firebaseRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.profileRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.profileStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.localeRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.commonSubscriptionsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getWidgetSettingsRepository(),
        Preconditions.checkNotNull(
            appComponent.persistentCacheInvalidator(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SettingsStatsInteractor getSettingsStatsInteractor() {
    return new SettingsStatsInteractor(
        Preconditions.checkNotNull(
            appComponent.asAppStatistics(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.gtmManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * appBuildInfo is looked up here and again inside getSettingsRouter. The presenter and its
   * router therefore each get the result of a separate AppComponent call.
   */
  @Override
  public SettingsPresenter getSettingsPresenter() {
    return new SettingsPresenter(
        getSettingsRouter(),
        Preconditions.checkNotNull(
            appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"),
        getCurrenciesInteractor(),
        getProfileInteractor(),
        getSettingsInteractor(),
        getSettingsStatsInteractor(),
        Preconditions.checkNotNull(
            appComponent.getUnitSystemFormatter(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.hotelsSearchInteractor(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both setters must be called before build; calling one twice keeps the last value.
   */
  private static final class Builder implements SettingsComponent.Builder {

    private AppComponent appComponent;

    private ViewModule viewModule;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      // Rejects null at the setter, so a null argument fails here rather than at build.
      appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public Builder viewModule(ViewModule viewModuleParam) {
      viewModule = Preconditions.checkNotNull(viewModuleParam);
      return this;
    }

    @Override
    public SettingsComponent build() {
      // Throws IllegalStateException naming the missing type if the matching setter was never
      // called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      // The constructor takes the ViewModule first, the reverse of the order in which the Builder
      // declares its fields.
      return new DaggerSettingsComponent(viewModule, appComponent);
    }
  }
}
