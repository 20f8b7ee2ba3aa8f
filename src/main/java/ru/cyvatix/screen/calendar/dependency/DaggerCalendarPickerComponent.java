/*
 * Dagger component that assembles a CalendarPickerPresenter from a FragmentModule and an
 * AppComponent. The builder must receive both before build. Each call to
 * getCalendarPickerPresenter creates a new router, which uses the module's main-activity provider,
 * the app router and the search params storage. It also creates a new interactor from five app
 * component objects, plus an event bus and validator state taken from the app component. No
 * presenter, router or interactor is kept between calls.
 */
package ru.cyvatix.screen.calendar.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.presenter.CalendarPickerPresenter;
import ru.cyvatix.screen.calendar.router.CalendarPickerRouter;

public final class DaggerCalendarPickerComponent implements CalendarPickerComponent {
  private final FragmentModule fragmentModule;

  private final AppComponent appComponent;

  private DaggerCalendarPickerComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static CalendarPickerComponent.Builder builder() {
    return new Builder();
  }

  private CalendarPickerRouter getCalendarPickerRouter() {
    // The main-activity provider comes from a static FragmentModule method applied to the stored
    // module. The other two arguments come from the app component and must be non-null or
    // checkNotNull throws.
    return new CalendarPickerRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  private CalendarPickerInteractor getCalendarPickerInteractor() {
    // The argument order must match the CalendarPickerInteractor constructor: preferences, min
    // prices, search params storage, places, build info.
    return new CalendarPickerInteractor(Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.minPricesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public CalendarPickerPresenter getCalendarPickerPresenter() {
    // Every call returns a fresh presenter with fresh router and interactor instances. Callers
    // that need one shared presenter must hold on to it themselves.
    return new CalendarPickerPresenter(getCalendarPickerRouter(), getCalendarPickerInteractor(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchFormValidatorState(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements CalendarPickerComponent.Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    @Override
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected as soon as a setter is called. A missing setter call is caught only in
      // build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CalendarPickerComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      // The app component is checked first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerCalendarPickerComponent(fragmentModule, appComponent);
    }
  }
}
