/*
 * Sets three fields of a `RateDialog` (rate interactor, router, remote config repository) by
 * assigning them directly. This requires those fields to be visible from this package.
 * `injectMembers` takes one value from each provider, in a fixed order. The static per-field
 * methods can also be called on their own with ready values, as `DaggerRateDialogComponent` does.
 */
package ru.cyvatix.ui.dialogs.apprate;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.screen.searching.RateInteractor;

public final class RateDialog_MembersInjector implements MembersInjector<RateDialog> {
  private final Provider<RateInteractor> rateInteractorProvider;

  private final Provider<RateDialogRouter> rateDialogRouterProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public RateDialog_MembersInjector(Provider<RateInteractor> rateInteractorProvider,
      Provider<RateDialogRouter> rateDialogRouterProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.rateInteractorProvider = rateInteractorProvider;
    this.rateDialogRouterProvider = rateDialogRouterProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static MembersInjector<RateDialog> create(
      Provider<RateInteractor> rateInteractorProvider,
      Provider<RateDialogRouter> rateDialogRouterProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new RateDialog_MembersInjector(rateInteractorProvider, rateDialogRouterProvider,
        remoteConfigRepositoryProvider);
  }

  /**
   * Order is interactor, router, then remote config; each value comes from a fresh `get` on its
   * provider, and the provider decides whether that value is shared.
   */
  @Override
  public void injectMembers(RateDialog instance) {
    injectRateInteractor(instance, rateInteractorProvider.get());
    injectRateDialogRouter(instance, rateDialogRouterProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  /**
   * The annotation names the target field; the method is static so callers can set the field
   * without a provider.
   */
  @InjectedFieldSignature("ru.cyvatix.ui.dialogs.apprate.RateDialog.rateInteractor")
  public static void injectRateInteractor(RateDialog instance, RateInteractor rateInteractor) {
    instance.rateInteractor = rateInteractor;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.dialogs.apprate.RateDialog.rateDialogRouter")
  public static void injectRateDialogRouter(RateDialog instance,
      RateDialogRouter rateDialogRouter) {
    instance.rateDialogRouter = rateDialogRouter;
  }

  @InjectedFieldSignature("ru.cyvatix.ui.dialogs.apprate.RateDialog.remoteConfigRepository")
  public static void injectRemoteConfigRepository(RateDialog instance,
      AsRemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
