/*
 * Dagger factory for HotelsSearchInteractor, which takes no dependencies. create returns one
 * shared factory, and each get() builds a new interactor.
 */
package ru.cyvatix.hotels;

import dagger.internal.Factory;

public final class HotelsSearchInteractor_Factory implements Factory<HotelsSearchInteractor> {
  @Override
  public HotelsSearchInteractor get() {
    return newInstance();
  }

  public static HotelsSearchInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HotelsSearchInteractor newInstance() {
    return new HotelsSearchInteractor();
  }

  /**
   * The holder class loads on the first create() call, which makes the shared instance lazy.
   */
  private static final class InstanceHolder {
    private static final HotelsSearchInteractor_Factory INSTANCE = new HotelsSearchInteractor_Factory();
  }
}
