/*
 * Wires the chain filter screen's presenter from a parent FiltersComponent. The factory checks
 * that the parent is non-null and builds the component, whose constructor runs initialize once to
 * chain providers. Adapters read filters, the search repository, the filters interactor, strings,
 * schedulers and the router from the parent. They feed the interactor factory, which in turn feeds
 * the presenter factory. presenter() then reads through the cached presenter provider, so the
 * component holds one presenter and one interactor.
 */
package com.calbelor.ui.screen.filters.chain;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The provider fields are assigned only in initialize and never change afterwards. They cannot be
 * final because Java allows final fields to be set only in a constructor or initializer, not in a
 * method.
 */
public final class DaggerChainsFilterComponent implements ChainsFilterComponent {
  private Provider<Filters> filtersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FiltersInteractor> interactorProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<ChainsFilterInteractor> chainsFilterInteractorProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<FiltersRouter> routerProvider;

  private Provider<ChainsFilterPresenter> chainsFilterPresenterProvider;

  private DaggerChainsFilterComponent(FiltersComponent filtersComponent) {

    initialize(filtersComponent);
  }

  public static ChainsFilterComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Order matters here. Each factory's create keeps the provider references it is given at that
   * moment. The four parent adapters must be assigned before the interactor factory, and the
   * interactor factory before the presenter factory, or a null provider would be captured.
   */
  private void initialize(final FiltersComponent filtersComponent) {
    this.filtersProvider = new FiltersComponent_filters(filtersComponent);
    this.searchRepositoryProvider = new FiltersComponent_searchRepository(filtersComponent);
    this.interactorProvider = new FiltersComponent_interactor(filtersComponent);
    this.stringProvider = new FiltersComponent_stringProvider(filtersComponent);
    this.chainsFilterInteractorProvider = ChainsFilterInteractor_Factory.create(filtersProvider, searchRepositoryProvider, interactorProvider, stringProvider);
    this.rxSchedulersProvider = new FiltersComponent_rxSchedulers(filtersComponent);
    this.routerProvider = new FiltersComponent_router(filtersComponent);
    // DoubleCheck makes the presenter a lazily built singleton for this component. The interactor
    // provider itself is uncached, but it is asked only once, at the first presenter() call. The
    // raw Provider cast lets a provider of the concrete ChainsFilterInteractor be passed where a
    // provider of ChainsFilterContract.Interactor is declared.
    this.chainsFilterPresenterProvider = DoubleCheck.provider(ChainsFilterPresenter_Factory.create((Provider) chainsFilterInteractorProvider, rxSchedulersProvider, routerProvider));
  }

  @Override
  public ChainsFilterPresenter presenter() {
    // Parent lookups happen here, not at construction, because creating the component calls
    // nothing on the parent. Later calls return the same presenter.
    return chainsFilterPresenterProvider.get();
  }

  private static final class Factory implements ChainsFilterComponent.Factory {
    @Override
    public ChainsFilterComponent create(FiltersComponent filtersComponent) {
      // A null parent fails fast here with a NullPointerException, instead of later inside an
      // adapter's get().
      Preconditions.checkNotNull(filtersComponent);
      return new DaggerChainsFilterComponent(filtersComponent);
    }
  }

  /**
   * Each adapter keeps the parent and asks it again on every get(), caching nothing. checkNotNull
   * turns a null from the parent into a NullPointerException with the given message.
   */
  private static class FiltersComponent_filters implements Provider<Filters> {
    private final FiltersComponent filtersComponent;

    FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponent_interactor implements Provider<FiltersInteractor> {
    private final FiltersComponent filtersComponent;

    FiltersComponent_interactor(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersInteractor get() {
      return Preconditions.checkNotNull(filtersComponent.interactor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    private final FiltersComponent filtersComponent;

    FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponent_router implements Provider<FiltersRouter> {
    private final FiltersComponent filtersComponent;

    FiltersComponent_router(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public FiltersRouter get() {
      return Preconditions.checkNotNull(filtersComponent.router(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponent_searchRepository implements Provider<SearchRepository> {
    private final FiltersComponent filtersComponent;

    FiltersComponent_searchRepository(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(filtersComponent.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FiltersComponent_stringProvider implements Provider<StringProvider> {
    private final FiltersComponent filtersComponent;

    FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
