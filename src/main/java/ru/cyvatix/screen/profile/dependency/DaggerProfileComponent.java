/*
 * Wires the profile screen's objects from an AppComponent and a FragmentModule, both of which the
 * Builder must receive before build. Each private getter constructs a new object, taking its
 * dependencies either from the app component, wrapped in null checks, or from other getters. The
 * graph is therefore rebuilt on every request, and nothing is shared or cached. The two public
 * presenter getters are the entry points and drive the whole chain, from interactors down to
 * routers and repositories.
 */
package ru.cyvatix.screen.profile.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.faq.FaqInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter;
import ru.cyvatix.screen.profile.presenter.ProfilePresenter;
import ru.cyvatix.screen.profile.router.ProfileRouter;
import ru.cyvatix.screen.profile.view.ProfileFragment;
import ru.cyvatix.screen.profile.view.header.ProfileHeader;
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository;
import ru.cyvatix.utils.ExternalIntentHelper;

public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Used only to obtain the main activity provider for ProfileRouter; every other dependency comes
   * from appComponent.
   */
  private final FragmentModule fragmentModule;

  private final AppComponent appComponent;

  /**
   * The constructor is private, so instances come only through Builder.build, which has already
   * checked both arguments.
   */
  private DaggerProfileComponent(FragmentModule fragmentModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.fragmentModule = fragmentModule;
  }

  /**
   * Returns a new Builder on each call. The Builder class itself is private and is seen by callers
   * only through the interface.
   */
  public static ProfileComponent.Builder builder() {
    return new Builder();
  }

  private LoginStatsInteractor getLoginStatsInteractor() {
    // Every appComponent lookup goes through checkNotNull. A null from the app component therefore
    // fails here, with a NullPointerException carrying this message, rather than surfacing later
    // inside the built object.
    return new LoginStatsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  private WidgetSettingsRepository getWidgetSettingsRepository() {
    return new WidgetSettingsRepository(Preconditions.checkNotNull(appComponent.bestPricesManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileInteractor getProfileInteractor() {
    // A new WidgetSettingsRepository is built each time, so two ProfileInteractor objects created
    // for one request do not share it.
    return new ProfileInteractor(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.settingsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), getWidgetSettingsRepository());
  }

  private CommonDocumentsInteractor getCommonDocumentsInteractor() {
    return new CommonDocumentsInteractor(Preconditions.checkNotNull(appComponent.countryRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginInteractor getLoginInteractor() {
    // Calls three other getters, so each LoginInteractor gets its own ProfileInteractor,
    // CommonDocumentsInteractor and LoginStatsInteractor. None of them is shared with objects
    // built outside this call.
    return new LoginInteractor(Preconditions.checkNotNull(appComponent.apiPathProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.authRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileTrackingService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchHistoryRepository(), "Cannot return null from a non-@Nullable component method"), getProfileInteractor(), Preconditions.checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"), getCommonDocumentsInteractor(), getLoginStatsInteractor());
  }

  private AuthRouter getAuthRouter() {
    return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfileRouter getProfileRouter() {
    // The only place where fragmentModule is read. Its main activity provider is combined with a
    // newly built AuthRouter, the app-level router and the email composer.
    return new ProfileRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getAuthRouter(), Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method"));
  }

  private FaqRepository getFaqRepository() {
    return new FaqRepository(Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  private FaqInteractor getFaqInteractor() {
    return new FaqInteractor(getFaqRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private ExternalIntentHelper getExternalIntentHelper() {
    return new ExternalIntentHelper(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ProfileHeaderPresenter getProfileHeaderPresenter() {
    // An example of the no-caching rule: this presenter gets one ProfileInteractor directly and a
    // second one inside its LoginInteractor. It also gets two LoginStatsInteractor objects. State
    // held by one copy is not seen by the other.
    return new ProfileHeaderPresenter(Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), getLoginStatsInteractor(), getLoginInteractor(), getProfileInteractor(), getProfileRouter(), Preconditions.checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ProfilePresenter getProfilePresenter() {
    // Builds its own ProfileRouter and ProfileInteractor, separate from those of any
    // ProfileHeaderPresenter, because each getter call constructs new objects.
    return new ProfilePresenter(getProfileRouter(), getProfileInteractor(), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), getFaqInteractor(), getExternalIntentHelper());
  }

  @Override
  public void inject(ProfileFragment fragment) {
  }

  @Override
  public void inject(ProfileHeader view) {
  }

  /**
   * Collects the two inputs. The setters may be called in any order, and each rejects null at
   * once, while build rejects an input that was never set.
   */
  private static final class Builder implements ProfileComponent.Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent component) {
      // Calling this setter again replaces the earlier value, so the last call wins.
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule module) {
      this.fragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ProfileComponent build() {
      // Fails, naming the missing type, if appComponent or fragmentModule was never set, so a
      // half-built component is never created. appComponent is checked first, so when both are
      // missing the error names AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // Both references are stored as given; the component holds no other state.
      return new DaggerProfileComponent(fragmentModule, appComponent);
    }
  }
}
