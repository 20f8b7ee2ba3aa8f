/*
 * Assembles the aircraft filter picker presenter from an AppComponent's exposed dependencies. A
 * caller obtains the nested Factory via factory(), gives it an AppComponent through create, and
 * then calls getPresenter. Each call builds a new interactor from the filters repository and
 * device data, then a new presenter with the router.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerAircraftFiltersPickerComponent implements AircraftFiltersPickerComponent {
  private final AppComponent appComponent;

  private DaggerAircraftFiltersPickerComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static AircraftFiltersPickerComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AircraftFiltersPickerContract.Presenter getPresenter() {
    return getAircraftFiltersPickerPresenter();
  }

  private AircraftFiltersPickerInteractor getAircraftFiltersPickerInteractor() {
    // Both values from the app component are null-checked, so a null from AppComponent throws here
    // instead of reaching the interactor constructor.
    return new AircraftFiltersPickerInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private AircraftFiltersPickerPresenter getAircraftFiltersPickerPresenter() {
    // The interactor is built before the router is fetched, because Java evaluates arguments from
    // left to right.
    return new AircraftFiltersPickerPresenter(getAircraftFiltersPickerInteractor(), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements AircraftFiltersPickerComponent.Factory {
    @Override
    public AircraftFiltersPickerComponent create(AppComponent appComponent) {
      // A null AppComponent fails at creation, so the getters never meet a null field.
      Preconditions.checkNotNull(appComponent);
      return new DaggerAircraftFiltersPickerComponent(appComponent);
    }
  }
}
