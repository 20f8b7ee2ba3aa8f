/*
 * Supplies FiltersStatsPersistentData to Dagger: create() always returns one shared factory, while
 * each get() builds a new object through newInstance().
 */
package ru.cyvatix.statistics.data;

import dagger.internal.Factory;

public final class FiltersStatsPersistentData_Factory
    implements Factory<FiltersStatsPersistentData> {
  @Override
  public FiltersStatsPersistentData get() {
    return newInstance();
  }

  public static FiltersStatsPersistentData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FiltersStatsPersistentData newInstance() {
    return new FiltersStatsPersistentData();
  }

  /**
   * The holder class defers building the shared factory until create() first reads INSTANCE,
   * relying on the JVM's class-initialization guarantee.
   */
  private static final class InstanceHolder {
    private static final FiltersStatsPersistentData_Factory INSTANCE = new FiltersStatsPersistentData_Factory();
  }
}
