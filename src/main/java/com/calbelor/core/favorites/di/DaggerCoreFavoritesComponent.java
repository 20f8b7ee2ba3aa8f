/*
 * Wires the favorites feature. A Factory takes a FavoritesFeatureAvailability and a
 * CoreFavoritesDependencies and constructs the component. initialize wraps four dependency lookups
 * (storage, synchronizer, schedulers, search repository) in providers that read lazily and reject
 * null. It passes them to the FavoritesRepositoryImpl factory and memoizes that factory behind the
 * FavoritesRepository type. As a result, favoritesRepository() returns one shared repository built
 * on the first call, while favoritesAvailability() returns the availability object unchanged.
 */
package com.calbelor.core.favorites.di;

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl;
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl_Factory;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreFavoritesComponent implements CoreFavoritesComponent {
  private Provider<FavoritesStorage> favoritesStorageProvider;

  private Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

  private Provider<FavoritesRepository> bindFavoritesRepositoryProvider;

  /**
   * Stored as given and returned without any null check beyond the one in Factory.create.
   */
  private final FavoritesFeatureAvailability availability;

  private DaggerCoreFavoritesComponent(CoreFavoritesDependencies coreFavoritesDependenciesParam,
      FavoritesFeatureAvailability availabilityParam) {
    this.availability = availabilityParam;
    initialize(coreFavoritesDependenciesParam, availabilityParam);

  }

  /**
   * This component is obtained through a single create(...) call instead of a builder, so there is
   * no partly filled setter state to validate.
   */
  public static CoreFavoritesComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreFavoritesDependencies coreFavoritesDependenciesParam,
      final FavoritesFeatureAvailability availabilityParam) {
    // Each dependency provider only captures the dependencies object, so no lookup happens during
    // construction.
    this.favoritesStorageProvider = new FavoritesStorageProvider(coreFavoritesDependenciesParam);
    this.favoritesSynchronizerProvider = new FavoritesSynchronizerProvider(coreFavoritesDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersProvider(coreFavoritesDependenciesParam);
    this.searchRepositoryProvider = new SearchRepositoryProvider(coreFavoritesDependenciesParam);
    // Left unscoped, this factory would build a new repository on every get(), which is why the
    // next line wraps it.
    this.favoritesRepositoryImplProvider = FavoritesRepositoryImpl_Factory.create(favoritesStorageProvider, favoritesSynchronizerProvider, rxSchedulersProvider, searchRepositoryProvider);
    // The raw Provider cast lets the FavoritesRepositoryImpl provider serve as a
    // FavoritesRepository one. DoubleCheck then makes the first favoritesRepository() call build
    // the repository, and later calls reuse it.
    this.bindFavoritesRepositoryProvider = DoubleCheck.provider((Provider) favoritesRepositoryImplProvider);

  }

  @Override
  public FavoritesFeatureAvailability favoritesAvailability() {
    return availability;
  }

  @Override
  public FavoritesRepository favoritesRepository() {
    return bindFavoritesRepositoryProvider.get();
  }

  private static class FavoritesStorageProvider implements Provider<FavoritesStorage> {
    private final CoreFavoritesDependencies coreFavoritesDependencies;

    FavoritesStorageProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public FavoritesStorage get() {
      // Each of the four provider classes resolves its dependency on every get() and throws
      // NullPointerException on null. These providers are used only to build the repository, and
      // DoubleCheck keeps the repository once it is built successfully.
      return Preconditions.checkNotNull(coreFavoritesDependencies.favoritesStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FavoritesSynchronizerProvider implements Provider<FavoritesSynchronizer> {
    private final CoreFavoritesDependencies coreFavoritesDependencies;

    FavoritesSynchronizerProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public FavoritesSynchronizer get() {
      return Preconditions.checkNotNull(coreFavoritesDependencies.favoritesSynchronizer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final CoreFavoritesDependencies coreFavoritesDependencies;

    RxSchedulersProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(coreFavoritesDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final CoreFavoritesDependencies coreFavoritesDependencies;

    SearchRepositoryProvider(CoreFavoritesDependencies coreFavoritesDependencies) {
      this.coreFavoritesDependencies = coreFavoritesDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(coreFavoritesDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Factory implements CoreFavoritesComponent.Factory {
    @Override
    public CoreFavoritesComponent create(FavoritesFeatureAvailability availability,
        CoreFavoritesDependencies coreFavoritesDependencies) {
      // Null arguments fail immediately with NullPointerException, before any provider is set up.
      Preconditions.checkNotNull(availability);
      Preconditions.checkNotNull(coreFavoritesDependencies);
      return new DaggerCoreFavoritesComponent(coreFavoritesDependencies, availability);
    }
  }
}
