/*
 * Builds TicketDetailsScheduleInteractor instances for Dagger from two providers, one for the
 * direct-ticket schedule interactor and one for the ticket details data provider. The constructor
 * and the static create only store the providers. Each get() call then asks both providers for a
 * value and passes the pair to newInstance, which calls the interactor constructor.
 */
package ru.cyvatix.screen.ticketdetails.interactor.schedule;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.results.directflights.DirectTicketsScheduleInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider;

public final class TicketDetailsScheduleInteractor_Factory implements Factory<TicketDetailsScheduleInteractor> {
  /**
   * Stored without being called, so resolving this dependency waits until get(); a null provider
   * here surfaces only as a NullPointerException at that point.
   */
  private final Provider<DirectTicketsScheduleInteractor> directsScheduleInteractorProvider;

  private final Provider<TicketDetailsDataProvider> ticketDetailsDataProvider;

  public TicketDetailsScheduleInteractor_Factory(
      Provider<DirectTicketsScheduleInteractor> directsScheduleInteractorProvider,
      Provider<TicketDetailsDataProvider> ticketDetailsDataProvider) {
    this.directsScheduleInteractorProvider = directsScheduleInteractorProvider;
    this.ticketDetailsDataProvider = ticketDetailsDataProvider;
  }

  @Override
  public TicketDetailsScheduleInteractor get() {
    // Java evaluates arguments left to right, so the schedule interactor is requested before the
    // data provider on every call.
    return newInstance(directsScheduleInteractorProvider.get(), ticketDetailsDataProvider.get());
  }

  public static TicketDetailsScheduleInteractor_Factory create(
      Provider<DirectTicketsScheduleInteractor> directsScheduleInteractorProvider,
      Provider<TicketDetailsDataProvider> ticketDetailsDataProvider) {
    return new TicketDetailsScheduleInteractor_Factory(directsScheduleInteractorProvider, ticketDetailsDataProvider);
  }

  public static TicketDetailsScheduleInteractor newInstance(
      DirectTicketsScheduleInteractor directsScheduleInteractor, TicketDetailsDataProvider ticketDetailsDataProvider) {
    return new TicketDetailsScheduleInteractor(directsScheduleInteractor, ticketDetailsDataProvider);
  }
}
