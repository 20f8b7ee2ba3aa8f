/*
 * Creates OpenJawSearchParamsValidator instances from two providers. get() asks each provider for
 * a value at call time and passes both values to the validator constructor, so every call yields a
 * new validator. create wraps providers into a factory, and newInstance builds a validator
 * directly from ready values.
 */
package ru.cyvatix.screen.searchform.openjaw.validator;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;

public final class OpenJawSearchParamsValidator_Factory implements Factory<OpenJawSearchParamsValidator> {
  private final Provider<Application> contextProvider;

  private final Provider<SearchFormValidatorState> searchFormValidatorStateProvider;

  public OpenJawSearchParamsValidator_Factory(
      Provider<Application> contextProvider,
      Provider<SearchFormValidatorState> searchFormValidatorStateProvider) {
    this.contextProvider = contextProvider;
    this.searchFormValidatorStateProvider = searchFormValidatorStateProvider;
  }

  @Override
  public OpenJawSearchParamsValidator get() {
    // Providers are queried in constructor order: the Application first, then the validator state.
    return newInstance(contextProvider.get(), searchFormValidatorStateProvider.get());
  }

  public static OpenJawSearchParamsValidator_Factory create(
      Provider<Application> contextProvider,
      Provider<SearchFormValidatorState> searchFormValidatorStateProvider) {
    return new OpenJawSearchParamsValidator_Factory(contextProvider, searchFormValidatorStateProvider);
  }

  public static OpenJawSearchParamsValidator newInstance(Application context,
      SearchFormValidatorState searchFormValidatorState) {
    return new OpenJawSearchParamsValidator(context, searchFormValidatorState);
  }
}
