/*
 * Gathers favorites storage, a favorites synchronizer, schedulers and a search repository from
 * four Api objects into one component. The Factory null-checks all four inputs and passes them to
 * the private constructor, which keeps them in final fields. Each accessor then delegates to
 * exactly one of them and throws NullPointerException if that one returns null. Storage comes from
 * the database Api and the synchronizer from the account-sync Api.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.db.api.CoreDatabaseApi;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerCoreFavoritesDependenciesComponent implements CoreFavoritesDependenciesComponent {
  private final CoreDatabaseApi coreDatabaseApi;

  private final CoreAccountDataSyncApi coreAccountDataSyncApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * The parameters take the account-sync Api before the database Api, while the fields list them
   * the other way round. The Factory passes arguments in parameter order, and because every type
   * differs, a swap would not compile.
   */
  private DaggerCoreFavoritesDependenciesComponent(
      CoreAccountDataSyncApi coreAccountDataSyncApiParam,
      CoreDatabaseApi coreDatabaseApiParam,
      CoreUtilsApi coreUtilsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {

    this.coreDatabaseApi = coreDatabaseApiParam;
    this.coreAccountDataSyncApi = coreAccountDataSyncApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;

  }

  public static CoreFavoritesDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public FavoritesStorage favoritesStorage() {
    // There is no caching: each call asks coreDatabaseApi again, so whether repeated calls return
    // the same storage object depends on that Api.
    return Preconditions.checkNotNull(
            coreDatabaseApi.favoritesStorage(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public FavoritesSynchronizer favoritesSynchronizer() {
    return Preconditions.checkNotNull(
            coreAccountDataSyncApi.favoritesSynchronizer(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(
            coreUtilsApi.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
            calbelorSdkApi.searchRepository(),
            "Cannot return null from a non-@Nullable component method"
    );
  }

  private static final class Factory implements CoreFavoritesDependenciesComponent.Factory {
    @Override
    public CoreFavoritesDependenciesComponent create(
        CoreAccountDataSyncApi coreAccountDataSyncApi,
        CoreDatabaseApi coreDatabaseApi,
        CoreUtilsApi coreUtilsApi,
        CalbelorSdkApi calbelorSdkApi) {
      // Any null input stops construction with NullPointerException before an object exists.
      Preconditions.checkNotNull(coreAccountDataSyncApi);
      Preconditions.checkNotNull(coreDatabaseApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerCoreFavoritesDependenciesComponent(coreAccountDataSyncApi, coreDatabaseApi, coreUtilsApi, calbelorSdkApi);
    }
  }
}
