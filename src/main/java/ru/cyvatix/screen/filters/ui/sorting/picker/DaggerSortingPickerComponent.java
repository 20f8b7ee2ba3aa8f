/*
 * Builds the sorting picker's presenter from objects that a parent AppComponent supplies.
 * factory() hands out a Factory whose create rejects a null AppComponent and wraps it.
 * getPresenter then builds a new interactor from three AppComponent dependencies and pairs it with
 * the app router in a new presenter. Nothing is cached, so each getPresenter call yields a new
 * presenter and a new interactor.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;

public final class DaggerSortingPickerComponent implements SortingPickerComponent {
  private final AppComponent appComponent;

  private DaggerSortingPickerComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static SortingPickerComponent.Factory factory() {
    return new Factory();
  }

  private SortingPickerInteractor getSortingPickerInteractor() {
    // Each AppComponent result is checked for null, so a parent that returns null fails here with
    // a NullPointerException carrying this message rather than later inside the interactor.
    return new SortingPickerInteractor(
        Preconditions.checkNotNull(appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.appBuildInfo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SortingPickerPresenter getSortingPickerPresenter() {
    return new SortingPickerPresenter(
        getSortingPickerInteractor(),
        Preconditions.checkNotNull(appComponent.appRouter(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SortingPickerContract.Presenter getPresenter() {
    return getSortingPickerPresenter();
  }

  @Override
  public void inject(final SortingPickerFragment fragment) { }

  private static final class Factory implements SortingPickerComponent.Factory {
    @Override
    public SortingPickerComponent create(final AppComponent component) {
      Preconditions.checkNotNull(component);
      return new DaggerSortingPickerComponent(component);
    }
  }
}
