/*
 * Builds the price calendar presenter from a module and an app component that the caller supplies.
 * The builder collects both and rejects null arguments at once; build then rejects a missing one.
 * The constructor calls initialize once to wire the providers. Two adapter providers ask the app
 * component for the repository and the device data on each get. These feed the module's presenter
 * factory, which DoubleCheck wraps so that presenter() returns one shared instance for the life of
 * this component.
 */
package ru.cyvatix.screen.pricecalendar.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.pricecalendar.PriceCalendarPresenter;
import ru.cyvatix.screen.pricecalendar.PriceCalendarRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class DaggerPriceCalendarComponent implements PriceCalendarComponent {
  /**
   * All three providers are set only inside initialize, so they stay null until the constructor
   * has finished.
   */
  private Provider<PriceCalendarRepository> priceCalendarRepositoryProvider;

  private Provider<DeviceDataProvider> deviceDataProvider;

  private Provider<PriceCalendarPresenter> providePresenterProvider;

  private DaggerPriceCalendarComponent(
      PriceCalendarModule priceCalendarModuleParam, AppComponent appComponentParam) {

    initialize(priceCalendarModuleParam, appComponentParam);
  }

  public static PriceCalendarComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      PriceCalendarModule priceCalendarModuleParam, AppComponent appComponentParam) {
    this.priceCalendarRepositoryProvider =
        new AppComponentPriceCalendarRepository(appComponentParam);
    this.deviceDataProvider = new AppComponentDeviceDataProvider(appComponentParam);
    // DoubleCheck memoizes the result: the first presenter() call runs the module method, which
    // fetches the repository and device data from the app component, and every later call returns
    // that same presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            PriceCalendarModule_ProvidePresenterFactory.create(
                priceCalendarModuleParam, priceCalendarRepositoryProvider, deviceDataProvider));
  }

  @Override
  public PriceCalendarPresenter presenter() {
    return providePresenterProvider.get();
  }

  private static final class Builder implements PriceCalendarComponent.Builder {
    private AppComponent appComponent;

    private PriceCalendarModule priceCalendarModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here, at the setter, rather than later at build time.
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder priceCalendarModule(PriceCalendarModule priceCalendarModule) {
      this.priceCalendarModule = checkNotNull(priceCalendarModule);
      return this;
    }

    @Override
    public PriceCalendarComponent build() {
      // If a setter was never called, its field is still null, and build throws with a message
      // naming the missing type, for example AppComponent.
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(priceCalendarModule, PriceCalendarModule.class);
      // The constructor takes the module first and the app component second, the reverse of the
      // order of the builder's fields.
      return new DaggerPriceCalendarComponent(priceCalendarModule, appComponent);
    }
  }

  private static class AppComponentPriceCalendarRepository
      implements Provider<PriceCalendarRepository> {
    private final AppComponent appComponent;

    AppComponentPriceCalendarRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PriceCalendarRepository get() {
      // The app component is queried on every get and nothing is cached here; the result is cached
      // only by the DoubleCheck wrapper around the presenter factory that consumes this provider.
      return checkNotNull(
          appComponent.priceCalendarRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDeviceDataProvider implements Provider<DeviceDataProvider> {
    private final AppComponent appComponent;

    AppComponentDeviceDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return checkNotNull(
          appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
