/*
 * Sets the `searchDataRepository` field of an `InvalidFiltersDialog` from a provider, by assigning
 * it directly. This requires that field to be visible from this package.
 */
package ru.cyvatix.ui.dialogs.results;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchDataRepository;

public final class InvalidFiltersDialog_MembersInjector implements MembersInjector<InvalidFiltersDialog> {
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public InvalidFiltersDialog_MembersInjector(
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
  }

  public static MembersInjector<InvalidFiltersDialog> create(
      Provider<SearchDataRepository> searchDataRepositoryProvider) {
    return new InvalidFiltersDialog_MembersInjector(searchDataRepositoryProvider);
  }

  /**
   * One `get` per injection; whether the same repository is returned each time depends on the
   * provider.
   */
  @Override
  public void injectMembers(InvalidFiltersDialog instance) {
    injectSearchDataRepository(instance, searchDataRepositoryProvider.get());
  }

  /**
   * Static, so callers holding a repository can set the field without a provider.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog.searchDataRepository")
  public static void injectSearchDataRepository(InvalidFiltersDialog instance,
      SearchDataRepository searchDataRepository) {
    instance.searchDataRepository = searchDataRepository;
  }
}
