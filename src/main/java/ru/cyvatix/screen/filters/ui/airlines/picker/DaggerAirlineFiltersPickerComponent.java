/*
 * Assembles the airline filter picker presenter from dependencies exposed by an AppComponent. A
 * caller gets the nested Factory via factory(), passes an AppComponent to create, and then calls
 * getPresenter. Each call builds a new interactor from the filters repository and device data,
 * then a new presenter around it and the router.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerAirlineFiltersPickerComponent implements AirlineFiltersPickerComponent {
  private final AppComponent appComponent;

  private DaggerAirlineFiltersPickerComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static AirlineFiltersPickerComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AirlineFiltersPickerContract.Presenter getPresenter() {
    return getAirlineFiltersPickerPresenter();
  }

  private AirlineFiltersPickerInteractor getAirlineFiltersPickerInteractor() {
    // Each value from the app component is null-checked, so a null from AppComponent throws here
    // instead of reaching the interactor.
    return new AirlineFiltersPickerInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private AirlineFiltersPickerPresenter getAirlineFiltersPickerPresenter() {
    // Java evaluates arguments left to right, so the router is fetched and checked before the
    // interactor is built. A null router fails without any interactor being built.
    return new AirlineFiltersPickerPresenter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getAirlineFiltersPickerInteractor());
  }

  private static final class Factory implements AirlineFiltersPickerComponent.Factory {
    @Override
    public AirlineFiltersPickerComponent create(AppComponent appComponent) {
      // A null AppComponent is rejected up front, so later getter calls can use the field without
      // checks.
      Preconditions.checkNotNull(appComponent);
      return new DaggerAirlineFiltersPickerComponent(appComponent);
    }
  }
}
