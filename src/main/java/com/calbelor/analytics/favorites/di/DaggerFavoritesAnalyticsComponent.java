/*
 * Creates FavoritesAnalytics from a single dependencies object. factory() returns a Factory whose
 * create rejects a null dependencies object and wraps it in a component. Each favoritesAnalytics()
 * call builds a new instance, reading amplitude, statisticsTracker and appAnalyticsData afresh,
 * and throws NullPointerException if any of them returns null.
 */
package com.calbelor.analytics.favorites.di;

import com.calbelor.analytics.favorites.FavoritesAnalytics;

import dagger.internal.Preconditions;

public final class DaggerFavoritesAnalyticsComponent implements FavoritesAnalyticsComponent {
  private final FavoritesAnalyticsDependencies favoritesAnalyticsDependencies;

  private DaggerFavoritesAnalyticsComponent(
      FavoritesAnalyticsDependencies favoritesAnalyticsDependenciesParam) {
    this.favoritesAnalyticsDependencies = favoritesAnalyticsDependenciesParam;

  }

  public static FavoritesAnalyticsComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public FavoritesAnalytics favoritesAnalytics() {
    // The arguments are checked left to right, so a null amplitude fails before
    // statisticsTracker() is even called. No instance is kept between calls.
    return new FavoritesAnalytics(Preconditions.checkNotNull(favoritesAnalyticsDependencies.amplitude(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(favoritesAnalyticsDependencies.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(favoritesAnalyticsDependencies.appAnalyticsData(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Factory implements FavoritesAnalyticsComponent.Factory {
    @Override
    public FavoritesAnalyticsComponent create(
        FavoritesAnalyticsDependencies favoritesAnalyticsDependencies) {
      Preconditions.checkNotNull(favoritesAnalyticsDependencies);
      return new DaggerFavoritesAnalyticsComponent(favoritesAnalyticsDependencies);
    }
  }
}
