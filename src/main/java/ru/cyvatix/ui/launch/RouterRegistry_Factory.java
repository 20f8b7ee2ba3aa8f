/*
 * Supplies RouterRegistry objects for Dagger. create() returns one shared factory held by a lazily
 * loaded holder class, yet every get() still builds a new registry.
 */
package ru.cyvatix.ui.launch;

import dagger.internal.Factory;

public final class RouterRegistry_Factory implements Factory<RouterRegistry> {
  @Override
  public RouterRegistry get() {
    return newInstance();
  }

  public static RouterRegistry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouterRegistry newInstance() {
    return new RouterRegistry();
  }

  private static final class InstanceHolder {
    private static final RouterRegistry_Factory INSTANCE = new RouterRegistry_Factory();
  }
}
