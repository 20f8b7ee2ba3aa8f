/*
 * Dagger component that injects BuyIssueFragment using only objects exposed by an AppComponent.
 * The factory stores the app component. Each inject call then builds a new BuyReviewInteractor,
 * with its own review and calendar repositories, and a new FeedbackSubjectComposer. Together with
 * the app component's email composer, these are handed to the static setters of
 * BuyIssueFragment_MembersInjector. No built object is cached, so two injected fragments never
 * share an interactor.
 */
package ru.cyvatix.screen.buyissue.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.review.BuyReviewRepository;
import ru.cyvatix.repositories.review.CalendarRepository;
import ru.cyvatix.screen.afterbuy.BuyReviewInteractor;
import ru.cyvatix.screen.buyissue.BuyIssueFragment;
import ru.cyvatix.screen.buyissue.BuyIssueFragment_MembersInjector;
import ru.cyvatix.utils.email.FeedbackSubjectComposer;

public final class DaggerBuyIssueComponent implements BuyIssueComponent {
  private final AppComponent appComponent;

  private DaggerBuyIssueComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static BuyIssueComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Built anew on each call from the app component's after-buy service. Called only while
   * assembling the interactor.
   */
  private BuyReviewRepository getBuyReviewRepository() {
    return new BuyReviewRepository(Preconditions.checkNotNull(appComponent.afterBuyService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps the app component's content resolver, and is likewise rebuilt per call.
   */
  private CalendarRepository getCalendarRepository() {
    return new CalendarRepository(Preconditions.checkNotNull(appComponent.contentResolver(), "Cannot return null from a non-@Nullable component method"));
  }

  private BuyReviewInteractor getBuyReviewInteractor() {
    // The interactor takes ten arguments. Eight come straight from the app component, each passed
    // through checkNotNull, which throws a NullPointerException with the given message if that
    // method returns null. The other two are the locally built repositories.
    return new BuyReviewInteractor(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.bookingsRepository(), "Cannot return null from a non-@Nullable component method"), getBuyReviewRepository(), getCalendarRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedbackSubjectComposer getFeedbackSubjectComposer() {
    // The device data provider is fetched again here rather than shared with the interactor's
    // copy. Whether both calls return one object depends on the app component.
    return new FeedbackSubjectComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(BuyIssueFragment fragment) {
    injectBuyIssueFragment(fragment);
  }

  /**
   * Returns the same fragment it received, after setting all three fields in order.
   */
  private BuyIssueFragment injectBuyIssueFragment(BuyIssueFragment instance) {
    BuyIssueFragment_MembersInjector.injectInteractor(instance, getBuyReviewInteractor());
    BuyIssueFragment_MembersInjector.injectEmailComposer(instance, Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method"));
    BuyIssueFragment_MembersInjector.injectSubjectComposer(instance, getFeedbackSubjectComposer());
    return instance;
  }

  private static final class Factory implements BuyIssueComponent.Factory {
    @Override
    public BuyIssueComponent create(AppComponent appComponent) {
      // Rejects a null app component at creation time, so later getters can call it without
      // checking.
      Preconditions.checkNotNull(appComponent);
      return new DaggerBuyIssueComponent(appComponent);
    }
  }
}
