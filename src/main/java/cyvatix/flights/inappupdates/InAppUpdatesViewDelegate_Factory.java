/*
 * Builds InAppUpdatesViewDelegate objects from an InAppUpdates value and a presenter taken from
 * two providers; get makes a fresh delegate on every call, while create and newInstance give a
 * provider-based and a direct way to build one.
 */
package cyvatix.flights.inappupdates;

import cyvatix.common.inappupdates.InAppUpdates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppUpdatesViewDelegate_Factory implements Factory<InAppUpdatesViewDelegate> {
  private final Provider<InAppUpdates> inAppUpdatesProvider;

  private final Provider<InAppUpdatesPresenter> presenterProvider;

  public InAppUpdatesViewDelegate_Factory(Provider<InAppUpdates> inAppUpdatesProvider,
      Provider<InAppUpdatesPresenter> presenterProvider) {
    this.inAppUpdatesProvider = inAppUpdatesProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InAppUpdatesViewDelegate get() {
    // Whether delegates share one presenter depends on the presenter provider's own caching; in
    // DaggerInAppUpdatesComponent it is cached, so they do.
    return newInstance(inAppUpdatesProvider.get(), presenterProvider.get());
  }

  public static InAppUpdatesViewDelegate_Factory create(
      Provider<InAppUpdates> inAppUpdatesProvider,
      Provider<InAppUpdatesPresenter> presenterProvider) {
    return new InAppUpdatesViewDelegate_Factory(inAppUpdatesProvider, presenterProvider);
  }

  public static InAppUpdatesViewDelegate newInstance(InAppUpdates inAppUpdates,
      InAppUpdatesPresenter presenter) {
    return new InAppUpdatesViewDelegate(inAppUpdates, presenter);
  }
}
