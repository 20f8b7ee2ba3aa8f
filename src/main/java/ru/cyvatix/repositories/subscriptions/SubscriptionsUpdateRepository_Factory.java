/*
 * Builds a SubscriptionsUpdateRepository from nine providers: DNS, the application, device-info
 * headers, the subscriptions database handler, currency rates, an OkHttp interceptor, dev
 * settings, shared preferences and host configuration. The constructor or create stores the
 * providers, and get later takes one value from each and hands them to newInstance, which calls
 * the repository constructor. Nothing is cached here, so each get call yields a new repository.
 */
package ru.cyvatix.repositories.subscriptions;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class SubscriptionsUpdateRepository_Factory implements Factory<SubscriptionsUpdateRepository> {
  /**
   * Providers are kept as given and not resolved until get runs, so none of the dependencies has
   * to exist when the factory itself is built.
   */
  private final Provider<AsDns> dnsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  /**
   * This generic OkHttp Interceptor is tied to the repository's dnsInterceptor parameter only by
   * its position, sixth, in each argument list, so keep it there when the lists are edited.
   */
  private final Provider<Interceptor> dnsInterceptorProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HostsConfig> hostsConfigProvider;

  public SubscriptionsUpdateRepository_Factory(Provider<AsDns> dnsProvider,
      Provider<Application> applicationProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Interceptor> dnsInterceptorProvider, Provider<DevSettings> devSettingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HostsConfig> hostsConfigProvider) {
    this.dnsProvider = dnsProvider;
    this.applicationProvider = applicationProvider;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.dnsInterceptorProvider = dnsInterceptorProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.hostsConfigProvider = hostsConfigProvider;
  }

  @Override
  public SubscriptionsUpdateRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // starting with dnsProvider; if any of them throws, the later ones are not called and no
    // repository is built.
    return newInstance(dnsProvider.get(), applicationProvider.get(), clientDeviceInfoHeaderBuilderProvider.get(), subscriptionsDBHandlerProvider.get(), currencyRatesRepositoryProvider.get(), dnsInterceptorProvider.get(), devSettingsProvider.get(), sharedPreferencesProvider.get(), hostsConfigProvider.get());
  }

  /**
   * Static equivalent of the constructor that takes the providers in the same order.
   */
  public static SubscriptionsUpdateRepository_Factory create(Provider<AsDns> dnsProvider,
      Provider<Application> applicationProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Interceptor> dnsInterceptorProvider, Provider<DevSettings> devSettingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HostsConfig> hostsConfigProvider) {
    return new SubscriptionsUpdateRepository_Factory(dnsProvider, applicationProvider, clientDeviceInfoHeaderBuilderProvider, subscriptionsDBHandlerProvider, currencyRatesRepositoryProvider, dnsInterceptorProvider, devSettingsProvider, sharedPreferencesProvider, hostsConfigProvider);
  }

  /**
   * Builds the repository straight from ready instances without touching any provider, for callers
   * that already hold the dependencies.
   */
  public static SubscriptionsUpdateRepository newInstance(AsDns dns, Application application,
      ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder,
      SubscriptionsDBHandler subscriptionsDBHandler,
      CurrencyRatesRepository currencyRatesRepository, Interceptor dnsInterceptor,
      DevSettings devSettings, SharedPreferences sharedPreferences, HostsConfig hostsConfig) {
    return new SubscriptionsUpdateRepository(dns, application, clientDeviceInfoHeaderBuilder, subscriptionsDBHandler, currencyRatesRepository, dnsInterceptor, devSettings, sharedPreferences, hostsConfig);
  }
}
