/*
 * Supplies AirportChangeStopoverChecker, which has no dependencies, through a single factory
 * object held in a lazily initialized holder class; get() still builds a new checker on every
 * call.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

public final class AirportChangeStopoverChecker_Factory implements Factory<AirportChangeStopoverChecker> {
  @Override
  public AirportChangeStopoverChecker get() {
    return newInstance();
  }

  public static AirportChangeStopoverChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AirportChangeStopoverChecker newInstance() {
    return new AirportChangeStopoverChecker();
  }

  private static final class InstanceHolder {
    private static final AirportChangeStopoverChecker_Factory INSTANCE = new AirportChangeStopoverChecker_Factory();
  }
}
