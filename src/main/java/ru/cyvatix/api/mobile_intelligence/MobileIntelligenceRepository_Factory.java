/*
 * Dagger factory that builds a MobileIntelligenceRepository from four providers: the Application,
 * the mobile intelligence service, a ClientInfo builder and the currencies repository. The
 * constructor only stores the providers. Each get call asks every provider for its current value
 * and passes the four values to newInstance, which calls the repository constructor directly.
 */
package ru.cyvatix.api.mobile_intelligence;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.clientinfo.ClientInfo;
import ru.cyvatix.repositories.currencies.CurrenciesRepository;

public final class MobileIntelligenceRepository_Factory implements Factory<MobileIntelligenceRepository> {
  private final Provider<Application> appProvider;

  private final Provider<MobileIntelligenceApi.Service> serviceProvider;

  private final Provider<ClientInfo.Builder> clientInfoBuilderProvider;

  private final Provider<CurrenciesRepository> currenciesRepositoryProvider;

  public MobileIntelligenceRepository_Factory(Provider<Application> appProvider,
      Provider<MobileIntelligenceApi.Service> serviceProvider,
      Provider<ClientInfo.Builder> clientInfoBuilderProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider) {
    this.appProvider = appProvider;
    this.serviceProvider = serviceProvider;
    this.clientInfoBuilderProvider = clientInfoBuilderProvider;
    this.currenciesRepositoryProvider = currenciesRepositoryProvider;
  }

  @Override
  public MobileIntelligenceRepository get() {
    // Nothing is cached here, so every call constructs a new repository; any sharing has to come
    // from whatever wraps this factory.
    return newInstance(appProvider.get(), serviceProvider.get(), clientInfoBuilderProvider.get(), currenciesRepositoryProvider.get());
  }

  public static MobileIntelligenceRepository_Factory create(
      Provider<Application> appProvider, Provider<MobileIntelligenceApi.Service> serviceProvider,
      Provider<ClientInfo.Builder> clientInfoBuilderProvider,
      Provider<CurrenciesRepository> currenciesRepositoryProvider) {
    return new MobileIntelligenceRepository_Factory(appProvider, serviceProvider, clientInfoBuilderProvider, currenciesRepositoryProvider);
  }

  /**
   * Static so that callers already holding the four dependencies can build the repository without
   * providers; the argument order must match the repository constructor.
   */
  public static MobileIntelligenceRepository newInstance(Application app, MobileIntelligenceApi.Service service, ClientInfo.Builder clientInfoBuilder, CurrenciesRepository currenciesRepository) {
    return new MobileIntelligenceRepository(app, service, clientInfoBuilder, currenciesRepository);
  }
}
