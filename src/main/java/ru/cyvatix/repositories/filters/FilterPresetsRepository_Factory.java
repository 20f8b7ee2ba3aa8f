/*
 * Dagger factory for FilterPresetsRepository, which needs no dependencies. One factory instance is
 * shared, and every get builds a new repository.
 */
package ru.cyvatix.repositories.filters;

import dagger.internal.Factory;

public final class FilterPresetsRepository_Factory implements Factory<FilterPresetsRepository> {
  @Override
  public FilterPresetsRepository get() {
    return newInstance();
  }

  public static FilterPresetsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterPresetsRepository newInstance() {
    return new FilterPresetsRepository();
  }

  /**
   * The holder class is loaded only on first use of create, so the shared factory is built lazily.
   */
  private static final class InstanceHolder {
    private static final FilterPresetsRepository_Factory INSTANCE = new FilterPresetsRepository_Factory();
  }
}
