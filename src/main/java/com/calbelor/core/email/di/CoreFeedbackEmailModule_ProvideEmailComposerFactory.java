/*
 * Adapts CoreFeedbackEmailModule.provideEmailComposer into a Factory. The factory holds the module
 * plus providers for the Application and a token string. get() resolves both providers and
 * delegates to the static provideEmailComposer, which calls the module and rejects a null result.
 */
package com.calbelor.core.email.di;

import android.app.Application;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreFeedbackEmailModule_ProvideEmailComposerFactory implements Factory<FeedbackEmailComposer> {
  private final CoreFeedbackEmailModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<String> tokenProvider;

  public CoreFeedbackEmailModule_ProvideEmailComposerFactory(CoreFeedbackEmailModule module,
      Provider<Application> applicationProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FeedbackEmailComposer get() {
    // Both providers are resolved on every call, so an unscoped use of this factory asks the
    // module for a new composer each time.
    return provideEmailComposer(module, applicationProvider.get(), tokenProvider.get());
  }

  public static CoreFeedbackEmailModule_ProvideEmailComposerFactory create(
      CoreFeedbackEmailModule module, Provider<Application> applicationProvider,
      Provider<String> tokenProvider) {
    return new CoreFeedbackEmailModule_ProvideEmailComposerFactory(module, applicationProvider, tokenProvider);
  }

  public static FeedbackEmailComposer provideEmailComposer(CoreFeedbackEmailModule instance,
      Application application, String token) {
    // A null composer from the module throws NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.provideEmailComposer(application, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
