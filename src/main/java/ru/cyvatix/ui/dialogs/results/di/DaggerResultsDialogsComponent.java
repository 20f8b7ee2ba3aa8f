/*
 * Wires an InvalidFiltersDialog by copying the search data repository out of an AppComponent into
 * it. The component is obtained through factory(), whose create call rejects a null AppComponent
 * before building one.
 */
package ru.cyvatix.ui.dialogs.results.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog;
import ru.cyvatix.ui.dialogs.results.InvalidFiltersDialog_MembersInjector;

public final class DaggerResultsDialogsComponent implements ResultsDialogsComponent {
  private final AppComponent appComponent;

  private DaggerResultsDialogsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static ResultsDialogsComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public void inject(InvalidFiltersDialog invalidFiltersDialog) {
    injectInvalidFiltersDialog(invalidFiltersDialog);
  }

  private InvalidFiltersDialog injectInvalidFiltersDialog(InvalidFiltersDialog instance) {
    // The AppComponent is asked for the repository on each inject call, and a null result fails
    // here with the given message rather than being stored in the dialog.
    InvalidFiltersDialog_MembersInjector.injectSearchDataRepository(instance, Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Factory implements ResultsDialogsComponent.Factory {
    @Override
    public ResultsDialogsComponent create(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      return new DaggerResultsDialogsComponent(appComponent);
    }
  }
}
