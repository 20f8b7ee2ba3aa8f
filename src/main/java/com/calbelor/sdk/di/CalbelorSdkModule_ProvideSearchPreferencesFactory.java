/*
 * Produces SearchPreferences from CalbelorSdkModule, given the Application and a StringProvider.
 * get() pulls both values from their providers on every call and passes them to the static helper,
 * which invokes the module method and turns a null result into an exception.
 */
package com.calbelor.sdk.di;

import android.app.Application;

import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchPreferencesFactory implements Factory<SearchPreferences> {
  private final CalbelorSdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<StringProvider> stringProvider;

  public CalbelorSdkModule_ProvideSearchPreferencesFactory(CalbelorSdkModule module,
      Provider<Application> applicationProvider,
      Provider<StringProvider> stringProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SearchPreferences get() {
    return provideSearchPreferences(module, applicationProvider.get(), stringProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchPreferencesFactory create(CalbelorSdkModule module,
      Provider<Application> applicationProvider,
      Provider<StringProvider> stringProvider) {
    return new CalbelorSdkModule_ProvideSearchPreferencesFactory(module, applicationProvider, stringProvider);
  }

  public static SearchPreferences provideSearchPreferences(CalbelorSdkModule instance,
      Application context, StringProvider stringProvider) {
    // The Application arrives in the parameter named context; a null from the module raises
    // NullPointerException here rather than being passed on to consumers such as the
    // search-repository factory.
    return Preconditions.checkNotNull(instance.provideSearchPreferences(context, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
