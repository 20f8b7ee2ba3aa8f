/*
 * Builds DocumentsStatisticsInteractor objects for injection: get() takes one AsAppStatistics from
 * the stored provider and hands it to the static newInstance, which calls the constructor. Each
 * get() call therefore yields a new interactor.
 */
package ru.cyvatix.screen.documents.statistics;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.statistics.AsAppStatistics;

public final class DocumentsStatisticsInteractor_Factory implements Factory<DocumentsStatisticsInteractor> {
  private final Provider<AsAppStatistics> asStatisticsProvider;

  public DocumentsStatisticsInteractor_Factory(Provider<AsAppStatistics> asStatisticsProvider) {
    this.asStatisticsProvider = asStatisticsProvider;
  }

  @Override
  public DocumentsStatisticsInteractor get() {
    // The provider is asked again on every call instead of once at construction, so whether
    // interactors share one statistics object depends on how that provider is scoped.
    return newInstance(asStatisticsProvider.get());
  }

  public static DocumentsStatisticsInteractor_Factory create(
      Provider<AsAppStatistics> asStatisticsProvider) {
    return new DocumentsStatisticsInteractor_Factory(asStatisticsProvider);
  }

  public static DocumentsStatisticsInteractor newInstance(AsAppStatistics asStatistics) {
    return new DocumentsStatisticsInteractor(asStatistics);
  }
}
