/*
 * Builds TicketMailRouter instances for Dagger from three providers. get() reads the application,
 * the activity provider and the referring-screen repository in constructor order and hands them to
 * newInstance, which calls the constructor. create() wraps the providers, and newInstance can be
 * called directly with ready objects.
 */
package ru.cyvatix.screen.ticketdetails.router;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;

public final class TicketMailRouter_Factory implements Factory<TicketMailRouter> {
  /**
   * Providers are stored unchanged and are not read until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<BaseActivityProvider> activityProvider;

  private final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  public TicketMailRouter_Factory(Provider<Application> applicationProvider,
      Provider<BaseActivityProvider> activityProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
  }

  @Override
  public TicketMailRouter get() {
    // Every call asks each provider again and builds a new router, whatever the scope of its
    // dependencies.
    return newInstance(applicationProvider.get(), activityProvider.get(), referringScreenRepositoryProvider.get());
  }

  public static TicketMailRouter_Factory create(Provider<Application> applicationProvider,
      Provider<BaseActivityProvider> activityProvider,
      Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    return new TicketMailRouter_Factory(applicationProvider, activityProvider, referringScreenRepositoryProvider);
  }

  public static TicketMailRouter newInstance(Application application,
      BaseActivityProvider activity, ReferringScreenRepositoryInterface referringScreenRepository) {
    return new TicketMailRouter(application, activity, referringScreenRepository);
  }
}
