/*
 * Supplies FaqInteractor objects from three providers: the FAQ repository, device data and user
 * identification prefs. get() reads one value from each, in that order, and passes them to
 * newInstance, which calls the constructor with the same order. create() wraps the providers in a
 * factory, and newInstance lets a caller that already holds the three objects skip the providers.
 */
package ru.cyvatix.screen.faq;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.repositories.faq.FaqRepository;
import ru.cyvatix.source.DeviceDataProvider;

public final class FaqInteractor_Factory implements Factory<FaqInteractor> {
  private final Provider<FaqRepository> faqRepositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  public FaqInteractor_Factory(Provider<FaqRepository> faqRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.faqRepositoryProvider = faqRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  @Override
  public FaqInteractor get() {
    // All three providers are queried on every call, so no interactor is reused between get()
    // calls; the argument order must match the FaqInteractor constructor.
    return newInstance(faqRepositoryProvider.get(), deviceDataProvider.get(), userIdentificationPrefsProvider.get());
  }

  public static FaqInteractor_Factory create(Provider<FaqRepository> faqRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new FaqInteractor_Factory(faqRepositoryProvider, deviceDataProvider, userIdentificationPrefsProvider);
  }

  public static FaqInteractor newInstance(FaqRepository faqRepository,
      DeviceDataProvider deviceDataProvider, UserIdentificationPrefs userIdentificationPrefs) {
    return new FaqInteractor(faqRepository, deviceDataProvider, userIdentificationPrefs);
  }
}
