/*
 * Dagger factory that creates a SmartFiltersRepository from a single provider of the mobile
 * intelligence service, which is resolved on each get call and passed straight to the constructor
 * through newInstance.
 */
package ru.cyvatix.api.mobile_intelligence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartFiltersRepository_Factory implements Factory<SmartFiltersRepository> {
  private final Provider<MobileIntelligenceApi.Service> miServiceProvider;

  public SmartFiltersRepository_Factory(Provider<MobileIntelligenceApi.Service> miServiceProvider) {
    this.miServiceProvider = miServiceProvider;
  }

  @Override
  public SmartFiltersRepository get() {
    // No instance is kept, so each get yields a new repository.
    return newInstance(miServiceProvider.get());
  }

  public static SmartFiltersRepository_Factory create(
      Provider<MobileIntelligenceApi.Service> miServiceProvider) {
    return new SmartFiltersRepository_Factory(miServiceProvider);
  }

  public static SmartFiltersRepository newInstance(MobileIntelligenceApi.Service miService) {
    return new SmartFiltersRepository(miService);
  }
}
