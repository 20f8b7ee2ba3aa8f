/*
 * Dagger component that builds the airport filters picker presenter from services exposed by
 * AppComponent. A caller gets the Factory through factory(), passes a non-null AppComponent to
 * create, and then calls getPresenter. Each getPresenter call constructs a new interactor and a
 * new presenter, and this component caches neither.
 */
package ru.cyvatix.screen.filters.ui.airports.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerAirportFiltersPickerComponent implements AirportFiltersPickerComponent {
  private final AppComponent appComponent;

  private DaggerAirportFiltersPickerComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static AirportFiltersPickerComponent.Factory factory() {
    return new Factory();
  }

  private AirportFiltersPickerInteractor getAirportFiltersPickerInteractor() {
    // Each AppComponent getter is null-checked, so a missing binding fails here with an exception
    // carrying the shared message rather than later inside the interactor.
    return new AirportFiltersPickerInteractor(Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private AirportFiltersPickerPresenter getAirportFiltersPickerPresenter() {
    return new AirportFiltersPickerPresenter(getAirportFiltersPickerInteractor(), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public AirportFiltersPickerContract.Presenter getPresenter() {
    return getAirportFiltersPickerPresenter();
  }

  private static final class Factory implements AirportFiltersPickerComponent.Factory {
    @Override
    public AirportFiltersPickerComponent create(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      return new DaggerAirportFiltersPickerComponent(appComponent);
    }
  }
}
