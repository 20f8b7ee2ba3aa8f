/*
 * Supplies ProfileHomeScreenPresenter instances to Dagger by keeping a Provider for each of the
 * presenter's eleven constructor dependencies. create wraps those providers in a factory, and get
 * pulls one value from every provider and forwards them to newInstance, which calls the presenter
 * constructor. The parameter order is the same in the constructor, create, get and newInstance.
 * Adding, removing or reordering a dependency therefore means editing all four in step, or the
 * arguments reach the wrong constructor slots.
 */
package ru.cyvatix.screen.profile.presenter;

import cyvatix.common.performance.PerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.documents.statistics.DocumentsStatisticsInteractor;
import ru.cyvatix.screen.faq.FaqInteractor;
import ru.cyvatix.screen.faq.SupportRouter;
import ru.cyvatix.screen.profile.interactor.ProfileHomeScreenInteractor;
import ru.cyvatix.screen.profile.router.ProfileHomeScreenRouter;
import ru.cyvatix.screen.profile.router.ProfileRouter;
import ru.cyvatix.screen.profile.router.ProfileScreenRouter;
import ru.cyvatix.screen.profile.support.ProfileSupportContactsInteractor;

public final class ProfileHomeScreenPresenter_Factory implements Factory<ProfileHomeScreenPresenter> {
  private final Provider<ProfileHomeScreenInteractor> interactorProvider;

  private final Provider<ProfileHomeScreenRouter> profileHomeScreenRouterProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  /**
   * This ProfileRouter provider is separate from the ProfileHomeScreenRouter and
   * ProfileScreenRouter providers. get resolves each of them on its own and passes each to its own
   * constructor parameter.
   */
  private final Provider<ProfileRouter> profileRouterProvider;

  /**
   * This provider yields a DocumentsStatisticsInteractor, while the similarly named
   * statsInteractorProvider below yields a LoginStatsInteractor. They fill the fifth and sixth
   * constructor parameters respectively.
   */
  private final Provider<DocumentsStatisticsInteractor> statisticsInteractorProvider;

  private final Provider<LoginStatsInteractor> statsInteractorProvider;

  private final Provider<ProfileSupportContactsInteractor> supportContactsInteractorProvider;

  private final Provider<SupportRouter> supportRouterProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<ProfileScreenRouter> profileScreenRouterProvider;

  private final Provider<FaqInteractor> faqInteractorProvider;

  /**
   * The constructor only stores the providers and resolves no dependency here. This lets the graph
   * create the factory before any of the eleven dependencies can be built.
   */
  public ProfileHomeScreenPresenter_Factory(
      Provider<ProfileHomeScreenInteractor> interactorProvider,
      Provider<ProfileHomeScreenRouter> profileHomeScreenRouterProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<DocumentsStatisticsInteractor> statisticsInteractorProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<ProfileSupportContactsInteractor> supportContactsInteractorProvider,
      Provider<SupportRouter> supportRouterProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ProfileScreenRouter> profileScreenRouterProvider,
      Provider<FaqInteractor> faqInteractorProvider) {
    this.interactorProvider = interactorProvider;
    this.profileHomeScreenRouterProvider = profileHomeScreenRouterProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.profileRouterProvider = profileRouterProvider;
    this.statisticsInteractorProvider = statisticsInteractorProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.supportContactsInteractorProvider = supportContactsInteractorProvider;
    this.supportRouterProvider = supportRouterProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.profileScreenRouterProvider = profileScreenRouterProvider;
    this.faqInteractorProvider = faqInteractorProvider;
  }

  @Override
  public ProfileHomeScreenPresenter get() {
    // Each call performs eleven provider lookups in constructor-parameter order and then builds
    // one new presenter. For example, two calls to get yield two separate presenter objects and
    // twenty-two lookups. Whether those lookups return fresh or shared objects is up to each
    // provider.
    return newInstance(interactorProvider.get(), profileHomeScreenRouterProvider.get(), loginInteractorProvider.get(), profileRouterProvider.get(), statisticsInteractorProvider.get(), statsInteractorProvider.get(), supportContactsInteractorProvider.get(), supportRouterProvider.get(), performanceTrackerProvider.get(), profileScreenRouterProvider.get(), faqInteractorProvider.get());
  }

  /**
   * Static entry point that wraps the eleven providers in a new factory. Its parameter order must
   * match the constructor's, because the arguments are handed over positionally.
   */
  public static ProfileHomeScreenPresenter_Factory create(
      Provider<ProfileHomeScreenInteractor> interactorProvider,
      Provider<ProfileHomeScreenRouter> profileHomeScreenRouterProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileRouter> profileRouterProvider,
      Provider<DocumentsStatisticsInteractor> statisticsInteractorProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<ProfileSupportContactsInteractor> supportContactsInteractorProvider,
      Provider<SupportRouter> supportRouterProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ProfileScreenRouter> profileScreenRouterProvider,
      Provider<FaqInteractor> faqInteractorProvider) {
    return new ProfileHomeScreenPresenter_Factory(interactorProvider, profileHomeScreenRouterProvider, loginInteractorProvider, profileRouterProvider, statisticsInteractorProvider, statsInteractorProvider, supportContactsInteractorProvider, supportRouterProvider, performanceTrackerProvider, profileScreenRouterProvider, faqInteractorProvider);
  }

  /**
   * Builds a presenter directly from already-resolved dependencies and bypasses the providers
   * entirely. get delegates here, and the method passes its arguments to the constructor unchanged
   * and unchecked.
   */
  public static ProfileHomeScreenPresenter newInstance(
      ProfileHomeScreenInteractor interactor, ProfileHomeScreenRouter profileHomeScreenRouter,
      LoginInteractor loginInteractor, ProfileRouter profileRouter,
      DocumentsStatisticsInteractor statisticsInteractor, LoginStatsInteractor statsInteractor,
      ProfileSupportContactsInteractor supportContactsInteractor, SupportRouter supportRouter,
      PerformanceTracker performanceTracker, ProfileScreenRouter profileScreenRouter,
      FaqInteractor faqInteractor) {
    return new ProfileHomeScreenPresenter(interactor, profileHomeScreenRouter, loginInteractor, profileRouter, statisticsInteractor, statsInteractor, supportContactsInteractor, supportRouter, performanceTracker, profileScreenRouter, faqInteractor);
  }
}
