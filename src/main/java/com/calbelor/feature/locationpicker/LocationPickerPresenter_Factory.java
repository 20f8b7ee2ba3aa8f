/*
 * Supplies LocationPickerPresenter instances by taking initial data and a result emitter from two
 * injected providers and passing both to the presenter's constructor. Nothing is cached here: each
 * get() builds a new presenter, and any reuse comes from a wrapper such as the DoubleCheck used by
 * the component.
 */
package com.calbelor.feature.locationpicker;

import com.ixdelia.maps.model.LatLng;

import dagger.internal.Factory;

import io.reactivex.SingleEmitter;

import javax.inject.Provider;

public final class LocationPickerPresenter_Factory implements Factory<LocationPickerPresenter> {
  private final Provider<LocationPickerInitialData> initialDataProvider;

  private final Provider<SingleEmitter<LatLng>> resultEmitterProvider;

  public LocationPickerPresenter_Factory(
      Provider<LocationPickerInitialData> initialDataProvider,
      Provider<SingleEmitter<LatLng>> resultEmitterProvider) {
    this.initialDataProvider = initialDataProvider;
    this.resultEmitterProvider = resultEmitterProvider;
  }

  @Override
  public LocationPickerPresenter get() {
    // Both providers are queried afresh on each call, initial data before the emitter; if either
    // throws, no presenter is built.
    return newInstance(initialDataProvider.get(), resultEmitterProvider.get());
  }

  public static LocationPickerPresenter_Factory create(
      Provider<LocationPickerInitialData> initialDataProvider,
      Provider<SingleEmitter<LatLng>> resultEmitterProvider) {
    return new LocationPickerPresenter_Factory(initialDataProvider, resultEmitterProvider);
  }

  public static LocationPickerPresenter newInstance(
      LocationPickerInitialData initialData, SingleEmitter<LatLng> resultEmitter) {
    return new LocationPickerPresenter(initialData, resultEmitter);
  }
}
