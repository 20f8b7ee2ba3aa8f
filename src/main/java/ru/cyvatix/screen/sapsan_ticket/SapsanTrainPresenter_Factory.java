/*
 * Supplies SapsanTrainPresenter objects through Dagger's Factory interface. It holds seven
 * providers and calls each of them once per get() call. The results go to newInstance, whose
 * parameter order matches the presenter constructor. Nothing is cached, so the interactor and
 * storage a presenter receives are whatever those providers return. A memoizing storage provider
 * therefore gives every presenter the same storage, while a plain one gives each presenter a new
 * one.
 */
package ru.cyvatix.screen.sapsan_ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor;

public final class SapsanTrainPresenter_Factory implements Factory<SapsanTrainPresenter> {
  /**
   * The provider typed for SapsanTrainInteractor. Its get() result becomes the presenter's first
   * constructor argument.
   */
  private final Provider<SapsanTrainInteractor> sapsanInteractorProvider;

  private final Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  private final Provider<TicketSharingInteractor> ticketSharingInteractorProvider;

  private final Provider<TicketBuyParamsComposer> ticketBuyParamsComposerProvider;

  private final Provider<TicketDetailsRouter> routerProvider;

  private final Provider<TicketMailRouter> emailRouterProvider;

  private final Provider<TicketStatisticsInteractor> statsInteractorProvider;

  /**
   * Only stores the providers and resolves none of them, so no presenter dependency is built until
   * get() is called.
   */
  public SapsanTrainPresenter_Factory(
      final Provider<SapsanTrainInteractor> sapsanInteractorProvider,
      final Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      final Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
      final Provider<TicketBuyParamsComposer> ticketBuyParamsComposerProvider,
      final Provider<TicketDetailsRouter> routerProvider,
      final Provider<TicketMailRouter> emailRouterProvider,
      final Provider<TicketStatisticsInteractor> statsInteractorProvider) {
    this.sapsanInteractorProvider = sapsanInteractorProvider;
    this.proposalTicketStorageProvider = proposalTicketStorageProvider;
    this.ticketSharingInteractorProvider = ticketSharingInteractorProvider;
    this.ticketBuyParamsComposerProvider = ticketBuyParamsComposerProvider;
    this.routerProvider = routerProvider;
    this.emailRouterProvider = emailRouterProvider;
    this.statsInteractorProvider = statsInteractorProvider;
  }

  @Override
  public SapsanTrainPresenter get() {
    // Each call builds a new presenter. Every provider is called once, left to right, so one get()
    // call triggers exactly seven provider lookups.
    return newInstance(sapsanInteractorProvider.get(), proposalTicketStorageProvider.get(), ticketSharingInteractorProvider.get(), ticketBuyParamsComposerProvider.get(), routerProvider.get(), emailRouterProvider.get(), statsInteractorProvider.get());
  }

  /**
   * Gives the same result as the constructor, for callers that build the factory through a static
   * call.
   */
  public static SapsanTrainPresenter_Factory create(
      final Provider<SapsanTrainInteractor> sapsanInteractorProvider,
      final Provider<ProposalTicketStorage> proposalTicketStorageProvider,
      final Provider<TicketSharingInteractor> ticketSharingInteractorProvider,
      final Provider<TicketBuyParamsComposer> ticketBuyParamsComposerProvider,
      final Provider<TicketDetailsRouter> routerProvider,
      final Provider<TicketMailRouter> emailRouterProvider,
      final Provider<TicketStatisticsInteractor> statsInteractorProvider) {
    return new SapsanTrainPresenter_Factory(sapsanInteractorProvider, proposalTicketStorageProvider, ticketSharingInteractorProvider, ticketBuyParamsComposerProvider, routerProvider, emailRouterProvider, statsInteractorProvider);
  }

  /**
   * Passes its arguments straight to the constructor, with no null checks. Callers that already
   * hold the dependencies use it to skip the providers.
   */
  public static SapsanTrainPresenter newInstance(final SapsanTrainInteractor interactor,
      final ProposalTicketStorage proposalTicketStorage,
      final TicketSharingInteractor ticketSharingInteractor,
      final TicketBuyParamsComposer ticketBuyParamsComposer, final TicketDetailsRouter router,
      final TicketMailRouter emailRouter, final TicketStatisticsInteractor statsInteractor) {
    return new SapsanTrainPresenter(interactor, proposalTicketStorage, ticketSharingInteractor, ticketBuyParamsComposer, router, emailRouter, statsInteractor);
  }
}
