/*
 * Dagger factory for the dependency-free SaleUpRepository; create() returns one lazily built
 * shared factory, and each get() constructs a new repository.
 */
package ru.cyvatix.repositories.saleup;

import dagger.internal.Factory;

public final class SaleUpRepository_Factory implements Factory<SaleUpRepository> {
  @Override
  public SaleUpRepository get() {
    return newInstance();
  }

  public static SaleUpRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SaleUpRepository newInstance() {
    return new SaleUpRepository();
  }

  private static final class InstanceHolder {
    private static final SaleUpRepository_Factory INSTANCE = new SaleUpRepository_Factory();
  }
}
