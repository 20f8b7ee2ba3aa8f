/*
 * Supplies DeveloperScreenNavigatorImpl objects, which take no dependencies.
 */
package com.calbelor.navigator;

import dagger.internal.Factory;

public final class DeveloperScreenNavigatorImpl_Factory implements Factory<DeveloperScreenNavigatorImpl> {
  /**
   * Each call builds a new navigator.
   */
  @Override
  public DeveloperScreenNavigatorImpl get() {
    return newInstance();
  }

  /**
   * Always returns the one shared factory in InstanceHolder, created when that holder class is
   * first loaded.
   */
  public static DeveloperScreenNavigatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeveloperScreenNavigatorImpl newInstance() {
    return new DeveloperScreenNavigatorImpl();
  }

  private static final class InstanceHolder {
    private static final DeveloperScreenNavigatorImpl_Factory INSTANCE = new DeveloperScreenNavigatorImpl_Factory();
  }
}
