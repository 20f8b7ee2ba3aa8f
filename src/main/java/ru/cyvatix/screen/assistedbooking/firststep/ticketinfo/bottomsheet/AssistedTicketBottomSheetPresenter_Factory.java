/*
 * Produces AssistedTicketBottomSheetPresenter objects from a single interactor provider. get()
 * reads that provider and builds a new presenter each time, and newInstance builds a presenter
 * from an interactor already in hand.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo.bottomsheet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistedTicketBottomSheetPresenter_Factory implements Factory<AssistedTicketBottomSheetPresenter> {
  private final Provider<AssistedTicketBottomSheetInteractor> interactorProvider;

  public AssistedTicketBottomSheetPresenter_Factory(
      Provider<AssistedTicketBottomSheetInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AssistedTicketBottomSheetPresenter get() {
    // If the interactor provider memoizes, as in the bottom sheet component, every presenter made
    // here shares that one interactor.
    return newInstance(interactorProvider.get());
  }

  public static AssistedTicketBottomSheetPresenter_Factory create(
      Provider<AssistedTicketBottomSheetInteractor> interactorProvider) {
    return new AssistedTicketBottomSheetPresenter_Factory(interactorProvider);
  }

  public static AssistedTicketBottomSheetPresenter newInstance(
      AssistedTicketBottomSheetInteractor interactor) {
    return new AssistedTicketBottomSheetPresenter(interactor);
  }
}
