/*
 * Dagger factory that builds a CurrenciesRouter around a BaseActivityProvider. It resolves the
 * provider on each get() and passes the result to newInstance, which constructs a new router.
 */
package ru.cyvatix.screen.currencies;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class CurrenciesRouter_Factory implements Factory<CurrenciesRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  public CurrenciesRouter_Factory(Provider<BaseActivityProvider> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public CurrenciesRouter get() {
    return newInstance(activityProvider.get());
  }

  public static CurrenciesRouter_Factory create(Provider<BaseActivityProvider> activityProvider) {
    return new CurrenciesRouter_Factory(activityProvider);
  }

  /**
   * Lets callers pass an activity provider directly, for example a ViewBaseActivityProvider,
   * without a Provider wrapper.
   */
  public static CurrenciesRouter newInstance(BaseActivityProvider activityProvider) {
    return new CurrenciesRouter(activityProvider);
  }
}
