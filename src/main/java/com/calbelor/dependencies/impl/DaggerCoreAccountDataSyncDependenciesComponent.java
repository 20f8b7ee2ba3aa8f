/*
 * Gives account data sync code its network APIs, favorites storage, profile preferences and Rx
 * schedulers by forwarding each accessor to NetworkApi, CoreDatabaseApi, CoreProfileApi or
 * CoreUtilsApi. An instance comes only from the nested Factory, which null-checks all four APIs
 * first. After that, each accessor re-queries its API on every call and throws
 * NullPointerException when the result is null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.api.AccountApi;
import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreAccountDataSyncDependenciesComponent implements CoreAccountDataSyncDependenciesComponent {
  private final NetworkApi networkApi;

  private final CoreDatabaseApi coreDatabaseApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  /**
   * Parameter order (database, profile, utils, network) differs from field order. create passes
   * arguments in the constructor's order, so keep them matched when editing either.
   */
  private DaggerCoreAccountDataSyncDependenciesComponent(CoreDatabaseApi coreDatabaseApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      NetworkApi networkApiParam) {
    this.networkApi = networkApiParam;
    this.coreDatabaseApi = coreDatabaseApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;

  }

  /**
   * Returns a new stateless Factory on each call, and that Factory holds no APIs itself.
   */
  public static CoreAccountDataSyncDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AccountApi accountApi() {
    // accountApi and calbelorApi both come from the same networkApi, so they share whatever
    // network setup that API provides.
    return Preconditions.checkNotNull(networkApi.accountApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavoritesStorage favoritesStorage() {
    // Storage is looked up on each call, so this component never pins a FavoritesStorage instance
    // of its own.
    return Preconditions.checkNotNull(coreDatabaseApi.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CalbelorApi calbelorApi() {
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements CoreAccountDataSyncDependenciesComponent.Factory {
    @Override
    public CoreAccountDataSyncDependenciesComponent create(CoreDatabaseApi coreDatabaseApi,
        CoreProfileApi coreProfileApi, CoreUtilsApi coreUtilsApi, NetworkApi networkApi) {
      // Checked before construction so the accessors can use the fields directly. The first null
      // among the four, in this order, throws NullPointerException.
      Preconditions.checkNotNull(coreDatabaseApi);
      Preconditions.checkNotNull(coreProfileApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(networkApi);
      return new DaggerCoreAccountDataSyncDependenciesComponent(coreDatabaseApi, coreProfileApi, coreUtilsApi, networkApi);
    }
  }
}
