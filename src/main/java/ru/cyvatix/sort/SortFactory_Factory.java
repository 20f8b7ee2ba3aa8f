/*
 * Creates SortFactory objects that depend on a BadgesInteractor; get() asks the stored Provider
 * for the interactor on every call and builds a fresh SortFactory from it, caching nothing.
 */
package ru.cyvatix.sort;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.search.badges.BadgesInteractor;

public final class SortFactory_Factory implements Factory<SortFactory> {
  private final Provider<BadgesInteractor> badgesInteractorProvider;

  public SortFactory_Factory(Provider<BadgesInteractor> badgesInteractorProvider) {
    this.badgesInteractorProvider = badgesInteractorProvider;
  }

  @Override
  public SortFactory get() {
    // A null Provider fails here, not at construction.
    return newInstance(badgesInteractorProvider.get());
  }

  public static SortFactory_Factory create(Provider<BadgesInteractor> badgesInteractorProvider) {
    return new SortFactory_Factory(badgesInteractorProvider);
  }

  public static SortFactory newInstance(BadgesInteractor badgesInteractor) {
    return new SortFactory(badgesInteractor);
  }
}
