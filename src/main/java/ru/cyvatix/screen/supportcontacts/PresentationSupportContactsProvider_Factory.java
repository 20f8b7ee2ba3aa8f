/*
 * Builds PresentationSupportContactsProvider instances for dependency injection from three
 * providers: a support contacts interactor, a feedback email composer and a string provider. get
 * resolves all three and delegates to newInstance, which calls the constructor directly, so each
 * call returns a new object.
 */
package ru.cyvatix.screen.supportcontacts;

import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor;

public final class PresentationSupportContactsProvider_Factory implements Factory<PresentationSupportContactsProvider> {
  private final Provider<SupportContactsInteractor> contactsInteractorProvider;

  /**
   * Kept unresolved, so the composer is fetched only when get runs.
   */
  private final Provider<FeedbackEmailComposer> mailComposerProvider;

  private final Provider<StringProvider> stringProvider;

  public PresentationSupportContactsProvider_Factory(
      Provider<SupportContactsInteractor> contactsInteractorProvider,
      Provider<FeedbackEmailComposer> mailComposerProvider,
      Provider<StringProvider> stringProvider) {
    this.contactsInteractorProvider = contactsInteractorProvider;
    this.mailComposerProvider = mailComposerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PresentationSupportContactsProvider get() {
    // Providers are read in parameter order on every call. If any provider throws, no instance is
    // built and the exception reaches the caller.
    return newInstance(contactsInteractorProvider.get(), mailComposerProvider.get(), stringProvider.get());
  }

  public static PresentationSupportContactsProvider_Factory create(
      Provider<SupportContactsInteractor> contactsInteractorProvider,
      Provider<FeedbackEmailComposer> mailComposerProvider,
      Provider<StringProvider> stringProvider) {
    // Does the same as calling the constructor and adds no checks, so null providers are accepted
    // here.
    return new PresentationSupportContactsProvider_Factory(contactsInteractorProvider, mailComposerProvider, stringProvider);
  }

  public static PresentationSupportContactsProvider newInstance(
      SupportContactsInteractor contactsInteractor, FeedbackEmailComposer mailComposer,
      StringProvider stringProvider) {
    return new PresentationSupportContactsProvider(contactsInteractor, mailComposer, stringProvider);
  }
}
