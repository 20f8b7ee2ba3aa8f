/*
 * Creates SortItemInteractor objects from providers of a Sort, a StringProvider and a
 * SearchRepository. Each get() pulls one value from every provider and passes them to the
 * constructor. It keeps no instance, so callers needing a single interactor must wrap it, as the
 * sort component does with DoubleCheck.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortItemInteractor_Factory implements Factory<SortItemInteractor> {
  private final Provider<Sort> sortProvider;

  private final Provider<StringProvider> stringsProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public SortItemInteractor_Factory(Provider<Sort> sortProvider,
                                    Provider<StringProvider> stringsProvider,
                                    Provider<SearchRepository> searchRepositoryProvider) {
    this.sortProvider = sortProvider;
    this.stringsProvider = stringsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SortItemInteractor get() {
    // Arguments are evaluated left to right: sort, then strings, then repository. A provider that
    // throws stops the construction before any later provider is asked.
    return newInstance(sortProvider.get(), stringsProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * Only stores the three providers; none of them is called until get().
   */
  public static SortItemInteractor_Factory create(Provider<Sort> sortProvider,
                                                  Provider<StringProvider> stringsProvider,
                                                  Provider<SearchRepository> searchRepositoryProvider) {
    return new SortItemInteractor_Factory(sortProvider, stringsProvider, searchRepositoryProvider);
  }

  /**
   * Lets code that already holds the three values build an interactor without going through
   * providers.
   */
  public static SortItemInteractor newInstance(Sort sort, StringProvider strings,
                                               SearchRepository searchRepository) {
    return new SortItemInteractor(sort, strings, searchRepository);
  }
}
