/*
 * Builds ConvenientLayoverChecker from four stopover checkers: overnight, airport change, short
 * and long. Each of those comes from a dependency-free factory whose get() builds a fresh object
 * every time, so each ConvenientLayoverChecker obtained through get() receives its own checker
 * instances unless the providers passed in cache them. TicketBadgeMarker_Factory is this type's
 * consumer in the code shown.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConvenientLayoverChecker_Factory implements Factory<ConvenientLayoverChecker> {
  private final Provider<OvernightStopoverChecker> overnightCheckerProvider;

  private final Provider<AirportChangeStopoverChecker> changeAirportChangeStopoverCheckerProvider;

  private final Provider<ShortStopoverChecker> shortStopoverCheckerProvider;

  private final Provider<LongStopoverChecker> longStopoverComposerProvider;

  public ConvenientLayoverChecker_Factory(Provider<OvernightStopoverChecker> overnightCheckerProvider,
      Provider<AirportChangeStopoverChecker> changeAirportChangeStopoverCheckerProvider,
      Provider<ShortStopoverChecker> shortStopoverCheckerProvider,
      Provider<LongStopoverChecker> longStopoverComposerProvider) {
    this.overnightCheckerProvider = overnightCheckerProvider;
    this.changeAirportChangeStopoverCheckerProvider = changeAirportChangeStopoverCheckerProvider;
    this.shortStopoverCheckerProvider = shortStopoverCheckerProvider;
    this.longStopoverComposerProvider = longStopoverComposerProvider;
  }

  @Override
  public ConvenientLayoverChecker get() {
    // Providers are resolved in the order overnight, airport change, short, long, matching the
    // constructor. InconvenientLayoverChecker_Factory takes a similar set in a different order,
    // but the types all differ, so a mismatched order fails to compile.
    return newInstance(overnightCheckerProvider.get(), changeAirportChangeStopoverCheckerProvider.get(), shortStopoverCheckerProvider.get(), longStopoverComposerProvider.get());
  }

  public static ConvenientLayoverChecker_Factory create(
      Provider<OvernightStopoverChecker> overnightCheckerProvider,
      Provider<AirportChangeStopoverChecker> changeAirportChangeStopoverCheckerProvider,
      Provider<ShortStopoverChecker> shortStopoverCheckerProvider,
      Provider<LongStopoverChecker> longStopoverComposerProvider) {
    return new ConvenientLayoverChecker_Factory(overnightCheckerProvider, changeAirportChangeStopoverCheckerProvider, shortStopoverCheckerProvider, longStopoverComposerProvider);
  }

  /**
   * Static path for callers that already hold the four checkers; it returns a new
   * ConvenientLayoverChecker on each call.
   */
  public static ConvenientLayoverChecker newInstance(OvernightStopoverChecker overnightChecker,
      AirportChangeStopoverChecker airportChangeStopoverChecker,
      ShortStopoverChecker shortStopoverChecker, LongStopoverChecker longStopoverChecker) {
    return new ConvenientLayoverChecker(overnightChecker, airportChangeStopoverChecker, shortStopoverChecker, longStopoverChecker);
  }
}
