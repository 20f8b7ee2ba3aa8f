/*
 * Assembles the support screen's objects from an AppComponent and a ViewModule. The Builder
 * collects both, and build() checks that each was set. supportPresenter() then creates a
 * FaqRepository, a FaqInteractor around it and a SupportRouter, and passes the last two into a new
 * SupportPresenter. No instance is cached, so every supportPresenter() call builds the whole chain
 * anew.
 */
package ru.cyvatix.screen.faq;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.faq.FaqRepository;

public final class DaggerSupportComponent implements SupportComponent {
  private final AppComponent appComponent;

  private final ViewModule viewModule;

  /**
   * Private so that instances come only from Builder.build(), after both arguments have been
   * checked.
   */
  private DaggerSupportComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static SupportComponent.Builder builder() {
    return new Builder();
  }

  private FaqRepository getFaqRepository() {
    // Each AppComponent getter result is null-checked here, so a null from the parent component
    // fails at presenter creation with that message instead of later inside the repository.
    return new FaqRepository(Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method"));
  }

  private FaqInteractor getFaqInteractor() {
    // The repository is created inside this call, so each interactor gets its own FaqRepository
    // rather than a shared one.
    return new FaqInteractor(getFaqRepository(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private SupportRouter getSupportRouter() {
    // Unlike the other two arguments, the activity provider comes from the ViewModule method, not
    // from AppComponent.
    return new SupportRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SupportPresenter supportPresenter() {
    return new SupportPresenter(getFaqInteractor(), getSupportRouter());
  }

  private static final class Builder implements SupportComponent.Builder {
    private AppComponent appComponent;

    private ViewModule viewModule;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public Builder viewModule(ViewModule viewModuleParam) {
      this.viewModule = Preconditions.checkNotNull(viewModuleParam);
      return this;
    }

    @Override
    public SupportComponent build() {
      // Setters already reject null arguments; these checks make build() throw
      // IllegalStateException when a setter was never called at all.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new DaggerSupportComponent(viewModule, appComponent);
    }
  }
}
