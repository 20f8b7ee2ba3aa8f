/*
 * Creates a UserLanguageFilterInteractor from providers of Filters and StringProvider. Each get()
 * resolves both providers and builds a new interactor. Only a caller such as a DoubleCheck wrapper
 * makes that instance shared.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.calbelor.core.filters.Filters;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLanguageFilterInteractor_Factory implements Factory<UserLanguageFilterInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<StringProvider> stringsProvider;

  public UserLanguageFilterInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public UserLanguageFilterInteractor get() {
    // Filters is resolved before strings; if either provider throws, no interactor is built.
    return newInstance(filtersProvider.get(), stringsProvider.get());
  }

  public static UserLanguageFilterInteractor_Factory create(Provider<Filters> filtersProvider,
      Provider<StringProvider> stringsProvider) {
    return new UserLanguageFilterInteractor_Factory(filtersProvider, stringsProvider);
  }

  /**
   * Skips the providers for callers that already hold both values; get() routes through here too.
   */
  public static UserLanguageFilterInteractor newInstance(Filters filters,
      StringProvider strings) {
    return new UserLanguageFilterInteractor(filters, strings);
  }
}
