/*
 * Builds the search form feature's object graph from one dependencies object handed in through
 * factory().create(...). During construction, initialize links two kinds of providers. One kind
 * forwards each call straight to the dependencies object and checks the result for null. The other
 * kind (DoubleCheck) builds the data interactor, the router and the presenter once and then caches
 * them. The dates, destination and guests picker components created here read those same cached
 * instances, so every picker edits the same form data and navigates through the same router as the
 * main presenter. Picker presenters themselves are built anew on each presenter() call.
 */
package com.calbelor.ui.screen.searchform.nested;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent_DatesPickerModule_ProvideTypeFactory;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerComponent;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerComponent;
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor_Factory;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

/**
 * One instance is one scope: each of the three cached objects exists at most once per component,
 * and a second component built from the same dependencies gets its own set.
 */
public final class DaggerSearchFormFeatureComponent implements SearchFormFeatureComponent {
  /**
   * Fields are assigned only in initialize, which runs from the constructor and is not called
   * again, so every accessor and nested component reads the same provider graph for the
   * component's whole life.
   */
  private Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  private Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider;

  private Provider<SearchParams> initialSearchParamsProvider;

  private Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  private Provider<MrButler> mrButlerProvider;

  private Provider<ProfilePreferences> profilePrefrencesProvider;

  private Provider<SearchFormDataInteractor> searchFormDataInteractorProvider;

  private Provider<SearchFormFeatureComponent> searchFormFeatureComponentProvider;

  private Provider<SearchFormPresenter> searchFormPresenterProvider;

  private Provider<SearchFormRouter> searchFormRouterProvider;

  private Provider<SearchPreferences> searchPreferencesProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<StringProvider> stringProvider;

  /**
   * Kept as a field, not only passed to initialize, because the picker components read several
   * values straight from it on each call instead of going through a provider field.
   */
  private final SearchFormFeatureDependencies searchFormFeatureDependencies;

  private DaggerSearchFormFeatureComponent(
      SearchFormFeatureDependencies searchFormFeatureDependencies) {
    this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    // Runs after the field assignment, so the inner picker classes that later read the field never
    // see it unset.
    initialize(searchFormFeatureDependencies);
  }

  /**
   * Returns a fresh, stateless factory each time; callers may hold it or call this again with the
   * same result.
   */
  public static SearchFormFeatureComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SearchFormFeatureDependencies searchFormFeatureDependencies) {
    // Creating a source does not touch the dependencies yet; the dependency method runs only when
    // get() is called, and again on every get().
    this.buildInfoProvider = new BuildInfoSource(searchFormFeatureDependencies);

    this.initialSearchParamsProvider = new InitialSearchParamsSource(searchFormFeatureDependencies);

    this.searchPreferencesProvider = new SearchPreferencesSource(searchFormFeatureDependencies);

    this.profilePrefrencesProvider = new ProfilePrefrencesSource(searchFormFeatureDependencies);

    // Must be assigned before the router and presenter providers, because their factories take
    // this field as an argument; assigned later, they would capture null. The first get() creates
    // the interactor from the initial params and both preference stores, and every later get()
    // returns that same instance.
    this.searchFormDataInteractorProvider = DoubleCheck.provider(SearchFormDataInteractor_Factory.create(initialSearchParamsProvider, searchPreferencesProvider, profilePrefrencesProvider));

    this.destinationHistoryStorageProvider = new DestinationHistoryStorageSource(searchFormFeatureDependencies);

    this.lastKnownLocationProvider = new LastKnownLocationProviderSource(searchFormFeatureDependencies);

    this.mrButlerProvider = new MrButlerSource(searchFormFeatureDependencies);

    // Lets the router receive this component. The router provider is lazy, so the router can only
    // be built after the constructor has finished and all fields are set.
    this.searchFormFeatureComponentProvider = InstanceFactory.create(this);

    this.appRouterProvider = new AppRouterSource(searchFormFeatureDependencies);

    this.stringProvider = new StringProviderSource(searchFormFeatureDependencies);

    this.externalNavigatorProvider = new ExternalNavigatorSource(searchFormFeatureDependencies);

    // The router is built from the same cached interactor the presenter uses, so navigation and
    // the form read one shared search state.
    this.searchFormRouterProvider = DoubleCheck.provider(SearchFormRouter_Factory.create(searchFormFeatureComponentProvider, appRouterProvider, stringProvider, externalNavigatorProvider, searchFormDataInteractorProvider));

    this.searchRepositoryProvider = new SearchRepositorySource(searchFormFeatureDependencies);

    this.appAnalyticsInteractorProvider = new AppAnalyticsInteractorSource(searchFormFeatureDependencies);

    // Built last because it depends on nearly every provider above. Ten inputs are passed in the
    // order the presenter factory expects; a reorder of this list must match that factory.
    this.searchFormPresenterProvider = DoubleCheck.provider(SearchFormPresenter_Factory.create(buildInfoProvider, searchFormDataInteractorProvider, destinationHistoryStorageProvider, lastKnownLocationProvider, mrButlerProvider, profilePrefrencesProvider, searchFormRouterProvider, searchPreferencesProvider, searchRepositoryProvider, appAnalyticsInteractorProvider));
  }

  /**
   * The first call creates the presenter and, through it, the interactor and router; for example,
   * presenter() followed by router() returns the router the presenter already holds.
   */
  @Override
  public SearchFormPresenter presenter() {
    return searchFormPresenterProvider.get();
  }

  @Override
  public SearchFormRouter router() {
    return searchFormRouterProvider.get();
  }

  /**
   * Returns the shared interactor, the same object the presenter, router and every picker
   * component receive.
   */
  @Override
  public SearchFormDataInteractor dataRepository() {
    return searchFormDataInteractorProvider.get();
  }

  /**
   * A new builder per call; typeModule must be set before build(), so each dates picker gets its
   * own type while sharing the form state.
   */
  @Override
  public DatesPickerComponent.Builder datesPickerComponentBuilder() {
    return new DatesPickerComponentBuilder();
  }

  /**
   * Each call gives a new, fieldless wrapper; all state it exposes comes from this component's
   * cached providers and dependencies.
   */
  @Override
  public DestinationPickerComponent destinationPickerComponent() {
    return new DestinationPickerComponentImpl();
  }

  @Override
  public GuestsPickerComponent guestsPickerComponent() {
    return new GuestsPickerComponentImpl();
  }

  /**
   * The only way to construct the component; a null dependencies object fails here with
   * NullPointerException before any provider is wired.
   */
  private static final class Factory implements SearchFormFeatureComponent.Factory {
    @Override
    public SearchFormFeatureComponent create(SearchFormFeatureDependencies dependencies) {
      Preconditions.checkNotNull(dependencies);
      return new DaggerSearchFormFeatureComponent(dependencies);
    }
  }

  /**
   * Collects the single module a dates picker needs; build() can be called repeatedly and each
   * call yields a separate component over the same module.
   */
  private final class DatesPickerComponentBuilder implements DatesPickerComponent.Builder {
    private DatesPickerComponent.DatesPickerModule datesPickerModule;

    @Override
    public DatesPickerComponentBuilder typeModule(
        DatesPickerComponent.DatesPickerModule datesPickerModule) {
      // Rejects null at once, so a missing module shows up at the call site, not later inside the
      // presenter.
      this.datesPickerModule = Preconditions.checkNotNull(datesPickerModule);
      return this;
    }

    @Override
    public DatesPickerComponent build() {
      // Throws if typeModule was never called, since the picker cannot derive its type without the
      // module.
      Preconditions.checkBuilderRequirement(datesPickerModule, DatesPickerComponent.DatesPickerModule.class);
      return new DatesPickerComponentImpl(datesPickerModule);
    }
  }

  /**
   * Holds no state of its own; every value comes from the enclosing component's shared providers.
   */
  private final class GuestsPickerComponentImpl implements GuestsPickerComponent {
    private GuestsPickerComponentImpl() {

    }

    @Override
    public GuestsPickerPresenter presenter() {
      // A new presenter on every call, but built around the shared interactor and router, so guest
      // changes land in the same form data.
      return new GuestsPickerPresenter(searchFormDataInteractorProvider.get(), searchFormRouterProvider.get());
    }

    @Override
    public SearchFormDataInteractor dataInteractor() {
      return searchFormDataInteractorProvider.get();
    }
  }

  /**
   * Like the guests picker, this is a view onto the enclosing component's shared providers with
   * nothing cached locally.
   */
  private final class DestinationPickerComponentImpl implements DestinationPickerComponent {
    private DestinationPickerComponentImpl() {

    }

    @Override
    public DestinationPickerPresenter presenter() {
      // Reads six values straight from the dependencies object on each call rather than through
      // source providers, with the same null check and message; a null from any of them throws
      // NullPointerException before the presenter exists. Only the interactor and router come from
      // the cached providers.
      return new DestinationPickerPresenter(Preconditions.checkNotNull(searchFormFeatureDependencies.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), searchFormDataInteractorProvider.get(), searchFormRouterProvider.get(), Preconditions.checkNotNull(searchFormFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public SearchFormRouter router() {
      return searchFormRouterProvider.get();
    }
  }

  /**
   * Every source below has the same shape: no caching, one dependency call per get(), and a
   * NullPointerException with this message if that call returns null.
   */
  private static class AppAnalyticsInteractorSource implements Provider<AppAnalyticsInteractor> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    AppAnalyticsInteractorSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public AppAnalyticsInteractor get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read only by the main presenter's factory, through this provider.
   */
  private static class SearchRepositorySource implements Provider<SearchRepository> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    SearchRepositorySource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The router factory receives this provider, so the navigator is fetched from the dependencies
   * whenever the router asks for it.
   */
  private static class ExternalNavigatorSource implements Provider<SearchFormFeatureExternalNavigator> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    ExternalNavigatorSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchFormFeatureExternalNavigator get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the router; the destination picker reads the same dependency method directly
   * instead.
   */
  private static class StringProviderSource implements Provider<StringProvider> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    StringProviderSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the router its app-wide navigation dependency; called at most when the cached router
   * is first built, unless the router keeps the provider.
   */
  private static class AppRouterSource implements Provider<AppRouter> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    AppRouterSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the presenter factory only.
   */
  private static class MrButlerSource implements Provider<MrButler> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    MrButlerSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public MrButler get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.mrButler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the presenter factory only; the destination picker uses a different dependency
   * method for locations.
   */
  private static class LastKnownLocationProviderSource implements Provider<LastKnownLocationProvider> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    LastKnownLocationProviderSource(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public LastKnownLocationProvider get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the main presenter through this provider, while the destination picker reads the
   * same dependency method directly.
   */
  private static class DestinationHistoryStorageSource implements Provider<DestinationHistoryStorage> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    DestinationHistoryStorageSource(
        SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public DestinationHistoryStorage get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds both the interactor and the presenter, so both hold whatever profile preferences the
   * dependencies return.
   */
  private static class ProfilePrefrencesSource implements Provider<ProfilePreferences> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    ProfilePrefrencesSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.profilePrefrences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Also feeds both the interactor and the presenter.
   */
  private static class SearchPreferencesSource implements Provider<SearchPreferences> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    SearchPreferencesSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchPreferences get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class InitialSearchParamsSource implements Provider<SearchParams> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    InitialSearchParamsSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    @Nullable
    public SearchParams get() {
      // Returned as is, null included; the interactor is the one that must handle a missing value.
      return searchFormFeatureDependencies.initialSearchParams();
    }
  }

  /**
   * Used by the main presenter; the destination picker reads the same dependency method directly.
   */
  private static class BuildInfoSource implements Provider<BuildInfo> {
    private final SearchFormFeatureDependencies searchFormFeatureDependencies;

    BuildInfoSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(searchFormFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the module from the builder; type() and presenter() both compute the type from it on
   * each call, so they always agree.
   */
  private final class DatesPickerComponentImpl implements DatesPickerComponent {
    private final DatesPickerComponent.DatesPickerModule datesPickerModule;

    private DatesPickerComponentImpl(DatesPickerComponent.DatesPickerModule datesPickerModule) {
      this.datesPickerModule = datesPickerModule;
    }

    @Override
    public DatesPickerType type() {
      // Derived from the module on every call rather than stored.
      return DatesPickerComponent_DatesPickerModule_ProvideTypeFactory.provideType(datesPickerModule);
    }

    @Override
    public DatesPickerPresenter presenter() {
      // Combines the module's type with the shared interactor and router, and reads appAnalytics()
      // and rxSchedulers() from the dependencies on each call; either returning null throws before
      // construction.
      return new DatesPickerPresenter(DatesPickerComponent_DatesPickerModule_ProvideTypeFactory.provideType(datesPickerModule), searchFormDataInteractorProvider.get(), searchFormRouterProvider.get(), Preconditions.checkNotNull(searchFormFeatureDependencies.appAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public SearchFormRouter router() {
      // The same cached router the main presenter and the other pickers use.
      return searchFormRouterProvider.get();
    }
  }
}
