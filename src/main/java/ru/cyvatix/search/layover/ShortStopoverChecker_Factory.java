/*
 * Supplies ShortStopoverChecker, which takes no dependencies, through one holder-held factory
 * instance that every create() call returns; get() constructs a fresh checker every time.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

public final class ShortStopoverChecker_Factory implements Factory<ShortStopoverChecker> {
  @Override
  public ShortStopoverChecker get() {
    return newInstance();
  }

  public static ShortStopoverChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShortStopoverChecker newInstance() {
    return new ShortStopoverChecker();
  }

  private static final class InstanceHolder {
    private static final ShortStopoverChecker_Factory INSTANCE = new ShortStopoverChecker_Factory();
  }
}
