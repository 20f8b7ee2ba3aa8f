/*
 * Supplies VisaRequiredLayoverChecker, a dependency of both the inconvenient and the sightseeing
 * layover checkers, through one shared factory whose get() builds a new checker on every call.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

public final class VisaRequiredLayoverChecker_Factory implements Factory<VisaRequiredLayoverChecker> {
  @Override
  public VisaRequiredLayoverChecker get() {
    return newInstance();
  }

  public static VisaRequiredLayoverChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VisaRequiredLayoverChecker newInstance() {
    return new VisaRequiredLayoverChecker();
  }

  private static final class InstanceHolder {
    private static final VisaRequiredLayoverChecker_Factory INSTANCE = new VisaRequiredLayoverChecker_Factory();
  }
}
