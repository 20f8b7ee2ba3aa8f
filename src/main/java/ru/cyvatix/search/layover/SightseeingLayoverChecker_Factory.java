/*
 * Builds SightseeingLayoverChecker from the airport change, inconvenient layover, overnight and
 * visa required checkers. InconvenientLayoverChecker already bundles its own airport change,
 * overnight and visa checkers, so one SightseeingLayoverChecker can reach two separate instances
 * of each of those types unless the providers share them. TicketBadgeMarker_Factory takes the
 * result as one of its ten inputs.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SightseeingLayoverChecker_Factory implements Factory<SightseeingLayoverChecker> {
  private final Provider<AirportChangeStopoverChecker> airportChangeCheckerProvider;

  /**
   * When wired to InconvenientLayoverChecker_Factory, resolving this provider sets off that
   * factory's own chain of five provider calls.
   */
  private final Provider<InconvenientLayoverChecker> inconvenientLayoverCheckerProvider;

  private final Provider<OvernightStopoverChecker> overnightCheckerProvider;

  private final Provider<VisaRequiredLayoverChecker> visaCheckerProvider;

  public SightseeingLayoverChecker_Factory(
      Provider<AirportChangeStopoverChecker> airportChangeCheckerProvider,
      Provider<InconvenientLayoverChecker> inconvenientLayoverCheckerProvider,
      Provider<OvernightStopoverChecker> overnightCheckerProvider,
      Provider<VisaRequiredLayoverChecker> visaCheckerProvider) {
    this.airportChangeCheckerProvider = airportChangeCheckerProvider;
    this.inconvenientLayoverCheckerProvider = inconvenientLayoverCheckerProvider;
    this.overnightCheckerProvider = overnightCheckerProvider;
    this.visaCheckerProvider = visaCheckerProvider;
  }

  @Override
  public SightseeingLayoverChecker get() {
    // Resolution runs left to right, so the inconvenient checker and its dependencies are created
    // after this factory's own airport change checker and before its overnight and visa checkers.
    return newInstance(airportChangeCheckerProvider.get(), inconvenientLayoverCheckerProvider.get(), overnightCheckerProvider.get(), visaCheckerProvider.get());
  }

  public static SightseeingLayoverChecker_Factory create(
      Provider<AirportChangeStopoverChecker> airportChangeCheckerProvider,
      Provider<InconvenientLayoverChecker> inconvenientLayoverCheckerProvider,
      Provider<OvernightStopoverChecker> overnightCheckerProvider,
      Provider<VisaRequiredLayoverChecker> visaCheckerProvider) {
    return new SightseeingLayoverChecker_Factory(airportChangeCheckerProvider, inconvenientLayoverCheckerProvider, overnightCheckerProvider, visaCheckerProvider);
  }

  public static SightseeingLayoverChecker newInstance(
      AirportChangeStopoverChecker airportChangeChecker,
      InconvenientLayoverChecker inconvenientLayoverChecker,
      OvernightStopoverChecker overnightChecker, VisaRequiredLayoverChecker visaChecker) {
    return new SightseeingLayoverChecker(airportChangeChecker, inconvenientLayoverChecker, overnightChecker, visaChecker);
  }
}
