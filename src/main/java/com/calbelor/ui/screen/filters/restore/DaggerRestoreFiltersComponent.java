/*
 * Builds a RestoreFiltersPresenter from four dependencies that a parent FiltersComponent exposes.
 * Factory.create checks the parent for null and hands it to the constructor, which calls
 * initialize once to wire one adapter Provider per dependency and wrap the presenter factory in
 * DoubleCheck. Each adapter asks the parent again on every get and turns a null result into a
 * NullPointerException, so a null from the parent shows up only when the presenter is first built.
 * Because of DoubleCheck, every call to presenter on one component instance returns the same
 * presenter.
 */
package com.calbelor.ui.screen.filters.restore;

import com.calbelor.analytics.filters.FiltersAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRestoreFiltersComponent implements RestoreFiltersComponent {
  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FiltersAnalyticsData> filtersAnalyticsDataProvider;

  private Provider<FiltersInteractor> interactorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * DoubleCheck creates the presenter on the first get and caches it, so the four adapter
   * providers are read only once per component instance.
   */
  private Provider<RestoreFiltersPresenter> restoreFiltersPresenterProvider;

  private DaggerRestoreFiltersComponent(FiltersComponent filtersComponentParam) {

    initialize(filtersComponentParam);
  }

  public static RestoreFiltersComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The four adapter fields must be set before RestoreFiltersPresenter_Factory.create runs,
   * because the factory keeps the Provider references it receives at that moment, and a null one
   * would make its later get fail.
   */
  private void initialize(final FiltersComponent filtersComponentParam) {
    this.searchRepositoryProvider = new FiltersComponentSearchRepository(filtersComponentParam);
    this.filtersAnalyticsDataProvider =
        new FiltersComponentFiltersAnalyticsData(filtersComponentParam);
    this.interactorProvider = new FiltersComponentInteractor(filtersComponentParam);
    this.rxSchedulersProvider = new FiltersComponentRxSchedulers(filtersComponentParam);
    this.restoreFiltersPresenterProvider =
        DoubleCheck.provider(
            RestoreFiltersPresenter_Factory.create(
                searchRepositoryProvider,
                filtersAnalyticsDataProvider,
                interactorProvider,
                rxSchedulersProvider));
  }

  @Override
  public RestoreFiltersPresenter presenter() {
    // The first call builds the presenter through the factory, and later calls return that cached
    // instance.
    return restoreFiltersPresenterProvider.get();
  }

  private static class FiltersComponentSearchRepository implements Provider<SearchRepository> {
    private final FiltersComponent filtersComponent;

    FiltersComponentSearchRepository(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      // Queries the parent on each get; a null searchRepository throws NullPointerException with
      // this message instead of reaching the presenter constructor.
      return Preconditions.checkNotNull(
          filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentFiltersAnalyticsData implements Provider<FiltersAnalyticsData> {
    private final FiltersComponent filtersComponent;

    FiltersComponentFiltersAnalyticsData(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersAnalyticsData get() {
      return Preconditions.checkNotNull(
          filtersComponent.filtersAnalyticsData(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentInteractor implements Provider<FiltersInteractor> {
    private final FiltersComponent filtersComponent;

    FiltersComponentInteractor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNull(
          filtersComponent.interactor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponentRxSchedulers implements Provider<RxSchedulers> {
    private final FiltersComponent filtersComponent;

    FiltersComponentRxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      // Behaves the same way for rxSchedulers: the parent is read at call time and null is
      // rejected.
      return Preconditions.checkNotNull(
          filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Factory implements RestoreFiltersComponent.Factory {
    @Override
    public RestoreFiltersComponent create(FiltersComponent filtersComponent) {
      // A null parent fails here, at creation, rather than later when the first adapter would
      // dereference it.
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerRestoreFiltersComponent(filtersComponent);
    }
  }
}
