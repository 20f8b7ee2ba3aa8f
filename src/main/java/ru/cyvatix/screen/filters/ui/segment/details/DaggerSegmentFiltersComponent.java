/*
 * Dagger component that assembles the segment filters presenter from an AppComponent and a
 * FragmentModule. The Builder collects both, and build rejects either one if it is missing.
 * getPresenter then builds the whole graph: a FiltersViewModelFactory feeds the interactor, the
 * app router and the module's main activity provider feed the router, and the interactor and
 * router together feed the presenter. No instance is cached, so every getPresenter call yields a
 * fresh graph.
 */
package ru.cyvatix.screen.filters.ui.segment.details;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory;

public final class DaggerSegmentFiltersComponent implements SegmentFiltersComponent {
  private final AppComponent appComponent;

  private final FragmentModule fragmentModule;

  private DaggerSegmentFiltersComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static SegmentFiltersComponent.Builder builder() {
    return new Builder();
  }

  private FiltersViewModelFactory getFiltersViewModelFactory() {
    // Seven AppComponent services are fetched and null-checked in the order the
    // FiltersViewModelFactory constructor takes them. A null from any getter throws a
    // NullPointerException with the shared message.
    return new FiltersViewModelFactory(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SegmentFiltersInteractor getSegmentFiltersInteractor() {
    // filtersRepository and appBuildInfo are fetched again here rather than reused from the view
    // model factory, so the interactor receives whatever instances AppComponent returns on this
    // call.
    return new SegmentFiltersInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), getFiltersViewModelFactory(), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private SegmentFiltersRouter getSegmentFiltersRouter() {
    // The activity provider comes from the FragmentModule instance the builder received, which is
    // why this component keeps fragmentModule as a field.
    return new SegmentFiltersRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  private SegmentFiltersPresenter getSegmentFiltersPresenter() {
    return new SegmentFiltersPresenter(getSegmentFiltersInteractor(), getSegmentFiltersRouter());
  }

  @Override
  public SegmentFiltersContract.Presenter getPresenter() {
    return getSegmentFiltersPresenter();
  }

  private static final class Builder implements SegmentFiltersComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public SegmentFiltersComponent build() {
      // Both setters must be called before build. Otherwise checkBuilderRequirement throws an
      // IllegalStateException that names the missing type.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerSegmentFiltersComponent(fragmentModule, appComponent);
    }
  }
}
