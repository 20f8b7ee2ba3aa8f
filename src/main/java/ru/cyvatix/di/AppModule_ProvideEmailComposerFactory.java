/*
 * Supplies FeedbackEmailComposer to Dagger by handing an EmailIntentWrapper from the graph to
 * AppModule.provideEmailComposer. get() resolves the wrapper and delegates to the static method
 * with the held module, which turns a null composer into a NullPointerException.
 */
package ru.cyvatix.di;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.utils.email.EmailIntentWrapper;

public final class AppModule_ProvideEmailComposerFactory
    implements Factory<FeedbackEmailComposer> {
  private final AppModule module;

  private final Provider<EmailIntentWrapper> emailIntentWrapperProvider;

  public AppModule_ProvideEmailComposerFactory(
      AppModule module, Provider<EmailIntentWrapper> emailIntentWrapperProvider) {
    this.module = module;
    this.emailIntentWrapperProvider = emailIntentWrapperProvider;
  }

  @Override
  public FeedbackEmailComposer get() {
    // The wrapper is fetched on every get(), so each composer is built from whatever the wrapper
    // provider returns at that moment.
    return provideEmailComposer(module, emailIntentWrapperProvider.get());
  }

  public static AppModule_ProvideEmailComposerFactory create(
      AppModule module, Provider<EmailIntentWrapper> emailIntentWrapperProvider) {
    return new AppModule_ProvideEmailComposerFactory(module, emailIntentWrapperProvider);
  }

  public static FeedbackEmailComposer provideEmailComposer(
      AppModule instance, EmailIntentWrapper emailIntentWrapper) {
    return Preconditions.checkNotNull(
        instance.provideEmailComposer(emailIntentWrapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
