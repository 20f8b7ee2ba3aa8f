/*
 * Supplies RemoveOutdatedModifier objects, each built around an AllSubscriptionsCommonRepository
 * that get() takes from the stored Provider and passes to newInstance.
 */
package ru.cyvatix.screen.subscriptionsall.domain.modification;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.subscriptionsall.domain.mapping.AllSubscriptionsCommonRepository;

public final class RemoveOutdatedModifier_Factory implements Factory<RemoveOutdatedModifier> {
  private final Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider;

  public RemoveOutdatedModifier_Factory(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public RemoveOutdatedModifier get() {
    // A new modifier is constructed on every call. The repository is looked up at that moment, so
    // the provider must be able to supply it by then, not when the factory is created.
    return newInstance(commonRepositoryProvider.get());
  }

  public static RemoveOutdatedModifier_Factory create(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider) {
    return new RemoveOutdatedModifier_Factory(commonRepositoryProvider);
  }

  public static RemoveOutdatedModifier newInstance(
      AllSubscriptionsCommonRepository commonRepository) {
    return new RemoveOutdatedModifier(commonRepository);
  }
}
