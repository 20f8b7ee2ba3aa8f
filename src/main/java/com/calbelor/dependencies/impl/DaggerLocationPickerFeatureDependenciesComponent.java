/*
 * Carries the location picker's starting data and the emitter that receives the picked LatLng,
 * both bound through a builder together with an ApplicationApi. Each builder setter rejects null
 * at once, and build() fails if any of the three was never set. The finished component returns the
 * two bound values as they are, giving the same instances on every call.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.app.ApplicationApi;
import com.calbelor.feature.locationpicker.LocationPickerInitialData;
import com.ixdelia.maps.model.LatLng;
import dagger.internal.Preconditions;
import io.reactivex.SingleEmitter;

public final class DaggerLocationPickerFeatureDependenciesComponent implements LocationPickerFeatureDependenciesComponent {
  private final LocationPickerInitialData bindInitialData;

  private final SingleEmitter<LatLng> bindResultEmitter;

  private DaggerLocationPickerFeatureDependenciesComponent(ApplicationApi applicationApiParam,
      LocationPickerInitialData bindInitialDataParam, SingleEmitter<LatLng> bindResultEmitterParam) {
    this.bindInitialData = bindInitialDataParam;
    this.bindResultEmitter = bindResultEmitterParam;
  }

  /**
   * Each call returns a fresh builder, so values bound on one builder never leak into another.
   */
  public static LocationPickerFeatureDependenciesComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public LocationPickerInitialData initialData() {
    return bindInitialData;
  }

  @Override
  public SingleEmitter<LatLng> resultEmitter() {
    return bindResultEmitter;
  }

  private static final class Builder implements LocationPickerFeatureDependenciesComponent.Builder {
    private LocationPickerInitialData bindInitialData;

    private SingleEmitter<LatLng> bindResultEmitter;

    private ApplicationApi applicationApi;

    @Override
    public Builder bindInitialData(LocationPickerInitialData initialData) {
      this.bindInitialData = Preconditions.checkNotNull(initialData);
      return this;
    }

    @Override
    public Builder bindResultEmitter(SingleEmitter<LatLng> emitter) {
      this.bindResultEmitter = Preconditions.checkNotNull(emitter);
      return this;
    }

    @Override
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    @Override
    public LocationPickerFeatureDependenciesComponent build() {
      // The requirements are checked in this order, and the first unset one throws an
      // IllegalStateException naming its type; the generic emitter is reported by its raw
      // SingleEmitter class.
      Preconditions.checkBuilderRequirement(bindInitialData, LocationPickerInitialData.class);
      Preconditions.checkBuilderRequirement(bindResultEmitter, SingleEmitter.class);
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerLocationPickerFeatureDependenciesComponent(applicationApi, bindInitialData, bindResultEmitter);
    }
  }
}
