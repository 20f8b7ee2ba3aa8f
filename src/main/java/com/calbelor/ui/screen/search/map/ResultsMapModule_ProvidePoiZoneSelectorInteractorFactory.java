/*
 * Exposes the ResultsMapModule method that creates a PoiZoneSelectorInteractor through Dagger's
 * Factory interface. The module instance is held directly, while the API client, search parameters
 * and string source come from providers on each get(). These values are passed to the static
 * helper, which calls the module and rejects a null result.
 */
package com.calbelor.ui.screen.search.map;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory implements Factory<PoiZoneSelectorInteractor> {
  /**
   * Unlike the other three fields, the module is a plain reference rather than a Provider, because
   * the factory method is an instance method on it and needs that object to call.
   */
  private final ResultsMapModule module;

  private final Provider<CalbelorApi> apiProvider;

  private final Provider<SearchParams> searchParamsProvider;

  private final Provider<StringProvider> stringProvider;

  public ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory(ResultsMapModule module,
      Provider<CalbelorApi> apiProvider, Provider<SearchParams> searchParamsProvider,
      Provider<StringProvider> stringProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.searchParamsProvider = searchParamsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PoiZoneSelectorInteractor get() {
    // Each call resolves the three providers again and asks the module for a fresh result, so any
    // reuse of one interactor has to come from the module or from scoping.
    return providePoiZoneSelectorInteractor(module, apiProvider.get(), searchParamsProvider.get(), stringProvider.get());
  }

  public static ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory create(
      ResultsMapModule module, Provider<CalbelorApi> apiProvider,
      Provider<SearchParams> searchParamsProvider, Provider<StringProvider> stringProvider) {
    return new ResultsMapModule_ProvidePoiZoneSelectorInteractorFactory(module, apiProvider, searchParamsProvider, stringProvider);
  }

  public static PoiZoneSelectorInteractor providePoiZoneSelectorInteractor(
      ResultsMapModule instance, CalbelorApi api, SearchParams searchParams,
      StringProvider stringProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // every call either yields a non-null interactor or fails at this point.
    return Preconditions.checkNotNull(instance.providePoiZoneSelectorInteractor(api, searchParams, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
