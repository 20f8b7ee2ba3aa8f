package ru.cyvatix.repositories.subscriptions;

import dagger.internal.Factory;

/**
 * Dagger factory for SubscriptionTasksRepository, which has no dependencies; scoping (a single
 * instance) is applied by the component.
 */
public final class SubscriptionTasksRepository_Factory implements Factory<SubscriptionTasksRepository> {

  /**
   * The factory has no state, so one instance is shared. get() still creates a new repository on
   * every call.
   */
  private static final SubscriptionTasksRepository_Factory INSTANCE = new SubscriptionTasksRepository_Factory();

  @Override
  public SubscriptionTasksRepository get() {
    return newInstance();
  }

  public static SubscriptionTasksRepository_Factory create() {
    return INSTANCE;
  }

  public static SubscriptionTasksRepository newInstance() {
    return new SubscriptionTasksRepository();
  }
}
