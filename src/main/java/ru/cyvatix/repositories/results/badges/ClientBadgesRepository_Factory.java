/*
 * Dagger factory for ClientBadgesRepository, which needs no dependencies; each get() builds a new
 * repository, while create() always returns one shared factory.
 */
package ru.cyvatix.repositories.results.badges;

import dagger.internal.Factory;

public final class ClientBadgesRepository_Factory implements Factory<ClientBadgesRepository> {
  @Override
  public ClientBadgesRepository get() {
    return newInstance();
  }

  public static ClientBadgesRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientBadgesRepository newInstance() {
    return new ClientBadgesRepository();
  }

  /**
   * Holder class delays building the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final ClientBadgesRepository_Factory INSTANCE = new ClientBadgesRepository_Factory();
  }
}
