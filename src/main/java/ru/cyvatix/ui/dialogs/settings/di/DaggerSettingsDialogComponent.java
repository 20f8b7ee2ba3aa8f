/*
 * Wires a SettingsDialog with a SettingsDialogRouter built from the main activity provider of a
 * FragmentModule. A component is made through builder(), which needs both an AppComponent and a
 * FragmentModule set before build(); the AppComponent is checked but not stored, since nothing
 * here draws from it.
 */
package ru.cyvatix.ui.dialogs.settings.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.ui.dialogs.settings.SettingsDialog;
import ru.cyvatix.ui.dialogs.settings.SettingsDialogRouter;
import ru.cyvatix.ui.dialogs.settings.SettingsDialog_MembersInjector;

public final class DaggerSettingsDialogComponent implements SettingsDialogComponent {
  private final FragmentModule fragmentModule;

  private DaggerSettingsDialogComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {

    this.fragmentModule = fragmentModuleParam;
  }

  public static SettingsDialogComponent.Builder builder() {
    return new Builder();
  }

  private SettingsDialogRouter getSettingsDialogRouter() {
    // A new router, with a new provider lookup through the module, is made on every inject call
    // rather than cached.
    return new SettingsDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public void inject(SettingsDialog settingsDialog) {
    injectSettingsDialog(settingsDialog);
  }

  private SettingsDialog injectSettingsDialog(SettingsDialog instance) {
    SettingsDialog_MembersInjector.injectRouter(instance, getSettingsDialogRouter());
    return instance;
  }

  private static final class Builder implements SettingsDialogComponent.Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here at once, while a setter that is never called is caught later
      // by build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public SettingsDialogComponent build() {
      // Either missing requirement makes build() throw an IllegalStateException naming that class.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      return new DaggerSettingsDialogComponent(fragmentModule, appComponent);
    }
  }
}
