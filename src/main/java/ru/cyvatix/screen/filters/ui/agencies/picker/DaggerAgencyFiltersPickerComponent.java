/*
 * Assembles the agency filter picker presenter from dependencies exposed by an AppComponent. A
 * caller gets the nested Factory through factory(), passes an AppComponent to create, and then
 * calls getPresenter. Nothing is cached, so each getPresenter call builds a new interactor and a
 * new presenter around it.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerAgencyFiltersPickerComponent implements AgencyFiltersPickerComponent {
  private final AppComponent appComponent;

  private DaggerAgencyFiltersPickerComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static AgencyFiltersPickerComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AgencyFiltersPickerContract.Presenter getPresenter() {
    return getAgencyFiltersPickerPresenter();
  }

  private AgencyFiltersPickerInteractor getAgencyFiltersPickerInteractor() {
    // Each value taken from the app component goes through checkNotNull. A null coming from
    // AppComponent therefore fails here with a NullPointerException that carries this message,
    // instead of being passed on to the interactor.
    return new AgencyFiltersPickerInteractor(Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.devSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private AgencyFiltersPickerPresenter getAgencyFiltersPickerPresenter() {
    // Java evaluates the arguments left to right, so the interactor is built before the router is
    // fetched and checked.
    return new AgencyFiltersPickerPresenter(getAgencyFiltersPickerInteractor(), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements AgencyFiltersPickerComponent.Factory {
    @Override
    public AgencyFiltersPickerComponent create(AppComponent appComponent) {
      // A null AppComponent is rejected when the component is created, so the getters can later
      // dereference the field without checking it.
      Preconditions.checkNotNull(appComponent);
      return new DaggerAgencyFiltersPickerComponent(appComponent);
    }
  }
}
