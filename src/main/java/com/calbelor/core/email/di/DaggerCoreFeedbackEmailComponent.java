/*
 * Assembles the feedback-email graph from a CoreFeedbackEmailModule and a
 * CoreFeedbackEmailDependencies supplied through the Builder. initialize wraps the dependencies'
 * application() and token() in lazy providers, passes them with the module into the composer
 * factory, and memoizes the result. feedbackEmailComposer() is the only accessor. Its first call
 * triggers the module and both dependency lookups, and later calls reuse that composer.
 */
package com.calbelor.core.email.di;

import android.app.Application;

import com.calbelor.core.email.composer.FeedbackEmailComposer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreFeedbackEmailComponent implements CoreFeedbackEmailComponent {
  private Provider<Application> applicationProvider;

  private Provider<String> tokenProvider;

  private Provider<FeedbackEmailComposer> provideEmailComposerProvider;

  private DaggerCoreFeedbackEmailComponent(CoreFeedbackEmailModule coreFeedbackEmailModuleParam,
      CoreFeedbackEmailDependencies coreFeedbackEmailDependenciesParam) {

    initialize(coreFeedbackEmailModuleParam, coreFeedbackEmailDependenciesParam);

  }

  public static CoreFeedbackEmailComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreFeedbackEmailModule coreFeedbackEmailModuleParam,
      final CoreFeedbackEmailDependencies coreFeedbackEmailDependenciesParam) {
    this.applicationProvider = new ApplicationProvider(coreFeedbackEmailDependenciesParam);
    this.tokenProvider = new TokenProvider(coreFeedbackEmailDependenciesParam);
    // Both providers must already be assigned before this line passes them in. Because of
    // DoubleCheck, token() and application() are read only while building the first composer, so a
    // later change in the token never reaches the cached composer.
    this.provideEmailComposerProvider = DoubleCheck.provider(CoreFeedbackEmailModule_ProvideEmailComposerFactory.create(coreFeedbackEmailModuleParam, applicationProvider, tokenProvider));

  }

  @Override
  public FeedbackEmailComposer feedbackEmailComposer() {
    return provideEmailComposerProvider.get();
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    ApplicationProvider(CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies = coreFeedbackEmailDependencies;
    }

    @Override
    public Application get() {
      // A null Application fails here with NullPointerException, at the first
      // feedbackEmailComposer() call rather than at build().
      return Preconditions.checkNotNull(coreFeedbackEmailDependencies.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TokenProvider implements Provider<String> {
    private final CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    TokenProvider(CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies = coreFeedbackEmailDependencies;
    }

    @Override
    public String get() {
      // A null token is rejected the same way, and it also fails at the first composer request.
      return Preconditions.checkNotNull(coreFeedbackEmailDependencies.token(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements CoreFeedbackEmailComponent.Builder {
    private CoreFeedbackEmailModule coreFeedbackEmailModule;

    private CoreFeedbackEmailDependencies coreFeedbackEmailDependencies;

    private Builder() {
    }

    @Override
    public Builder coreFeedbackEmailModule(CoreFeedbackEmailModule coreFeedbackEmailModule) {
      this.coreFeedbackEmailModule = Preconditions.checkNotNull(coreFeedbackEmailModule);
      return this;
    }

    @Override
    public Builder coreFeedbackEmailDependencies(
        CoreFeedbackEmailDependencies coreFeedbackEmailDependencies) {
      this.coreFeedbackEmailDependencies = Preconditions.checkNotNull(coreFeedbackEmailDependencies);
      return this;
    }

    @Override
    public CoreFeedbackEmailComponent build() {
      // Both inputs are mandatory. build() checks the dependencies first, so if both are unset,
      // the IllegalStateException names CoreFeedbackEmailDependencies.
      Preconditions.checkBuilderRequirement(coreFeedbackEmailDependencies, CoreFeedbackEmailDependencies.class);
      Preconditions.checkBuilderRequirement(coreFeedbackEmailModule, CoreFeedbackEmailModule.class);
      return new DaggerCoreFeedbackEmailComponent(coreFeedbackEmailModule, coreFeedbackEmailDependencies);
    }
  }
}
