/*
 * Supplies DistanceTargetPickerRouter objects for Dagger by combining an AppRouter with a
 * DistanceTargetPickerOpenSource, each read from its own provider. create() and the constructor
 * only store the providers, so nothing is resolved until get() runs.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerRouter_Factory implements Factory<DistanceTargetPickerRouter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<DistanceTargetPickerOpenSource> openSourceProvider;

  public DistanceTargetPickerRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<DistanceTargetPickerOpenSource> openSourceProvider) {
    this.appRouterProvider = appRouterProvider;
    this.openSourceProvider = openSourceProvider;
  }

  @Override
  public DistanceTargetPickerRouter get() {
    // Each call resolves both providers and constructs a new router; earlier results are not
    // remembered.
    return newInstance(appRouterProvider.get(), openSourceProvider.get());
  }

  public static DistanceTargetPickerRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<DistanceTargetPickerOpenSource> openSourceProvider) {
    return new DistanceTargetPickerRouter_Factory(appRouterProvider, openSourceProvider);
  }

  public static DistanceTargetPickerRouter newInstance(AppRouter appRouter,
      DistanceTargetPickerOpenSource openSource) {
    return new DistanceTargetPickerRouter(appRouter, openSource);
  }
}
