/*
 * Builds AllSubscriptionsTicketsRepository from the common repository, a SegmentViewModelBuilder,
 * and the subscription task, update and ticket repositories. The constructor and create() only
 * keep the five Providers. get() resolves each one in field order and forwards them to
 * newInstance, which calls the repository constructor. Callers that already hold the objects can
 * use newInstance and skip the providers.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder;

public final class AllSubscriptionsTicketsRepository_Factory implements Factory<AllSubscriptionsTicketsRepository> {
  private final Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider;

  /**
   * This is the one dependency taken from the results viewmodel package rather than a repositories
   * package. It is looked up through its provider on every get(), just like the repositories.
   */
  private final Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider;

  private final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  private final Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider;

  private final Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider;

  public AllSubscriptionsTicketsRepository_Factory(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider,
      Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider) {
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.segmentViewModelBuilderProvider = segmentViewModelBuilderProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
    this.subscriptionsUpdateRepositoryProvider = subscriptionsUpdateRepositoryProvider;
    this.ticketSubscriptionsRepositoryProvider = ticketSubscriptionsRepositoryProvider;
  }

  @Override
  public AllSubscriptionsTicketsRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in this order: common,
    // segment builder, tasks, updates, tickets. An exception from any of them stops the sequence
    // and no repository is built. Each successful call creates a new
    // AllSubscriptionsTicketsRepository.
    return newInstance(commonRepositoryProvider.get(), segmentViewModelBuilderProvider.get(), subscriptionTasksRepositoryProvider.get(), subscriptionsUpdateRepositoryProvider.get(), ticketSubscriptionsRepositoryProvider.get());
  }

  public static AllSubscriptionsTicketsRepository_Factory create(
      Provider<AllSubscriptionsCommonRepository> commonRepositoryProvider,
      Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<SubscriptionsUpdateRepository> subscriptionsUpdateRepositoryProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider) {
    // Only stores the references; none of the providers is called until get().
    return new AllSubscriptionsTicketsRepository_Factory(commonRepositoryProvider, segmentViewModelBuilderProvider, subscriptionTasksRepositoryProvider, subscriptionsUpdateRepositoryProvider, ticketSubscriptionsRepositoryProvider);
  }

  public static AllSubscriptionsTicketsRepository newInstance(
      AllSubscriptionsCommonRepository commonRepository,
      SegmentViewModelBuilder segmentViewModelBuilder,
      SubscriptionTasksRepository subscriptionTasksRepository,
      SubscriptionsUpdateRepository subscriptionsUpdateRepository,
      TicketSubscriptionsRepository ticketSubscriptionsRepository) {
    // The argument order must match the constructor. The five types are distinct, so a mismatch
    // fails to compile.
    return new AllSubscriptionsTicketsRepository(commonRepository, segmentViewModelBuilder, subscriptionTasksRepository, subscriptionsUpdateRepository, ticketSubscriptionsRepository);
  }
}
