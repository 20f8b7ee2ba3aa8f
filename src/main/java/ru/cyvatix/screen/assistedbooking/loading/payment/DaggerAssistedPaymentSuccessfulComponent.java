/*
 * Builds the object graph for the assisted payment-success screen and exposes its presenter.
 * Factory.create null-checks an activity provider and a Dependencies object, and the constructor
 * then runs initialize. That method wires three Dependencies-backed adapters and the activity into
 * an after-buy router factory, then into the presenter factory. Only the presenter is wrapped in
 * DoubleCheck, so it is created once per component, while the adapters query Dependencies on every
 * get.
 */
package ru.cyvatix.screen.assistedbooking.loading.payment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter;
import ru.cyvatix.screen.afterbuy.AfterBuyRouter_Factory;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

@SuppressWarnings("PMD")
public final class DaggerAssistedPaymentSuccessfulComponent implements AssistedPaymentSuccessfulComponent {
  private Provider<BuyReviewInteractor> buyReviewInteractorProvider;

  private Provider<BusProvider> busProvider;

  private Provider<BaseActivityProvider> activityProvider;

  private Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  private Provider<AfterBuyRouter> afterBuyRouterProvider;

  private Provider<AssistedPaymentSuccessfulPresenter> assistedPaymentSuccessfulPresenterProvider;

  private DaggerAssistedPaymentSuccessfulComponent(Dependencies dependenciesParam, BaseActivityProvider activityProviderParam) {

    initialize(dependenciesParam, activityProviderParam);
  }

  public static AssistedPaymentSuccessfulComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Dependencies dependenciesParam, final BaseActivityProvider activityProviderParam) {
    this.buyReviewInteractorProvider = new BuyReviewInteractorProvider(dependenciesParam);
    this.busProvider = new BusProviderProvider(dependenciesParam);
    this.activityProvider = InstanceFactory.create(activityProviderParam);
    this.hotelsSearchInteractorProvider = new HotelsSearchInteractorProvider(dependenciesParam);
    // The router is not cached on its own: each get builds a new router from the activity and a
    // freshly fetched hotel search interactor. It is only asked for when the DoubleCheck-wrapped
    // presenter below is first built, so one router exists per presenter.
    this.afterBuyRouterProvider = AfterBuyRouter_Factory.create(activityProvider, hotelsSearchInteractorProvider);
    this.assistedPaymentSuccessfulPresenterProvider = DoubleCheck.provider(AssistedPaymentSuccessfulPresenter_Factory.create(buyReviewInteractorProvider, busProvider, afterBuyRouterProvider));
  }

  @Override
  public AssistedPaymentSuccessfulPresenter getPresenter() {
    // The first call builds the presenter; later calls on this component return the same instance.
    return assistedPaymentSuccessfulPresenterProvider.get();
  }

  private static final class Factory implements AssistedPaymentSuccessfulComponent.Factory {
    @Override
    public AssistedPaymentSuccessfulComponent create(BaseActivityProvider activityProvider,
        Dependencies dependencies) {
      Preconditions.checkNotNull(activityProvider);
      Preconditions.checkNotNull(dependencies);
      // Arguments are swapped relative to create: the constructor takes dependencies first.
      return new DaggerAssistedPaymentSuccessfulComponent(dependencies, activityProvider);
    }
  }

  private static class BuyReviewInteractorProvider implements Provider<BuyReviewInteractor> {
    private final AssistedPaymentSuccessfulComponent.Dependencies dependencies;

    BuyReviewInteractorProvider(AssistedPaymentSuccessfulComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BuyReviewInteractor get() {
      return Preconditions.checkNotNull(dependencies.getBuyReviewInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the BusProvider object itself; like the other adapters here it holds no value and
   * calls Dependencies on every get.
   */
  private static class BusProviderProvider implements Provider<BusProvider> {
    private final AssistedPaymentSuccessfulComponent.Dependencies dependencies;

    BusProviderProvider(AssistedPaymentSuccessfulComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public BusProvider get() {
      return Preconditions.checkNotNull(dependencies.getBusProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HotelsSearchInteractorProvider implements Provider<HotelsSearchInteractor> {
    private final AssistedPaymentSuccessfulComponent.Dependencies dependencies;

    HotelsSearchInteractorProvider(AssistedPaymentSuccessfulComponent.Dependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public HotelsSearchInteractor get() {
      // Throws NullPointerException if Dependencies returns null, which would surface when the
      // router is built for the presenter.
      return Preconditions.checkNotNull(dependencies.getHotelsSearchInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
