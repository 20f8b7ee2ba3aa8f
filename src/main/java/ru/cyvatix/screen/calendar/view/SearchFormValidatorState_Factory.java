/*
 * Provides SearchFormValidatorState for Dagger. create returns one shared factory, held in a
 * holder class that is loaded on first use, and every get call builds a new state through
 * newInstance.
 */
package ru.cyvatix.screen.calendar.view;

import dagger.internal.Factory;

public final class SearchFormValidatorState_Factory implements Factory<SearchFormValidatorState> {
  @Override
  public SearchFormValidatorState get() {
    return newInstance();
  }

  public static SearchFormValidatorState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchFormValidatorState newInstance() {
    return new SearchFormValidatorState();
  }

  private static final class InstanceHolder {
    private static final SearchFormValidatorState_Factory INSTANCE = new SearchFormValidatorState_Factory();
  }
}
