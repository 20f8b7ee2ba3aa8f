/*
 * Wires the whole dependency graph for the country selector presenter from an AppComponent and a
 * FragmentModule. The builder needs both before build. On every call, getCountrySelectorPresenter
 * constructs a new presenter with a new interactor, router, repositories and select-airport
 * interactor. App-wide objects such as the places repository, search params storage and event bus
 * are fetched from the AppComponent each time. Nothing built here is cached between calls.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import dagger.internal.Preconditions;

import ru.cyvatix.api.min_prices.CountrySelectorRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository;
import ru.cyvatix.repositories.history.HistorySearchRepository;
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor;
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository;

public final class DaggerCountrySelectorComponent implements CountrySelectorComponent {
  private final AppComponent appComponent;

  private final FragmentModule fragmentModule;

  private DaggerCountrySelectorComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static CountrySelectorComponent.Builder builder() {
    return new DaggerCountrySelectorComponent.Builder();
  }

  private CountrySelectorRepository getCountrySelectorRepository() {
    // checkNotNull turns a null from the AppComponent into an immediate NullPointerException with
    // this message, instead of passing null into the constructor.
    return new CountrySelectorRepository(Preconditions.checkNotNull(appComponent.minPricesService(), "Cannot return null from a non-@Nullable component method"));
  }

  private CountrySelectorAdapterComposer getCountrySelectorAdapterComposer() {
    return new CountrySelectorAdapterComposer(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private CountrySelectorInteractor getCountrySelectorInteractor() {
    // The places repository goes in both directly and inside the composer; both come from
    // appComponent.placesRepository(), so they are one object only if the AppComponent returns the
    // same instance.
    return new CountrySelectorInteractor(getCountrySelectorRepository(), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), getCountrySelectorAdapterComposer(), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  private CountrySelectorRouter getCountrySelectorRouter() {
    // The activity provider comes from the FragmentModule, not the AppComponent, which is why the
    // component needs the module as a builder input.
    return new CountrySelectorRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private AutocompleteSearchRepository getAutocompleteSearchRepository() {
    return new AutocompleteSearchRepository(Preconditions.checkNotNull(appComponent.placesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getUnitSystemFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  private HistorySearchRepository getHistorySearchRepository() {
    return new HistorySearchRepository(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private AutocompleteItemsRepository getAutocompleteItemsRepository() {
    return new AutocompleteItemsRepository(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  private SelectAirportInteractor getSelectAirportInteractor() {
    // Each presenter gets its own new autocomplete, history and autocomplete-items repositories
    // inside this interactor; the other arguments are values from the AppComponent.
    return new SelectAirportInteractor(getAutocompleteSearchRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), getHistorySearchRepository(), getAutocompleteItemsRepository(), Preconditions.checkNotNull(appComponent.locationSearchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public CountrySelectorPresenter getCountrySelectorPresenter() {
    // Each call returns a new presenter with new dependencies, so two calls give presenters that
    // share only objects supplied by the AppComponent.
    return new CountrySelectorPresenter(getCountrySelectorInteractor(), getCountrySelectorRouter(), getSelectAirportInteractor(), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the two inputs; each setter rejects null at once through checkNotNull, and a later
   * call replaces an earlier value.
   */
  private static final class Builder implements CountrySelectorComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public DaggerCountrySelectorComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerCountrySelectorComponent.Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public CountrySelectorComponent build() {
      // checkBuilderRequirement throws IllegalStateException if either input was never set, so
      // build fails instead of creating a component with a missing part.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // Arguments follow the private constructor's order: module first, then AppComponent.
      return new DaggerCountrySelectorComponent(fragmentModule, appComponent);
    }
  }
}
