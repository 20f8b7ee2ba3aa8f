/*
 * Creates SegmentViewModelBuilder objects from a PlacesRepository provider and an
 * OvernightStopoverChecker provider, resolving both on each get() and handing them to
 * newInstance(). ResultsViewModelBuilder_Factory takes a Provider<SegmentViewModelBuilder>, and
 * this factory meets that need through Dagger's Factory interface.
 */
package ru.cyvatix.screen.results.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.layover.OvernightStopoverChecker;

public final class SegmentViewModelBuilder_Factory implements Factory<SegmentViewModelBuilder> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<OvernightStopoverChecker> overnightStopoverCheckerProvider;

  public SegmentViewModelBuilder_Factory(Provider<PlacesRepository> placesRepositoryProvider,
      Provider<OvernightStopoverChecker> overnightStopoverCheckerProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.overnightStopoverCheckerProvider = overnightStopoverCheckerProvider;
  }

  @Override
  public SegmentViewModelBuilder get() {
    // The places repository is resolved before the stopover checker. Every call returns a new
    // builder, so this factory by itself gives no sharing between callers.
    return newInstance(placesRepositoryProvider.get(), overnightStopoverCheckerProvider.get());
  }

  public static SegmentViewModelBuilder_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<OvernightStopoverChecker> overnightStopoverCheckerProvider) {
    return new SegmentViewModelBuilder_Factory(placesRepositoryProvider, overnightStopoverCheckerProvider);
  }

  public static SegmentViewModelBuilder newInstance(PlacesRepository placesRepository,
      OvernightStopoverChecker overnightStopoverChecker) {
    return new SegmentViewModelBuilder(placesRepository, overnightStopoverChecker);
  }
}
