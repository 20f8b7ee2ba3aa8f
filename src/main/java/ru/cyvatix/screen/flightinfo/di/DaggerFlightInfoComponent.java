/*
 * Assembles the flight info screen's two presenters from an AppComponent and a FlightInfoModule,
 * both of which must be set on the Builder before build. flightInfoPresenter constructs its
 * presenter directly with the app's RxSchedulers, while flightInfoPresenterNew delegates to the
 * module's provides method through its factory class. Both build their FlightInfoInteractor from
 * the planes service and repository, and each call makes a new interactor, so no interactor is
 * reused across calls.
 */
package ru.cyvatix.screen.flightinfo.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.flightinfo.FlightInfoInteractor;
import ru.cyvatix.screen.flightinfo.FlightInfoPresenter;
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoPresenterNew;

public final class DaggerFlightInfoComponent implements FlightInfoComponent {
  private final FlightInfoComponent.FlightInfoModule flightInfoModule;

  private final AppComponent appComponent;

  private DaggerFlightInfoComponent(FlightInfoComponent.FlightInfoModule flightInfoModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.flightInfoModule = flightInfoModuleParam;
  }

  public static FlightInfoComponent.Builder builder() {
    return new DaggerFlightInfoComponent.Builder();
  }

  @Override
  public FlightInfoPresenter flightInfoPresenter() {
    // rxSchedulers is null-checked, so a parent that returns null fails here with this message.
    return new FlightInfoPresenter(getFlightInfoInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public FlightInfoPresenterNew flightInfoPresenterNew() {
    // The module decides how this presenter is built; the factory's static method rejects a null
    // return from it.
    return FlightInfoComponent_FlightInfoModule_ProvideFligntInfoPresenterNewFactory.provideFligntInfoPresenterNew(flightInfoModule, getFlightInfoInteractor());
  }

  private FlightInfoInteractor getFlightInfoInteractor() {
    return new FlightInfoInteractor(Preconditions.checkNotNull(appComponent.planesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements FlightInfoComponent.Builder {
    private FlightInfoComponent.FlightInfoModule flightInfoModule;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      // A null argument is rejected at once, so it fails at this setter rather than at build.
      appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public Builder flightInfoModule(FlightInfoComponent.FlightInfoModule flightInfoModuleParam) {
      flightInfoModule = Preconditions.checkNotNull(flightInfoModuleParam);
      return this;
    }

    @Override
    public FlightInfoComponent build() {
      // Checked in this order, so if neither was set the error names AppComponent; a missing
      // requirement makes checkBuilderRequirement throw IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(flightInfoModule, FlightInfoComponent.FlightInfoModule.class);
      return new DaggerFlightInfoComponent(flightInfoModule, appComponent);
    }
  }
}
