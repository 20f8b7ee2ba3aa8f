/*
 * Builds InconvenientLayoverChecker from five checkers: airport change, long stopover, overnight,
 * short stopover and visa required. It shares four of those types with
 * ConvenientLayoverChecker_Factory and adds VisaRequiredLayoverChecker, and each of the five comes
 * from a factory with no dependencies of its own. SightseeingLayoverChecker_Factory in turn takes
 * InconvenientLayoverChecker as an input, so this object sits one level inside the sightseeing
 * checker.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InconvenientLayoverChecker_Factory implements Factory<InconvenientLayoverChecker> {
  private final Provider<AirportChangeStopoverChecker> airportChangeCheckerProvider;

  private final Provider<LongStopoverChecker> longStopoverCheckerProvider;

  private final Provider<OvernightStopoverChecker> overnightCheckerProvider;

  private final Provider<ShortStopoverChecker> shortStopoverCheckerProvider;

  private final Provider<VisaRequiredLayoverChecker> visaRequiredCheckerProvider;

  public InconvenientLayoverChecker_Factory(
      Provider<AirportChangeStopoverChecker> airportChangeCheckerProvider,
      Provider<LongStopoverChecker> longStopoverCheckerProvider,
      Provider<OvernightStopoverChecker> overnightCheckerProvider,
      Provider<ShortStopoverChecker> shortStopoverCheckerProvider,
      Provider<VisaRequiredLayoverChecker> visaRequiredCheckerProvider) {
    this.airportChangeCheckerProvider = airportChangeCheckerProvider;
    this.longStopoverCheckerProvider = longStopoverCheckerProvider;
    this.overnightCheckerProvider = overnightCheckerProvider;
    this.shortStopoverCheckerProvider = shortStopoverCheckerProvider;
    this.visaRequiredCheckerProvider = visaRequiredCheckerProvider;
  }

  @Override
  public InconvenientLayoverChecker get() {
    // Resolves providers in the order airport change, long, overnight, short, visa, which differs
    // from ConvenientLayoverChecker's overnight-first order; each get() returns a new checker.
    return newInstance(airportChangeCheckerProvider.get(), longStopoverCheckerProvider.get(), overnightCheckerProvider.get(), shortStopoverCheckerProvider.get(), visaRequiredCheckerProvider.get());
  }

  public static InconvenientLayoverChecker_Factory create(
      Provider<AirportChangeStopoverChecker> airportChangeCheckerProvider,
      Provider<LongStopoverChecker> longStopoverCheckerProvider,
      Provider<OvernightStopoverChecker> overnightCheckerProvider,
      Provider<ShortStopoverChecker> shortStopoverCheckerProvider,
      Provider<VisaRequiredLayoverChecker> visaRequiredCheckerProvider) {
    return new InconvenientLayoverChecker_Factory(airportChangeCheckerProvider, longStopoverCheckerProvider, overnightCheckerProvider, shortStopoverCheckerProvider, visaRequiredCheckerProvider);
  }

  /**
   * The constructor call below is the only place the five dependencies are combined, so a new
   * dependency must be added here, in get(), in create() and as a field.
   */
  public static InconvenientLayoverChecker newInstance(
      AirportChangeStopoverChecker airportChangeStopoverChecker,
      LongStopoverChecker longStopoverChecker, OvernightStopoverChecker overnightChecker,
      ShortStopoverChecker shortStopoverChecker, VisaRequiredLayoverChecker visaRequiredChecker) {
    return new InconvenientLayoverChecker(airportChangeStopoverChecker, longStopoverChecker, overnightChecker, shortStopoverChecker, visaRequiredChecker);
  }
}
