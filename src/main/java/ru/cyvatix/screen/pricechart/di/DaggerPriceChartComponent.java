/*
 * Assembles the price chart screen's presenter from an app component and the chart params passed
 * to the factory. initialize runs once, from the constructor. It wires the search params, price
 * calculator and price hint formatter as DoubleCheck-cached providers, so each is computed once
 * per component and then shared. The interactor, router and statistics are instead built anew in
 * each getPresenter call, and they pull their dependencies from the app component with null
 * checks. The calculator, the formatter and every interactor all receive the same SearchParams
 * object within one component.
 */
package ru.cyvatix.screen.pricechart.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.pricechart.PriceChartInteractor;
import ru.cyvatix.screen.pricechart.PriceChartPresenter;
import ru.cyvatix.screen.pricechart.PriceChartRouter;
import ru.cyvatix.screen.pricechart.model.PriceChartParams;
import ru.cyvatix.screen.pricechart.statistic.PriceChartStatistics;
import ru.cyvatix.search.PassengerPriceCalculator;
import ru.cyvatix.utils.PassengerPriceHintFormatter;

public final class DaggerPriceChartComponent implements PriceChartComponent {
  /**
   * Kept as a plain value, alongside paramsProvider, because the presenter, interactor and
   * statistics builders read it directly rather than through a provider.
   */
  private final PriceChartParams params;

  private final AppComponent appComponent;

  private Provider<PriceChartParams> paramsProvider;

  private Provider<SearchParamsStorage> searchParamsStorageProvider;

  private Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * Memoized: the first get derives the search params from the chart params, storage and
   * repository; later gets return that same object.
   */
  private Provider<SearchParams> provideSearchParamsProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<PassengerPriceCalculator> providePriceCalculatorProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<PassengerPriceHintFormatter> providePriceFormatterProvider;

  private DaggerPriceChartComponent(AppComponent appComponent, PriceChartParams params) {
    this.params = params;
    this.appComponent = appComponent;
    // Both fields are assigned before initialize runs, but initialize receives the same values as
    // arguments and does not read them from the fields.
    initialize(appComponent, params);
  }

  public static PriceChartComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(AppComponent appComponent, final PriceChartParams params) {
    // Wraps params, which the factory has already null-checked; every get returns that same
    // instance.
    this.paramsProvider = InstanceFactory.create(params);
    this.searchParamsStorageProvider = new AppComponentSearchParamsStorage(appComponent);
    this.searchParamsRepositoryProvider = new AppComponentSearchParamsRepository(appComponent);
    // Must be assigned before the calculator and formatter providers below, because their create
    // calls capture this field's current value; if the order were swapped, they would capture
    // null.
    this.provideSearchParamsProvider =
        DoubleCheck.provider(
            PriceChartModule_ProvideSearchParamsFactory.create(
                paramsProvider, searchParamsStorageProvider, searchParamsRepositoryProvider));
    this.appPreferencesProvider = new AppComponentAppPreferences(appComponent);
    // On its first get, the calculator resolves the preferences and the shared search params; for
    // example, if getPresenter runs twice, the calculator is built once and both presenters
    // receive it.
    this.providePriceCalculatorProvider =
        DoubleCheck.provider(
            PriceChartModule_ProvidePriceCalculatorFactory.create(
                appPreferencesProvider, provideSearchParamsProvider));
    this.stringProvider = new AppComponentStringProvider(appComponent);
    // The formatter also reads the memoized search params, so it and the calculator are built from
    // the same SearchParams.
    this.providePriceFormatterProvider =
        DoubleCheck.provider(
            PriceChartModule_ProvidePriceFormatterFactory.create(
                appPreferencesProvider, provideSearchParamsProvider, stringProvider));
  }

  @Override
  public PriceChartPresenter getPresenter() {
    // Each call creates a new presenter, interactor, router and statistics object, while the
    // calculator, formatter and search params come from the cached providers.
    return new PriceChartPresenter(
        params,
        getPriceChartInteractor(),
        getPriceChartRouter(),
        getPriceChartStatistics(),
        providePriceCalculatorProvider.get(),
        providePriceFormatterProvider.get());
  }

  /**
   * The app component lookups run on every call, and each throws NullPointerException with the
   * given message if it returns null; the search params come from the memoized provider.
   */
  private PriceChartInteractor getPriceChartInteractor() {
    return new PriceChartInteractor(
        params,
        checkNotNull(
            appComponent.priceChartRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        checkNotNull(
            appComponent.searchManager(),
            "Cannot return null from a non-@Nullable component method"),
        provideSearchParamsProvider.get());
  }

  /**
   * Builds a new router on each call, around whatever app router the app component returns.
   */
  private PriceChartRouter getPriceChartRouter() {
    return new PriceChartRouter(
        checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Statistics receives the same params object that the presenter and interactor use.
   */
  private PriceChartStatistics getPriceChartStatistics() {
    return new PriceChartStatistics(
        params,
        checkNotNull(
            appComponent.statisticsTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements PriceChartComponent.Factory {
    @Override
    public PriceChartComponent create(AppComponent appComponent, PriceChartParams params) {
      // Null checks run here, before construction, so a null app component or null params throws
      // when create is called rather than on first use.
      checkNotNull(appComponent);
      checkNotNull(params);
      return new DaggerPriceChartComponent(appComponent, params);
    }
  }

  /**
   * Asks the app component for the storage on each get and throws if it returns null; the value is
   * cached only by the search params provider that consumes this adapter.
   */
  private static class AppComponentSearchParamsStorage implements Provider<SearchParamsStorage> {
    private final AppComponent appComponent;

    AppComponentSearchParamsStorage(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchParamsStorage get() {
      return checkNotNull(
          appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works like the storage adapter: the app component is queried on each get, and a null result
   * throws.
   */
  private static class AppComponentSearchParamsRepository
      implements Provider<SearchParamsRepository> {
    private final AppComponent appComponent;

    AppComponentSearchParamsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchParamsRepository get() {
      return checkNotNull(
          appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both the calculator and the formatter; because each of those is memoized separately,
   * the preferences are fetched at most twice per component, once for each.
   */
  private static class AppComponentAppPreferences implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    AppComponentAppPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return checkNotNull(
          appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the formatter provider consumes this adapter, and the app component is queried each time
   * it is resolved.
   */
  private static class AppComponentStringProvider implements Provider<StringProvider> {
    private final AppComponent appComponent;

    AppComponentStringProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      return checkNotNull(
          appComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
