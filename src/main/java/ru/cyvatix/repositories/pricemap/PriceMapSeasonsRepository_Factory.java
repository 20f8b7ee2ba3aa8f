/*
 * Supplies PriceMapSeasonsRepository objects, which need no dependencies, through one shared
 * factory.
 */
package ru.cyvatix.repositories.pricemap;

import dagger.internal.Factory;

public final class PriceMapSeasonsRepository_Factory implements Factory<PriceMapSeasonsRepository> {
  @Override
  public PriceMapSeasonsRepository get() {
    return newInstance();
  }

  public static PriceMapSeasonsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PriceMapSeasonsRepository newInstance() {
    return new PriceMapSeasonsRepository();
  }

  /**
   * Java class initialization builds INSTANCE exactly once, on the first access through create, so
   * all callers share one factory.
   */
  private static final class InstanceHolder {
    private static final PriceMapSeasonsRepository_Factory INSTANCE = new PriceMapSeasonsRepository_Factory();
  }
}
