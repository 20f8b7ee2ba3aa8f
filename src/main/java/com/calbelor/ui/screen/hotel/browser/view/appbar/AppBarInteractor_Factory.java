/*
 * Creates an AppBarInteractor from a single BrowserData dependency, resolving the Provider only
 * inside get() and building a new interactor on every call.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar;

import com.calbelor.ui.screen.hotel.browser.BrowserData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppBarInteractor_Factory implements Factory<AppBarInteractor> {
  private final Provider<BrowserData> browserDataProvider;

  public AppBarInteractor_Factory(Provider<BrowserData> browserDataProvider) {
    this.browserDataProvider = browserDataProvider;
  }

  @Override
  public AppBarInteractor get() {
    return newInstance(browserDataProvider.get());
  }

  public static AppBarInteractor_Factory create(Provider<BrowserData> browserDataProvider) {
    return new AppBarInteractor_Factory(browserDataProvider);
  }

  public static AppBarInteractor newInstance(BrowserData browserData) {
    // Passes the sole constructor argument, so any change to AppBarInteractor's constructor must
    // be matched here and in get().
    return new AppBarInteractor(browserData);
  }
}
