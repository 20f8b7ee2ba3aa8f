/*
 * Builds the SearchEngine by calling CalbelorSdkModule.provideSearchEngine with four
 * collaborators: a CalbelorApi, RxSchedulers, a CurrencyRepository and BuildInfo. get() resolves
 * each one from its own provider at call time, in argument order. The static helper then forwards
 * them to the module and rejects a null result. The factory holds no built engine, so whether one
 * engine is shared depends on how the caller wraps this factory.
 */
package com.calbelor.sdk.di;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.engine.SearchEngine;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchEngineFactory implements Factory<SearchEngine> {
  private final CalbelorSdkModule module;

  private final Provider<CalbelorApi> calbelorApiProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public CalbelorSdkModule_ProvideSearchEngineFactory(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.calbelorApiProvider = calbelorApiProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public SearchEngine get() {
    // The providers are resolved left to right on every call; if one throws, the later ones are
    // not touched and no engine is built.
    return provideSearchEngine(module, calbelorApiProvider.get(), rxSchedulersProvider.get(), currencyRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchEngineFactory create(CalbelorSdkModule module,
      Provider<CalbelorApi> calbelorApiProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new CalbelorSdkModule_ProvideSearchEngineFactory(module, calbelorApiProvider, rxSchedulersProvider, currencyRepositoryProvider, buildInfoProvider);
  }

  public static SearchEngine provideSearchEngine(CalbelorSdkModule instance,
      CalbelorApi calbelorApi, RxSchedulers rxSchedulers, CurrencyRepository currencyRepository,
      BuildInfo buildInfo) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideSearchEngine(calbelorApi, rxSchedulers, currencyRepository, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
