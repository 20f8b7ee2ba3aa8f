/*
 * Wires the filters feature. A component built from a CoreFiltersDependencies object hands out a
 * FiltersRepository and FiltersPreferences. Each outside dependency is reached through a small
 * provider class that calls the matching method on the dependencies object on every get() and
 * throws NullPointerException if the result is null. initialize combines these into two
 * DoubleCheck-wrapped factories, so the preferences and the repository are each built once per
 * component on first use and then reused. The repository receives the same preferences instance
 * that filtersPreferences() returns. Instances are created only through factory().create(...).
 */
package com.calbelor.core.filters.di;

import android.app.Application;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersPreferences;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.impl.FiltersPreferencesImpl;
import com.calbelor.core.filters.impl.FiltersPreferencesImpl_Factory;
import com.calbelor.core.filters.impl.FiltersRepositoryImpl;
import com.calbelor.core.filters.impl.FiltersRepositoryImpl_Factory;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreFiltersComponent implements CoreFiltersComponent {
  private Provider<Application> applicationProvider;

  private Provider<DeveloperPreferences> developerPreferencesProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<FiltersPreferencesImpl> filtersPreferencesImplProvider;

  private Provider<FiltersRepositoryImpl> filtersRepositoryImplProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * The constructor is private and only runs initialize, so no dependency method is called and
   * nothing is built until filtersRepository() or filtersPreferences() is first invoked.
   */
  private DaggerCoreFiltersComponent(CoreFiltersDependencies coreFiltersDependenciesParam) {

    initialize(coreFiltersDependenciesParam);

  }

  /**
   * Returns a new stateless Factory each time; every create call yields a separate component with
   * its own single preferences and repository instances.
   */
  public static CoreFiltersComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreFiltersDependencies coreFiltersDependenciesParam) {
    // These plain delegating providers cache nothing, so each get() calls the dependencies object
    // again.
    this.developerPreferencesProvider = new DeveloperPreferencesProvider(coreFiltersDependenciesParam);
    this.favoritesRepositoryProvider = new FavoritesRepositoryProvider(coreFiltersDependenciesParam);
    this.applicationProvider = new ApplicationProvider(coreFiltersDependenciesParam);
    // DoubleCheck memoizes the result: the first get() builds FiltersPreferencesImpl from the
    // Application, and later calls return that same object, with locking so concurrent first calls
    // still produce one instance.
    this.filtersPreferencesImplProvider = DoubleCheck.provider(FiltersPreferencesImpl_Factory.create(applicationProvider));
    this.profilePreferencesProvider = new ProfilePreferencesProvider(coreFiltersDependenciesParam);
    this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(coreFiltersDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersProvider(coreFiltersDependenciesParam);
    this.searchRepositoryProvider = new SearchRepositoryProvider(coreFiltersDependenciesParam);
    // The raw Provider cast lets the provider of the concrete FiltersPreferencesImpl fill the
    // FiltersPreferences slot. Because that provider is the memoized one, the repository and
    // filtersPreferences() share one object. filtersPreferencesImplProvider must be assigned above
    // this line, or null would be handed to the factory. The DoubleCheck wrapper means the seven
    // dependencies are read only on the first get().
    this.filtersRepositoryImplProvider = DoubleCheck.provider(FiltersRepositoryImpl_Factory.create(developerPreferencesProvider, favoritesRepositoryProvider, (Provider) filtersPreferencesImplProvider, profilePreferencesProvider, remoteConfigRepositoryProvider, rxSchedulersProvider, searchRepositoryProvider));
  }

  @Override
  public FiltersRepository filtersRepository() {
    // The first call builds the repository, and the preferences too if they are not built yet. A
    // null from any dependency method surfaces here as a NullPointerException with the message
    // below.
    return filtersRepositoryImplProvider.get();
  }

  @Override
  public FiltersPreferences filtersPreferences() {
    // Returns the memoized preferences, the same instance the repository was or will be given.
    return filtersPreferencesImplProvider.get();
  }

  private static final class Factory implements CoreFiltersComponent.Factory {
    @Override
    public CoreFiltersComponent create(CoreFiltersDependencies coreFiltersDependenciesParam) {
      // Rejects a null dependencies object at creation time; otherwise the failure would only
      // appear at the first get() of some provider.
      Preconditions.checkNotNull(coreFiltersDependenciesParam);
      return new DaggerCoreFiltersComponent(coreFiltersDependenciesParam);
    }
  }

  /**
   * Adapts one method of the dependencies object to Provider without caching, so every get() calls
   * searchRepository() again. The classes below follow the same pattern for the other
   * dependencies.
   */
  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final CoreFiltersDependencies coreFiltersDependencies;

    SearchRepositoryProvider(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public SearchRepository get() {
      // A null return is turned into a NullPointerException carrying this message instead of being
      // passed on to the constructors.
      return Preconditions.checkNotNull(coreFiltersDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final CoreFiltersDependencies coreFiltersDependencies;

    RxSchedulersProvider(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreFiltersDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RemoteConfigRepositoryProvider implements Provider<HlRemoteConfigRepository> {
    private final CoreFiltersDependencies coreFiltersDependencies;

    RemoteConfigRepositoryProvider(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(coreFiltersDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final CoreFiltersDependencies coreFiltersDependencies;

    ProfilePreferencesProvider(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(coreFiltersDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The Application read here is used only by the preferences factory, and only once, because that
   * factory is memoized.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final CoreFiltersDependencies coreFiltersDependencies;

    ApplicationProvider(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(coreFiltersDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FavoritesRepositoryProvider implements Provider<FavoritesRepository> {
    private final CoreFiltersDependencies coreFiltersDependencies;

    FavoritesRepositoryProvider(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public FavoritesRepository get() {
      return Preconditions.checkNotNull(coreFiltersDependencies.favoritesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the repository factory, so it is called at most once per component, on the first
   * filtersRepository() call.
   */
  private static class DeveloperPreferencesProvider implements Provider<DeveloperPreferences> {
    private final CoreFiltersDependencies coreFiltersDependencies;

    DeveloperPreferencesProvider(CoreFiltersDependencies coreFiltersDependencies) {
      this.coreFiltersDependencies = coreFiltersDependencies;
    }

    @Override
    public DeveloperPreferences get() {
      return Preconditions.checkNotNull(coreFiltersDependencies.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
