/*
 * Builds a SubscriptionsUpdateRepository by passing the subscriptions database handler and eight
 * further inputs to SubscriptionsModule.provideSubscriptionsUpdateRepository. Those inputs are the
 * Application, currency rates, and network and settings objects. get() resolves the nine providers
 * in declared order and forwards the results through the static helper, which rejects a null
 * result. Nothing is cached between calls.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory implements Factory<SubscriptionsUpdateRepository> {
  private final SubscriptionsModule module;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  /**
   * Supplies the Application; the module receives it under the name asApp.
   */
  private final Provider<Application> asAppProvider;

  private final Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider;

  private final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

  /**
   * Supplies a single OkHttp Interceptor, whatever this provider returns; the module receives it
   * under the name chuckInterceptor.
   */
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<AsDns> dnsProvider;

  private final Provider<DevSettings> devSettingsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HostsConfig> hostsConfigProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory(
      SubscriptionsModule module,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<Application> asAppProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<AsDns> dnsProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HostsConfig> hostsConfigProvider) {
    this.module = module;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.asAppProvider = asAppProvider;
    this.clientDeviceInfoHeaderBuilderProvider = clientDeviceInfoHeaderBuilderProvider;
    this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    this.interceptorProvider = interceptorProvider;
    this.dnsProvider = dnsProvider;
    this.devSettingsProvider = devSettingsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.hostsConfigProvider = hostsConfigProvider;
  }

  @Override
  public SubscriptionsUpdateRepository get() {
    // Arguments are evaluated left to right, so the database handler is resolved first and
    // HostsConfig last. If interceptorProvider.get() throws, the dns, devSettings,
    // sharedPreferences and hostsConfig providers are never asked.
    return provideSubscriptionsUpdateRepository(module, subscriptionsDBHandlerProvider.get(), asAppProvider.get(), clientDeviceInfoHeaderBuilderProvider.get(), currencyRatesRepositoryProvider.get(), interceptorProvider.get(), dnsProvider.get(), devSettingsProvider.get(), sharedPreferencesProvider.get(), hostsConfigProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same ten arguments in the same order.
   */
  public static SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory create(
      SubscriptionsModule module,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<Application> asAppProvider,
      Provider<ClientDeviceInfoHeaderBuilder> clientDeviceInfoHeaderBuilderProvider,
      Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<AsDns> dnsProvider,
      Provider<DevSettings> devSettingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HostsConfig> hostsConfigProvider) {
    return new SubscriptionsModule_ProvideSubscriptionsUpdateRepositoryFactory(module, subscriptionsDBHandlerProvider, asAppProvider, clientDeviceInfoHeaderBuilderProvider, currencyRatesRepositoryProvider, interceptorProvider, dnsProvider, devSettingsProvider, sharedPreferencesProvider, hostsConfigProvider);
  }

  /**
   * For callers that already hold resolved values. The Interceptor is the only parameter whose
   * name differs from its provider field; it is passed on as chuckInterceptor.
   */
  public static SubscriptionsUpdateRepository provideSubscriptionsUpdateRepository(
      SubscriptionsModule instance,
      SubscriptionsDBHandler subscriptionsDBHandler,
      Application asApp,
      ClientDeviceInfoHeaderBuilder clientDeviceInfoHeaderBuilder,
      CurrencyRatesRepository currencyRatesRepository,
      Interceptor chuckInterceptor,
      AsDns dns,
      DevSettings devSettings,
      SharedPreferences sharedPreferences,
      HostsConfig hostsConfig) {
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideSubscriptionsUpdateRepository(subscriptionsDBHandler, asApp, clientDeviceInfoHeaderBuilder, currencyRatesRepository, chuckInterceptor, dns, devSettings, sharedPreferences, hostsConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
