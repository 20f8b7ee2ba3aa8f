/*
 * Builds the deeplink resolver object graph from one DeeplinkResolverDependencies instance. Each
 * outside service is reached through a small provider that forwards to that instance and rejects
 * null. The interactor, router, presenter and view delegate are wired on top of those through
 * DoubleCheck, so each is built at most once per component. Construction only wires providers and
 * creates none of these objects; the first accessor call builds the whole chain it needs. The
 * presenter is handed the cached interactor and router, and the view delegate the cached
 * presenter, so the accessors return the same objects the graph itself uses.
 */
package com.calbelor.deeplink;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeeplinkResolverComponent implements DeeplinkResolverComponent {
  /**
   * Forwarding providers for the outside services are assigned only in initialize and never
   * reassigned.
   */
  private Provider<CalbelorApi> calbelorApiProvider;

  private Provider<BuildInfo> buildInfoProvider;

  private Provider<UrlShortener> urlShortenerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchPreferences> searchPreferencesProvider;

  /**
   * Wrapped with DoubleCheck, so every call returns the one interactor this component built.
   */
  private Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  private Provider<AppRouter> appRouterProvider;

  private Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider;

  private Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider;

  private Provider<DeeplinkResolverViewDelegate> deeplinkResolverViewDelegateProvider;

  /**
   * Private, so the only way in is factory().create(), which null-checks the dependencies first.
   */
  private DaggerDeeplinkResolverComponent(DeeplinkResolverDependencies deeplinkResolverDependenciesParam) {

    initialize(deeplinkResolverDependenciesParam);

  }

  /**
   * Each call returns a fresh Factory, which holds no state, so one can serve any number of
   * components.
   */
  public static DeeplinkResolverComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters because each create() call captures the provider fields as they stand
   * at that moment. Every forwarding provider must be set before a factory that takes it, the
   * interactor and router before the presenter, and the presenter before the view delegate. A
   * field read while still null would be passed on as null and fail only when the object is first
   * built.
   */
  private void initialize(final DeeplinkResolverDependencies deeplinkResolverDependenciesParam) {
    this.calbelorApiProvider = new DependenciesCalbelorApiProvider(deeplinkResolverDependenciesParam);
    this.buildInfoProvider = new DependenciesBuildInfoProvider(deeplinkResolverDependenciesParam);
    this.urlShortenerProvider = new DependenciesUrlShortenerProvider(deeplinkResolverDependenciesParam);
    this.rxSchedulersProvider = new DependenciesRxSchedulersProvider(deeplinkResolverDependenciesParam);
    this.searchPreferencesProvider = new DependenciesSearchPreferencesProvider(deeplinkResolverDependenciesParam);
    // buildInfoProvider, rxSchedulersProvider and searchPreferencesProvider are shared by several
    // factories below. The forwarding providers don't cache, so each consumer makes its own call
    // to the dependencies object.
    this.deeplinkResolverInteractorProvider = DoubleCheck.provider(DeeplinkResolverInteractor_Factory.create(calbelorApiProvider, buildInfoProvider, urlShortenerProvider, rxSchedulersProvider, searchPreferencesProvider));
    this.appRouterProvider = new DependenciesAppRouterProvider(deeplinkResolverDependenciesParam);
    this.destinationHistoryStorageProvider = new DependenciesDestinationHistoryStorageProvider(deeplinkResolverDependenciesParam);
    this.profilePreferencesProvider = new DependenciesProfilePreferencesProvider(deeplinkResolverDependenciesParam);
    this.searchRepositoryProvider = new DependenciesSearchRepositoryProvider(deeplinkResolverDependenciesParam);
    // Needs the build info and search preferences providers set above, plus the four assigned just
    // before it.
    this.deeplinkResolverRouterProvider = DoubleCheck.provider(DeeplinkResolverRouter_Factory.create(appRouterProvider, buildInfoProvider, destinationHistoryStorageProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider));
    // Receives the cached interactor and router providers, so the presenter holds the exact
    // instances the accessors return.
    this.deeplinkResolverPresenterProvider = DoubleCheck.provider(DeeplinkResolverPresenter_Factory.create(deeplinkResolverInteractorProvider, deeplinkResolverRouterProvider, rxSchedulersProvider));
    // Assigned last because it depends on the presenter provider.
    this.deeplinkResolverViewDelegateProvider = DoubleCheck.provider(DeeplinkResolverViewDelegate_Factory.create(deeplinkResolverPresenterProvider));
  }

  @Override
  public DeeplinkResolverInteractor deeplinkResolverInteractor() {
    // The first call builds the interactor from the dependencies, and later calls return that same
    // object.
    return deeplinkResolverInteractorProvider.get();
  }

  @Override
  public DeeplinkResolverViewDelegate deeplinkResolverViewDelegate() {
    // The first call builds the interactor, router and presenter before the delegate, reusing any
    // that are already cached.
    return deeplinkResolverViewDelegateProvider.get();
  }

  @Override
  public DeeplinkResolverPresenter deeplinkResolverPresenter() {
    // The same presenter instance the view delegate holds.
    return deeplinkResolverPresenterProvider.get();
  }

  private static final class Factory implements DeeplinkResolverComponent.Factory {
    @Override
    public DeeplinkResolverComponent create(DeeplinkResolverDependencies deeplinkResolverDependenciesParam) {
      // A null here fails at creation time instead of surfacing at the first accessor call.
      Preconditions.checkNotNull(deeplinkResolverDependenciesParam);
      return new DaggerDeeplinkResolverComponent(deeplinkResolverDependenciesParam);
    }
  }

  /**
   * Asks the dependencies object again on every get(); the result is cached only by the
   * DoubleCheck wrapper of whatever consumes it.
   */
  private static class DependenciesSearchRepositoryProvider implements Provider<SearchRepository> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesSearchRepositoryProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchRepository get() {
      // A null from searchRepository() throws a NullPointerException with this message instead of
      // being injected.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesProfilePreferencesProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(deeplinkResolverDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesDestinationHistoryStorageProvider implements Provider<DestinationHistoryStorage> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesDestinationHistoryStorageProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public DestinationHistoryStorage get() {
      return Preconditions.checkNotNull(deeplinkResolverDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesAppRouterProvider implements Provider<AppRouter> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesAppRouterProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(deeplinkResolverDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesSearchPreferencesProvider implements Provider<SearchPreferences> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesSearchPreferencesProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchPreferences get() {
      // Used by both the interactor and the router, so searchPreferences() is called once for each
      // when it is first built.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesRxSchedulersProvider implements Provider<RxSchedulers> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesRxSchedulersProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public RxSchedulers get() {
      // rxSchedulers() feeds both the interactor and the presenter.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesUrlShortenerProvider implements Provider<UrlShortener> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesUrlShortenerProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public UrlShortener get() {
      return Preconditions.checkNotNull(deeplinkResolverDependencies.urlShortener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesBuildInfoProvider implements Provider<BuildInfo> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesBuildInfoProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public BuildInfo get() {
      // Also fed to both the interactor and the router, so buildInfo() is asked once for each as
      // it is first built.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DependenciesCalbelorApiProvider implements Provider<CalbelorApi> {
    private final DeeplinkResolverDependencies deeplinkResolverDependencies;

    DependenciesCalbelorApiProvider(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public CalbelorApi get() {
      return Preconditions.checkNotNull(deeplinkResolverDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
