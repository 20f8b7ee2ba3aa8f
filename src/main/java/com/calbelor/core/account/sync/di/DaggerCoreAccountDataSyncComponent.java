/*
 * Builds the account-sync objects from one CoreAccountDataSyncDependencies instance. Callers get a
 * Factory from factory() and pass the dependencies to create(), and the constructor then wires
 * every provider in initialize(). Each outside dependency is reached through a small adapter
 * Provider that calls the matching dependencies method on each get() and rejects null. The two
 * synchronizer implementations and the auth processor are wrapped in DoubleCheck, so each
 * component builds at most one of each, on first request. The auth processor is given the same
 * cached synchronizer providers that the accessors read, so it shares those instances with
 * callers.
 */
package com.calbelor.core.account.sync.di;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.core.account.sync.CalbelorAuthProcessor;
import com.calbelor.core.account.sync.CalbelorAuthProcessor_Factory;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl;
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl_Factory;
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl;
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl_Factory;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreAccountDataSyncComponent implements CoreAccountDataSyncComponent {
  private Provider<AccountApi> accountApiProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<AccountDataSynchronizerImpl> accountDataSynchronizerImplProvider;

  private Provider<FavoritesStorage> favoritesStorageProvider;

  private Provider<CalbelorApi> calbelorApiProvider;

  private Provider<FavoritesSynchronizerImpl> favoritesSynchronizerImplProvider;

  private Provider<CalbelorAuthProcessor> calbelorAuthProcessorProvider;

  private DaggerCoreAccountDataSyncComponent(CoreAccountDataSyncDependencies coreAccountDataSyncDependenciesParam) {

    // The provider fields are assigned here rather than declared final because all wiring happens
    // in initialize().
    initialize(coreAccountDataSyncDependenciesParam);

  }

  public static CoreAccountDataSyncComponent.Factory factory() {
    return new Factory();
  }

  /**
   * The suppression covers the raw Provider casts passed to CalbelorAuthProcessor_Factory.create
   * below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final CoreAccountDataSyncDependencies coreAccountDataSyncDependenciesParam) {
    // The adapters only keep a reference to the dependencies object, which is not queried until
    // something calls get().
    this.accountApiProvider = new AccountApiProvider(coreAccountDataSyncDependenciesParam);
    this.profilePreferencesProvider = new ProfilePreferencesProvider(coreAccountDataSyncDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersProvider(coreAccountDataSyncDependenciesParam);
    // Order matters: each create() call stores the provider references it is handed at that
    // moment. If a provider field were assigned after its use here, the factory would hold null
    // and fail on first get().
    this.accountDataSynchronizerImplProvider = DoubleCheck.provider(AccountDataSynchronizerImpl_Factory.create(accountApiProvider, profilePreferencesProvider, rxSchedulersProvider));
    this.favoritesStorageProvider = new FavoritesStorageProvider(coreAccountDataSyncDependenciesParam);
    this.calbelorApiProvider = new CalbelorApiProvider(coreAccountDataSyncDependenciesParam);
    this.favoritesSynchronizerImplProvider = DoubleCheck.provider(FavoritesSynchronizerImpl_Factory.create(accountApiProvider, favoritesStorageProvider, calbelorApiProvider, profilePreferencesProvider, rxSchedulersProvider));
    // The raw casts let the Impl-typed, DoubleCheck-wrapped providers be passed to whatever
    // Provider type create declares. This keeps the auth processor using the same single
    // synchronizer instances that accountDataSynchronizer() and favoritesSynchronizer() return.
    this.calbelorAuthProcessorProvider = DoubleCheck.provider(CalbelorAuthProcessor_Factory.create(accountApiProvider, (Provider) accountDataSynchronizerImplProvider, (Provider) favoritesSynchronizerImplProvider, profilePreferencesProvider, rxSchedulersProvider));
  }

  @Override
  public AuthProcessor authProcessor() {
    // The first call builds the processor and, through it, both synchronizers if they do not exist
    // yet. Later calls on this component return that same instance.
    return calbelorAuthProcessorProvider.get();
  }

  @Override
  public AccountDataSynchronizer accountDataSynchronizer() {
    return accountDataSynchronizerImplProvider.get();
  }

  @Override
  public FavoritesSynchronizer favoritesSynchronizer() {
    return favoritesSynchronizerImplProvider.get();
  }

  private static final class Factory implements CoreAccountDataSyncComponent.Factory {
    @Override
    public CoreAccountDataSyncComponent create(
        CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      // A null dependencies object is rejected here, instead of surfacing later as a failure
      // inside some provider's get().
      Preconditions.checkNotNull(coreAccountDataSyncDependencies);
      return new DaggerCoreAccountDataSyncComponent(coreAccountDataSyncDependencies);
    }
  }

  /**
   * Each adapter re-invokes its dependencies method on every get(). Only the DoubleCheck wrappers
   * limit how often that happens.
   */
  private static class AccountApiProvider implements Provider<AccountApi> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    AccountApiProvider(CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public AccountApi get() {
      // A null from accountApi() throws here when a consumer is first built, which may be well
      // after create() returned.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.accountApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    ProfilePreferencesProvider(CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public ProfilePreferences get() {
      // All three cached objects take ProfilePreferences, so a null here breaks whichever of them
      // is requested first.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    RxSchedulersProvider(CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FavoritesStorageProvider implements Provider<FavoritesStorage> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    FavoritesStorageProvider(CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public FavoritesStorage get() {
      // Only the favorites synchronizer consumes this, so a null result surfaces only when that
      // synchronizer or the auth processor is built.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalbelorApiProvider implements Provider<CalbelorApi> {
    private final CoreAccountDataSyncDependencies coreAccountDataSyncDependencies;

    CalbelorApiProvider(CoreAccountDataSyncDependencies coreAccountDataSyncDependencies) {
      this.coreAccountDataSyncDependencies = coreAccountDataSyncDependencies;
    }

    @Override
    public CalbelorApi get() {
      // Like favoritesStorage(), calbelorApi() is read only when the favorites synchronizer is
      // created.
      return Preconditions.checkNotNull(coreAccountDataSyncDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
