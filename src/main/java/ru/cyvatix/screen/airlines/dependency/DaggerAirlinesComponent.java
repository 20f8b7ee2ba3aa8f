/*
 * Wires the airlines screen: a Builder collects an AppComponent and a ViewModule, and the
 * component uses them to assemble an AirlinesPresenter with its interactor, router and feedback
 * subject composer. Nothing is cached, so each airlinesPresenter() call builds a new presenter
 * along with a new interactor, router and composer. App-level services come from AppComponent
 * methods. A null from any of them fails at once with a NullPointerException carrying the given
 * message.
 */
package ru.cyvatix.screen.airlines.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.ViewModule;
import ru.cyvatix.di.ViewModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.airlines.interactor.AirlinesInteractor;
import ru.cyvatix.screen.airlines.presenter.AirlinesPresenter;
import ru.cyvatix.screen.airlines.router.AirlinesRouter;
import ru.cyvatix.utils.email.FeedbackSubjectComposer;

public final class DaggerAirlinesComponent implements AirlinesComponent {
  private final AppComponent appComponent;

  private final ViewModule viewModule;

  /**
   * Parameters arrive with the view module first and the app component second, matching the call
   * in Builder.build().
   */
  private DaggerAirlinesComponent(ViewModule viewModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.viewModule = viewModuleParam;
  }

  public static AirlinesComponent.Builder builder() {
    return new Builder();
  }

  private AirlinesInteractor getAirlinesInteractor() {
    return new AirlinesInteractor(Preconditions.checkNotNull(appComponent.airlinesInfoRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedbackSubjectComposer getFeedbackSubjectComposer() {
    return new FeedbackSubjectComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private AirlinesRouter getAirlinesRouter() {
    // The router combines the main activity provider from the view module, the app router and
    // email composer from the app component, and a newly built FeedbackSubjectComposer.
    return new AirlinesRouter(ViewModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(viewModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.emailComposer(), "Cannot return null from a non-@Nullable component method"), getFeedbackSubjectComposer());
  }

  @Override
  public AirlinesPresenter airlinesPresenter() {
    return new AirlinesPresenter(getAirlinesInteractor(), getAirlinesRouter(), Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements AirlinesComponent.Builder {
    private AppComponent appComponent;

    private ViewModule viewModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewModule(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    @Override
    public AirlinesComponent build() {
      // build() fails if appComponent or viewModule was never set. The setters already reject null
      // values, so each field is either unset or non-null.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewModule, ViewModule.class);
      return new DaggerAirlinesComponent(viewModule, appComponent);
    }
  }
}
