/*
 * Dagger factory that builds a FaqRepository from a database manager and the mobile-info service.
 * It holds one provider for each of these. get resolves both providers and passes the results to
 * newInstance, which calls the constructor.
 */
package ru.cyvatix.repositories.faq;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.db.CyvatixDbManager;

public final class FaqRepository_Factory implements Factory<FaqRepository> {
  private final Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  private final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  public FaqRepository_Factory(
      Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
  }

  @Override
  public FaqRepository get() {
    // Both providers are queried on every call, so whether instances are shared depends on how
    // they are scoped.
    return newInstance(cyvatixDbManagerProvider.get(), mobileInfoServiceProvider.get());
  }

  public static FaqRepository_Factory create(
      Provider<CyvatixDbManager> cyvatixDbManagerProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    return new FaqRepository_Factory(cyvatixDbManagerProvider, mobileInfoServiceProvider);
  }

  /**
   * Argument order matches the FaqRepository constructor: the database manager first, then the
   * service.
   */
  public static FaqRepository newInstance(CyvatixDbManager cyvatixDbManager,
      MobileInfoApi.Service mobileInfoService) {
    return new FaqRepository(cyvatixDbManager, mobileInfoService);
  }
}
