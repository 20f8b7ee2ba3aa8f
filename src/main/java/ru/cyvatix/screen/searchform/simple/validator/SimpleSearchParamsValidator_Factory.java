/*
 * Builds SimpleSearchParamsValidator instances for Dagger from two providers. create stores the
 * providers. Each get() call asks both providers for their current values and passes them to
 * newInstance, which calls the constructor directly.
 */
package ru.cyvatix.screen.searchform.simple.validator;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;

public final class SimpleSearchParamsValidator_Factory implements Factory<SimpleSearchParamsValidator> {
  private final Provider<Application> contextProvider;

  private final Provider<SearchFormValidatorState> searchFormValidatorStateProvider;

  public SimpleSearchParamsValidator_Factory(Provider<Application> contextProvider,
      Provider<SearchFormValidatorState> searchFormValidatorStateProvider) {
    this.contextProvider = contextProvider;
    this.searchFormValidatorStateProvider = searchFormValidatorStateProvider;
  }

  @Override
  public SimpleSearchParamsValidator get() {
    // Calls each provider on every request, so whether instances are reused depends on those
    // providers, not on this factory.
    return newInstance(contextProvider.get(), searchFormValidatorStateProvider.get());
  }

  public static SimpleSearchParamsValidator_Factory create(Provider<Application> contextProvider,
      Provider<SearchFormValidatorState> searchFormValidatorStateProvider) {
    return new SimpleSearchParamsValidator_Factory(contextProvider, searchFormValidatorStateProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a validator without providers.
   */
  public static SimpleSearchParamsValidator newInstance(Application context,
      SearchFormValidatorState searchFormValidatorState) {
    return new SimpleSearchParamsValidator(context, searchFormValidatorState);
  }
}
