/*
 * Supplies TicketUrlGenerator instances for dependency injection. It keeps three providers and, on
 * each get(), takes the build info, locale repository and user identification prefs from them and
 * passes them to the constructor through newInstance. create() only wraps the providers. No
 * instance is cached, so whether repeated get() calls share dependencies depends on the providers.
 */
package ru.cyvatix.utils.url_generator;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.utils.AppBuildInfo;

public final class TicketUrlGenerator_Factory implements Factory<TicketUrlGenerator> {
  private final Provider<AppBuildInfo> buildInfoProvider;
  
  private final Provider<LocaleRepository> localeRepositoryProvider;
  
  private final Provider<UserIdentificationPrefs> userIdentificationProvider;
  
  public TicketUrlGenerator_Factory(Provider<AppBuildInfo> buildInfoProvider, Provider<LocaleRepository> localeRepositoryProvider, Provider<UserIdentificationPrefs> userIdentificationProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.userIdentificationProvider = userIdentificationProvider;
  }
  
  @Override
  public TicketUrlGenerator get() {
    // The providers are asked in constructor argument order on every call, and each one may build
    // a fresh object.
    return newInstance(buildInfoProvider.get(), localeRepositoryProvider.get(), userIdentificationProvider.get());
  }
  
  public static TicketUrlGenerator_Factory create(Provider<AppBuildInfo> buildInfoProvider, Provider<LocaleRepository> localeRepositoryProvider, Provider<UserIdentificationPrefs> userIdentificationProvider) {
    return new TicketUrlGenerator_Factory(buildInfoProvider, localeRepositoryProvider, userIdentificationProvider);
  }
  
  public static TicketUrlGenerator newInstance(AppBuildInfo buildInfo, LocaleRepository localeRepository, UserIdentificationPrefs userIdentification) {
    return new TicketUrlGenerator(buildInfo, localeRepository, userIdentification);
  }
}
