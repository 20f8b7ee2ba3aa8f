/*
 * Dagger members injector for BuyIssueFragment. It fills three fields: the buy-review interactor,
 * the feedback email composer and the feedback subject composer. injectMembers takes one value
 * from each stored provider and passes it to the matching static setter. A component that builds
 * the values itself, such as DaggerBuyIssueComponent, calls those static setters directly and
 * never uses the providers held here.
 */
package ru.cyvatix.screen.buyissue;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.utils.email.FeedbackSubjectComposer;

public final class BuyIssueFragment_MembersInjector
    implements MembersInjector<BuyIssueFragment> {
  /**
   * Providers are only read inside injectMembers, once per injected fragment.
   */
  private final Provider<BuyReviewInteractor> interactorProvider;

  private final Provider<FeedbackEmailComposer> emailComposerProvider;

  private final Provider<FeedbackSubjectComposer> subjectComposerProvider;

  public BuyIssueFragment_MembersInjector(
      Provider<BuyReviewInteractor> interactorProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<FeedbackSubjectComposer> subjectComposerProvider) {
    this.interactorProvider = interactorProvider;
    this.emailComposerProvider = emailComposerProvider;
    this.subjectComposerProvider = subjectComposerProvider;
  }

  public static MembersInjector<BuyIssueFragment> create(
      Provider<BuyReviewInteractor> interactorProvider,
      Provider<FeedbackEmailComposer> emailComposerProvider,
      Provider<FeedbackSubjectComposer> subjectComposerProvider) {
    return new BuyIssueFragment_MembersInjector(interactorProvider, emailComposerProvider, subjectComposerProvider);
  }

  @Override
  public void injectMembers(BuyIssueFragment instance) {
    // Fields are set in the order interactor, email composer, subject composer. A provider that
    // throws leaves the earlier fields set and the later ones untouched.
    injectInteractor(instance, interactorProvider.get());
    injectEmailComposer(instance, emailComposerProvider.get());
    injectSubjectComposer(instance, subjectComposerProvider.get());
  }

  @InjectedFieldSignature("ru.cyvatix.screen.buyissue.BuyIssueFragment.interactor")
  public static void injectInteractor(BuyIssueFragment instance,
      BuyReviewInteractor interactor) {
    // Plain field writes with no null check, so whatever value the caller passes ends up on the
    // fragment.
    instance.interactor = interactor;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.buyissue.BuyIssueFragment.emailComposer")
  public static void injectEmailComposer(BuyIssueFragment instance,
      FeedbackEmailComposer emailComposer) {
    instance.emailComposer = emailComposer;
  }

  @InjectedFieldSignature("ru.cyvatix.screen.buyissue.BuyIssueFragment.subjectComposer")
  public static void injectSubjectComposer(BuyIssueFragment instance,
      FeedbackSubjectComposer subjectComposer) {
    instance.subjectComposer = subjectComposer;
  }
}
