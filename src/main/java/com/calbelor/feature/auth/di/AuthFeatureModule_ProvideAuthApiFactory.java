/*
 * Supplies AuthApi to Dagger: each get() resolves an OkHttpClient, BuildInfo and RxSchedulers from
 * the stored providers and passes them, with the stored module, to
 * AuthFeatureModule.provideAuthApi. Construction only stores references, so no dependency is
 * resolved before get() runs.
 */
package com.calbelor.feature.auth.di;

import com.calbelor.feature.auth.api.AuthApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthFeatureModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final AuthFeatureModule module;

  private final Provider<OkHttpClient> okhttpClientProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public AuthFeatureModule_ProvideAuthApiFactory(
      AuthFeatureModule module,
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<RxSchedulers> schedulersProvider) {
    this.module = module;
    this.okhttpClientProvider = okhttpClientProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AuthApi get() {
    // Arguments are evaluated left to right, so the client provider is asked first, then build
    // info, then schedulers; an exception from one stops the later ones from being read.
    return provideAuthApi(module, okhttpClientProvider.get(), buildInfoProvider.get(), schedulersProvider.get());
  }

  public static AuthFeatureModule_ProvideAuthApiFactory create(AuthFeatureModule module,
      Provider<OkHttpClient> okhttpClientProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<RxSchedulers> schedulersProvider) {
    return new AuthFeatureModule_ProvideAuthApiFactory(module, okhttpClientProvider, buildInfoProvider, schedulersProvider);
  }

  public static AuthApi provideAuthApi(AuthFeatureModule instance, OkHttpClient okhttpClient,
      BuildInfo buildInfo, RxSchedulers schedulers) {
    // A null result from the module throws NullPointerException carrying this message instead of
    // handing null on to the caller.
    return Preconditions.checkNotNull(instance.provideAuthApi(okhttpClient, buildInfo, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
