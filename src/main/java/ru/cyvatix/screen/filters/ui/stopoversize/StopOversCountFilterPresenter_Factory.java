/*
 * Creates StopOversCountFilterPresenter instances whose only dependency is a
 * StopOversCountFilterView taken from a provider. create stores the provider, and each get
 * resolves the view and builds a new presenter through newInstance.
 */
package ru.cyvatix.screen.filters.ui.stopoversize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopOversCountFilterPresenter_Factory implements Factory<StopOversCountFilterPresenter> {
  private final Provider<StopOversCountFilterView> viewProvider;

  public StopOversCountFilterPresenter_Factory(
      Provider<StopOversCountFilterView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public StopOversCountFilterPresenter get() {
    // The view is fetched at get time rather than at construction time, so the provider must be
    // able to supply it whenever a presenter is requested.
    return newInstance(viewProvider.get());
  }

  public static StopOversCountFilterPresenter_Factory create(
      Provider<StopOversCountFilterView> viewProvider) {
    return new StopOversCountFilterPresenter_Factory(viewProvider);
  }

  public static StopOversCountFilterPresenter newInstance(StopOversCountFilterView view) {
    return new StopOversCountFilterPresenter(view);
  }
}
