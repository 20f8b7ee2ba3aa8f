/*
 * Assembles the currencies screen's presenter from services exposed by a parent AppComponent and
 * from a FragmentModule supplied at build time. A caller gets the private Builder through
 * builder() and sets both inputs. build() checks that both were set before it creates the
 * component. Every getPresenter call constructs a new CurrenciesPresenter, along with a new
 * CurrenciesInteractor and CurrenciesRouter. The app-level services are whatever the AppComponent
 * getters return at that moment.
 */
package ru.cyvatix.screen.currencies.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.currencies.CurrenciesFragment;
import ru.cyvatix.screen.currencies.CurrenciesInteractor;
import ru.cyvatix.screen.currencies.CurrenciesPresenter;
import ru.cyvatix.screen.currencies.CurrenciesRouter;

public final class DaggerCurrenciesComponent implements CurrenciesComponent {
  /**
   * Parent component; every app-wide dependency is read through its getters each time a presenter
   * is built, and nothing is cached here.
   */
  private final AppComponent appComponent;

  private final FragmentModule fragmentModule;

  private DaggerCurrenciesComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
  }

  public static CurrenciesComponent.Builder builder() {
    return new DaggerCurrenciesComponent.Builder();
  }

  private CurrenciesInteractor getCurrenciesInteractor() {
    return new CurrenciesInteractor(Preconditions.checkNotNull(appComponent.currenciesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each router gets whatever main-activity provider the fragment module's static factory call
   * returns for this build.
   */
  private CurrenciesRouter getCurrenciesRouter() {
    return new CurrenciesRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public CurrenciesPresenter getPresenter() {
    // Arguments are evaluated left to right, so a null preferences getter aborts before any
    // interactor or router is created.
    return new CurrenciesPresenter(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), getCurrenciesInteractor(), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.hotelsSearchInteractor(), "Cannot return null from a non-@Nullable component method"), getCurrenciesRouter());
  }

  @Override
  public void inject(CurrenciesFragment fragment) {
  }

  private static final class Builder implements CurrenciesComponent.Builder {
    private AppComponent appComponent;

    private FragmentModule fragmentModule;

    @Override
    public DaggerCurrenciesComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerCurrenciesComponent.Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public CurrenciesComponent build() {
      // The setters already reject null, so the only failure here is a field that was never set;
      // checkBuilderRequirement then throws IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerCurrenciesComponent(fragmentModule, appComponent);
    }
  }
}
