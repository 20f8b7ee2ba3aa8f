/*
 * Supplies SelectedPassengersRepository objects through the Dagger Factory interface. The
 * repository takes no dependencies, so create always returns one shared factory, while each get
 * call builds a new repository.
 */
package ru.cyvatix.repositories.passengers;

import dagger.internal.Factory;

public final class SelectedPassengersRepository_Factory implements Factory<SelectedPassengersRepository> {
  @Override
  public SelectedPassengersRepository get() {
    return newInstance();
  }

  public static SelectedPassengersRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedPassengersRepository newInstance() {
    return new SelectedPassengersRepository();
  }

  private static final class InstanceHolder {
    private static final SelectedPassengersRepository_Factory INSTANCE = new SelectedPassengersRepository_Factory();
  }
}
