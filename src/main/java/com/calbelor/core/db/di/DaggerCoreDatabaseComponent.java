/*
 * Builds the database component's object graph from a CoreDatabaseDependencies and a fresh
 * CoreDatabaseModule. It wraps each external dependency in a small Provider that reads it from the
 * dependencies object and rejects null. initialize then chains those providers into the module
 * factories, caching the database and both storages with DoubleCheck. favoritesStorage() and
 * destinationHistoryStorage() just read the cached providers, so each returns one instance per
 * component. Both storages are built over the same database.
 */
package com.calbelor.core.db.di;

import android.app.Application;

import com.calbelor.api.AccountApi;
import com.calbelor.core.db.CalbelorDatabase;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All provider fields are assigned once in initialize and read afterwards, so they act as final
 * after construction.
 */
public final class DaggerCoreDatabaseComponent implements CoreDatabaseComponent {
  private Provider<AccountApi> accountApiProvider;

  private Provider<Application> applicationProvider;

  private Provider<CalbelorDatabase> provideDatabaseProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FavoritesStorage> provideFavoritesStorageProvider;

  private Provider<DestinationHistoryStorage> provideDestinationHistoryStorageProvider;

  /**
   * The constructor is private, so the only way in is factory().create, which null-checks the
   * dependencies first.
   */
  private DaggerCoreDatabaseComponent(CoreDatabaseModule coreDatabaseModuleParam,
      CoreDatabaseDependencies coreDatabaseDependenciesParam) {

    initialize(coreDatabaseModuleParam, coreDatabaseDependenciesParam);
  }

  /**
   * Each call returns a new Factory. Each create call on it yields a separate component with its
   * own cached database and storages.
   */
  public static CoreDatabaseComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters. Each create call captures the provider field's current value, so a
   * provider must be set before any factory that uses it. Moving the database line below the
   * favorites line would hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CoreDatabaseModule coreDatabaseModuleParam,
      final CoreDatabaseDependencies coreDatabaseDependenciesParam) {
    // These adapters read from the dependencies object on every get() and cache nothing. Caching
    // only happens where DoubleCheck wraps a factory.
    this.accountApiProvider = new AccountApiProvider(coreDatabaseDependenciesParam);
    this.applicationProvider = new ApplicationProvider(coreDatabaseDependenciesParam);
    // DoubleCheck caches the first result, so both storages share one CalbelorDatabase instance
    // for the life of this component.
    this.provideDatabaseProvider = DoubleCheck.provider(CoreDatabaseModule_ProvideDatabaseFactory.create(coreDatabaseModuleParam, applicationProvider));
    this.profilePreferencesProvider = new ProfilePreferencesProvider(coreDatabaseDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersProvider(coreDatabaseDependenciesParam);
    this.searchRepositoryProvider = new SearchRepositoryProvider(coreDatabaseDependenciesParam);
    // DoubleCheck means the module's provideFavoritesStorage runs at most once. Its five inputs
    // are resolved on the first favoritesStorage() call, not here.
    this.provideFavoritesStorageProvider = DoubleCheck.provider(CoreDatabaseModule_ProvideFavoritesStorageFactory.create(coreDatabaseModuleParam, accountApiProvider, provideDatabaseProvider, profilePreferencesProvider, rxSchedulersProvider, searchRepositoryProvider));
    // This reuses the same cached database provider as the favorites storage, so both storages see
    // one database.
    this.provideDestinationHistoryStorageProvider = DoubleCheck.provider(CoreDatabaseModule_ProvideDestinationHistoryStorageFactory.create(coreDatabaseModuleParam, provideDatabaseProvider, rxSchedulersProvider));
  }

  @Override
  public FavoritesStorage favoritesStorage() {
    // The first call builds the storage and later calls return that same object.
    return provideFavoritesStorageProvider.get();
  }

  @Override
  public DestinationHistoryStorage destinationHistoryStorage() {
    // The first call builds the storage, which also creates the shared database if
    // favoritesStorage() has not done so yet.
    return provideDestinationHistoryStorageProvider.get();
  }

  /**
   * Always supplies a new CoreDatabaseModule, so callers only pass the dependencies.
   */
  private static final class Factory implements CoreDatabaseComponent.Factory {
    @Override
    public CoreDatabaseComponent create(CoreDatabaseDependencies coreDatabaseDependencies) {
      // A null dependencies object fails here at build time rather than later on the first storage
      // request.
      Preconditions.checkNotNull(coreDatabaseDependencies);
      return new DaggerCoreDatabaseComponent(new CoreDatabaseModule(), coreDatabaseDependencies);
    }
  }

  /**
   * Adapts the accountApi() method of CoreDatabaseDependencies to a Provider. The four classes
   * below follow the same pattern for their own methods.
   */
  private static class AccountApiProvider implements Provider<AccountApi> {
    private final CoreDatabaseDependencies coreDatabaseDependencies;

    AccountApiProvider(CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public AccountApi get() {
      // A null from the dependencies method throws a NullPointerException with this message
      // instead of reaching the module.
      return Preconditions.checkNotNull(coreDatabaseDependencies.accountApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final CoreDatabaseDependencies coreDatabaseDependencies;

    ApplicationProvider(CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public Application get() {
      // The Application is read only when the database factory first runs, inside the DoubleCheck.
      return Preconditions.checkNotNull(coreDatabaseDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final CoreDatabaseDependencies coreDatabaseDependencies;

    ProfilePreferencesProvider(CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public ProfilePreferences get() {
      // Read once, on the first favoritesStorage() call, because the favorites storage is cached.
      return Preconditions.checkNotNull(coreDatabaseDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final CoreDatabaseDependencies coreDatabaseDependencies;

    RxSchedulersProvider(CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public RxSchedulers get() {
      // Used by both storages, so this may be called twice, once when each storage is first built.
      return Preconditions.checkNotNull(coreDatabaseDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final CoreDatabaseDependencies coreDatabaseDependencies;

    SearchRepositoryProvider(CoreDatabaseDependencies coreDatabaseDependencies) {
      this.coreDatabaseDependencies = coreDatabaseDependencies;
    }

    @Override
    public SearchRepository get() {
      // Read once, on the first favoritesStorage() call.
      return Preconditions.checkNotNull(coreDatabaseDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
