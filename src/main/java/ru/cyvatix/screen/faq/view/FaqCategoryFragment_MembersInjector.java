/*
 * Fills the faqRepository field of a FaqCategoryFragment that already exists. injectMembers takes
 * one repository from the provider and assigns it through the static injectFaqRepository, which
 * callers can also use directly.
 */
package ru.cyvatix.screen.faq.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.repositories.faq.FaqRepository;

public final class FaqCategoryFragment_MembersInjector implements MembersInjector<FaqCategoryFragment> {
  private final Provider<FaqRepository> faqRepositoryProvider;

  public FaqCategoryFragment_MembersInjector(Provider<FaqRepository> faqRepositoryProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
  }

  public static MembersInjector<FaqCategoryFragment> create(Provider<FaqRepository> faqRepositoryProvider) {
    return new FaqCategoryFragment_MembersInjector(faqRepositoryProvider);
  }

  @Override
  public void injectMembers(FaqCategoryFragment instance) {
    injectFaqRepository(instance, faqRepositoryProvider.get());
  }

  @InjectedFieldSignature("ru.cyvatix.screen.faq.view.FaqCategoryFragment.faqRepository")
  public static void injectFaqRepository(FaqCategoryFragment instance,
      FaqRepository faqRepository) {
    // A plain field write, so the field must stay visible from this package. Injecting the same
    // fragment twice replaces the earlier repository.
    instance.faqRepository = faqRepository;
  }
}
