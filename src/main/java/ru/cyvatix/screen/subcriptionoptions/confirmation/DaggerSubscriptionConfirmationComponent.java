/*
 * Builds the subscription confirmation screen's presenter with Dagger, taking every dependency
 * from a parent AppComponent and keeping no other state. Callers use builder(), pass the
 * AppComponent, then call build(). Each getPresenter() call then assembles a new interactor and a
 * new presenter around it.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;

public final class DaggerSubscriptionConfirmationComponent implements SubscriptionConfirmationComponent {
  /**
   * Set once in the constructor and never null, since build() refuses to run without it.
   */
  private final AppComponent appComponent;

  private DaggerSubscriptionConfirmationComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static SubscriptionConfirmationComponent.Builder builder() {
    return new DaggerSubscriptionConfirmationComponent.Builder();
  }

  /**
   * Each call asks AppComponent anew. A null from any accessor throws NullPointerException with
   * this message instead of reaching the constructor.
   */
  private SubscriptionConfirmationInteractor getSubscriptionConfirmationInteractor() {
    return new SubscriptionConfirmationInteractor(Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SubscriptionConfirmationPresenter getPresenter() {
    // Nothing is cached, so two calls give two presenters with separate interactors, and
    // rxSchedulers() is fetched once for each of them.
    return new SubscriptionConfirmationPresenter(getSubscriptionConfirmationInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements SubscriptionConfirmationComponent.Builder {
    private AppComponent appComponent;

    @Override
    public DaggerSubscriptionConfirmationComponent.Builder appComponent(AppComponent appComponent) {
      // A null argument fails here rather than at build(), and a second call replaces the first
      // value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Override
    @Deprecated
    public DaggerSubscriptionConfirmationComponent.Builder fragmentModule(FragmentModule fragmentModule) {
      // The module is null-checked and then ignored.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public SubscriptionConfirmationComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSubscriptionConfirmationComponent(appComponent);
    }
  }
}
