/*
 * Provides LongStopoverChecker through one shared factory, created once when create() first
 * touches InstanceHolder; each get() returns a new, dependency-free checker.
 */
package ru.cyvatix.search.layover;

import dagger.internal.Factory;

public final class LongStopoverChecker_Factory implements Factory<LongStopoverChecker> {
  @Override
  public LongStopoverChecker get() {
    return newInstance();
  }

  public static LongStopoverChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LongStopoverChecker newInstance() {
    return new LongStopoverChecker();
  }

  private static final class InstanceHolder {
    private static final LongStopoverChecker_Factory INSTANCE = new LongStopoverChecker_Factory();
  }
}
