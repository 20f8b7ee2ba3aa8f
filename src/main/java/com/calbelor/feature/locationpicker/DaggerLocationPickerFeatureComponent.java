/*
 * Builds the location picker's object graph from one LocationPickerFeatureDependencies instance.
 * The nested factory rejects a null dependencies object, then the private constructor wires two
 * adapter providers, one for initial data and one for the result emitter, into a presenter
 * provider. Each adapter reads its value from the dependencies on every get() and turns a null
 * into a NullPointerException. Because the presenter provider is wrapped in DoubleCheck,
 * presenter() builds the presenter on its first call and returns that same instance for the life
 * of this component.
 */
package com.calbelor.feature.locationpicker;

import com.ixdelia.maps.model.LatLng;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.SingleEmitter;

import javax.inject.Provider;

public final class DaggerLocationPickerFeatureComponent implements LocationPickerFeatureComponent {
  private Provider<LocationPickerInitialData> initialDataProvider;

  private Provider<SingleEmitter<LatLng>> resultEmitterProvider;

  /**
   * Holds the DoubleCheck wrapper, so initial data and the emitter are read only once, when the
   * first presenter is built, and later calls reuse that presenter.
   */
  private Provider<LocationPickerPresenter> locationPickerPresenterProvider;

  private DaggerLocationPickerFeatureComponent(LocationPickerFeatureDependencies dependencies) {
    initialize(dependencies);
  }

  public static LocationPickerFeatureComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final LocationPickerFeatureDependencies dependencies) {
      this.initialDataProvider = new InitialDataProvider(dependencies);
      this.resultEmitterProvider = new ResultEmitterProvider(dependencies);
      // Both adapter fields must be assigned before this line, because their current values are
      // passed to create here; reordering would hand the factory nulls and make the first
      // presenter() call fail.
      this.locationPickerPresenterProvider = DoubleCheck.provider(LocationPickerPresenter_Factory.create(initialDataProvider, resultEmitterProvider));
  }

  @Override
  public LocationPickerPresenter presenter() {
    return locationPickerPresenterProvider.get();
  }

  private static class InitialDataProvider implements Provider<LocationPickerInitialData> {
    private final LocationPickerFeatureDependencies locationPickerFeatureDependencies;

    InitialDataProvider(LocationPickerFeatureDependencies locationPickerFeatureDependencies) {
      this.locationPickerFeatureDependencies = locationPickerFeatureDependencies;
    }

    @Override
    public LocationPickerInitialData get() {
      // The check runs on every get(), so a dependencies object that starts returning null fails
      // here with this message instead of passing null into the presenter.
      return Preconditions.checkNotNull(
          locationPickerFeatureDependencies.initialData(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResultEmitterProvider implements Provider<SingleEmitter<LatLng>> {
    private final LocationPickerFeatureDependencies locationPickerFeatureDependencies;

    ResultEmitterProvider(LocationPickerFeatureDependencies locationPickerFeatureDependencies) {
      this.locationPickerFeatureDependencies = locationPickerFeatureDependencies;
    }

    @Override
    public SingleEmitter<LatLng> get() {
      return Preconditions.checkNotNull(
          locationPickerFeatureDependencies.resultEmitter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Factory implements LocationPickerFeatureComponent.Factory {
    @Override
    public LocationPickerFeatureComponent create(LocationPickerFeatureDependencies dependencies) {
      // Fails before any provider exists, so a missing dependencies object surfaces at creation
      // rather than on the first presenter() call.
      Preconditions.checkNotNull(dependencies);
      return new DaggerLocationPickerFeatureComponent(dependencies);
    }
  }
}
