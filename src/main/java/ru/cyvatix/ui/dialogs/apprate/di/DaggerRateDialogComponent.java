/*
 * Implements `RateDialogComponent` by building a `RateDialog`'s dependencies from an
 * `AppComponent` and a `FragmentModule`, then assigning them to the fragment. Both parts must be
 * given to the builder before `build`. On each `inject` call a new `RateInteractor`, with its own
 * `SearchingStatsInteractor`, and a new `RateDialogRouter` are made. Objects taken from
 * `appComponent` are checked with `checkNotNull`, which throws `NullPointerException` with the
 * given message if one is null.
 */
package ru.cyvatix.ui.dialogs.apprate.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.searching.RateInteractor;
import ru.cyvatix.screen.searching.SearchingStatsInteractor;
import ru.cyvatix.ui.dialogs.apprate.RateDialog;
import ru.cyvatix.ui.dialogs.apprate.RateDialogRouter;
import ru.cyvatix.ui.dialogs.apprate.RateDialog_MembersInjector;

public final class DaggerRateDialogComponent implements RateDialogComponent {
  private final FragmentModule fragmentModule;

  private final AppComponent appComponent;

  private DaggerRateDialogComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  /**
   * Entry point: the fragment module and the app component are set on the builder, then `build` is
   * called.
   */
  public static RateDialogComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new instance on every call around the app statistics object.
   */
  private SearchingStatsInteractor getSearchingStatsInteractor() {
    return new SearchingStatsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructor arguments in order: stats prefs repository, app build info, crash handler, and a
   * new searching-stats interactor.
   */
  private RateInteractor getRateInteractor() {
    return new RateInteractor(Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appCrashHandler(), "Cannot return null from a non-@Nullable component method"), getSearchingStatsInteractor());
  }

  /**
   * The activity provider comes from the fragment module, and the email composer comes from the
   * app component.
   */
  private RateDialogRouter getRateDialogRouter() {
    return new RateDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RateDialog fragment) {
    injectRateDialog(fragment);
  }

  /**
   * Calls the static injector methods directly with freshly built values, instead of going through
   * a `MembersInjector` with providers.
   */
  private RateDialog injectRateDialog(RateDialog instance) {
    RateDialog_MembersInjector.injectRateInteractor(instance, getRateInteractor());
    RateDialog_MembersInjector.injectRateDialogRouter(instance, getRateDialogRouter());
    RateDialog_MembersInjector.injectRemoteConfigRepository(instance, Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each setter rejects null at once through `checkNotNull`, so a missing dependency fails at the
   * call that passes it.
   */
  private static final class Builder implements RateDialogComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public RateDialogComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public RateDialogComponent.Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public RateDialogComponent build() {
      // Throws `IllegalStateException` if either part was never set, before any object is built.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // The constructor takes the module first and the app component second, the reverse of the
      // field order.
      return new DaggerRateDialogComponent(fragmentModule, appComponent);
    }
  }
}
