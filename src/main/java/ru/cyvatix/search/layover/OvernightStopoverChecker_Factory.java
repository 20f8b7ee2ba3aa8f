/*
 * Gives OvernightStopoverChecker a single factory object: the JVM initializes InstanceHolder once,
 * on first use of create(), while get() and newInstance() build a new checker on each call.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

public final class OvernightStopoverChecker_Factory implements Factory<OvernightStopoverChecker> {
  @Override
  public OvernightStopoverChecker get() {
    return newInstance();
  }

  public static OvernightStopoverChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OvernightStopoverChecker newInstance() {
    return new OvernightStopoverChecker();
  }

  private static final class InstanceHolder {
    private static final OvernightStopoverChecker_Factory INSTANCE = new OvernightStopoverChecker_Factory();
  }
}
