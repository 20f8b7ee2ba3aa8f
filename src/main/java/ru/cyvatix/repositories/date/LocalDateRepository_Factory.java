/*
 * Hands out new LocalDateRepository objects, which need no dependencies, through one shared
 * stateless factory.
 */
package ru.cyvatix.repositories.date;

import dagger.internal.Factory;

public final class LocalDateRepository_Factory implements Factory<LocalDateRepository> {
  @Override
  public LocalDateRepository get() {
    return newInstance();
  }

  public static LocalDateRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocalDateRepository newInstance() {
    return new LocalDateRepository();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final LocalDateRepository_Factory INSTANCE = new LocalDateRepository_Factory();
  }
}
