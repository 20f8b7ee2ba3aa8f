/*
 * Builds the subscription options screen's presenter with Dagger from a parent AppComponent, which
 * is the only state kept. Callers go through builder(), set the AppComponent, then call build().
 * Each getPresenter() call creates a new SubscriptionOptionsInteractor backed by the subscriptions
 * repository, plus a new presenter around it.
 */
package ru.cyvatix.screen.subcriptionoptions.options;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;

public final class DaggerSubscriptionOptionsComponent implements SubscriptionOptionsComponent {
  /**
   * Never null once constructed, because build() checks it.
   */
  private final AppComponent appComponent;

  private DaggerSubscriptionOptionsComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static SubscriptionOptionsComponent.Builder builder() {
    return new DaggerSubscriptionOptionsComponent.Builder();
  }

  private SubscriptionOptionsInteractor getSubscriptionOptionsInteractor() {
    // Only the subscriptions repository is needed. A null from AppComponent throws
    // NullPointerException with this message.
    return new SubscriptionOptionsInteractor(Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SubscriptionOptionsPresenter getPresenter() {
    // No caching: each call yields a distinct presenter and interactor.
    return new SubscriptionOptionsPresenter(getSubscriptionOptionsInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SubscriptionOptionsComponent.Builder {
    private AppComponent appComponent;

    @Override
    public DaggerSubscriptionOptionsComponent.Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately, and a repeated call overwrites the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Override
    @Deprecated
    public DaggerSubscriptionOptionsComponent.Builder fragmentModule(FragmentModule fragmentModule) {
      // Only checked for null; the module is discarded.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public SubscriptionOptionsComponent build() {
      // Throws IllegalStateException unless appComponent(...) ran first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSubscriptionOptionsComponent(appComponent);
    }
  }
}
