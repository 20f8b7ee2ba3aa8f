/*
 * Wires up the airport-picker screen. The builder gathers an AppComponent and a FragmentModule,
 * and getSelectAirportPresenter assembles the presenter from them. It first builds three
 * repositories, then the interactor and the router. Every dependency taken from AppComponent goes
 * through checkNotNull, so a null from that component stops construction with a
 * NullPointerException carrying the shown message. No object is cached here: each presenter
 * request builds a fresh interactor, router and repositories.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository;
import ru.cyvatix.repositories.history.HistorySearchRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter;
import ru.cyvatix.screen.airportselector.autocomplete_airport.router.SelectAirportRouter;
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository;

/**
 * Holds only its two inputs. All other objects are created on demand by the private getters below.
 */
public final class DaggerSelectAirportComponent implements SelectAirportComponent {
  private final AppComponent appComponent;

  private final FragmentModule fragmentModule;

  private DaggerSelectAirportComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static SelectAirportComponent.Builder builder() {
    return new DaggerSelectAirportComponent.Builder();
  }

  /**
   * Asks appComponent for four collaborators on each call. The placesRepository it takes is also
   * requested again by getHistorySearchRepository, so both repositories receive whatever that
   * component method returns each time.
   */
  private AutocompleteSearchRepository getAutocompleteSearchRepository() {
    return new AutocompleteSearchRepository(Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUnitSystemFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  private HistorySearchRepository getHistorySearchRepository() {
    return new HistorySearchRepository(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private AutocompleteItemsRepository getAutocompleteItemsRepository() {
    return new AutocompleteItemsRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds all three private repositories fresh and mixes them with four AppComponent objects. The
   * argument order must match the SelectAirportInteractor constructor exactly.
   */
  private SelectAirportInteractor getSelectAirportInteractor() {
    return new SelectAirportInteractor(getAutocompleteSearchRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getHistorySearchRepository(), getAutocompleteItemsRepository(), Preconditions.checkNotNull(appComponent.locationSearchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the main-activity provider comes from the FragmentModule; the app router and router
   * registry come from AppComponent. That is why build() requires both inputs.
   */
  private SelectAirportRouter getSelectAirportRouter() {
    return new SelectAirportRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.routerRegistry(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The one public entry point, and the top of the object graph. Calling it twice yields two
   * presenters with no shared interactor or router.
   */
  @Override
  public SelectAirportPresenter getSelectAirportPresenter() {
    return new SelectAirportPresenter(getSelectAirportInteractor(), getSelectAirportRouter(), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.exploreStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both setters reject null at once, and build() rejects a setter that was never called. A
   * half-configured component therefore cannot be created.
   */
  private static final class Builder implements SelectAirportComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public DaggerSelectAirportComponent.Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public DaggerSelectAirportComponent.Builder fragmentModule(FragmentModule module) {
      this.fragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SelectAirportComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when
      // appComponent or fragmentModule was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // The private constructor takes the module first and the component second, which is the
      // reverse of the field order in this builder.
      return new DaggerSelectAirportComponent(fragmentModule, appComponent);
    }
  }
}
