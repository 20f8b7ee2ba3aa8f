/*
 * Fills a SeasonsDialog's repository field; the AppComponent passed to create is checked for null
 * but not kept, since nothing here draws from it.
 */
package ru.cyvatix.ui.dialogs.seasons;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.pricemap.PriceMapSeasonsRepository;

public final class DaggerSeasonsDialogComponent implements SeasonsDialogComponent {
  private DaggerSeasonsDialogComponent(AppComponent appComponentParam) {

  }

  public static SeasonsDialogComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public void inject(SeasonsDialog seasonsDialog) {
    injectSeasonsDialog(seasonsDialog);
  }

  private SeasonsDialog injectSeasonsDialog(SeasonsDialog instance) {
    // Each inject call builds a fresh PriceMapSeasonsRepository, so dialogs injected through this
    // component never share one instance.
    SeasonsDialog_MembersInjector.injectRepository(instance, new PriceMapSeasonsRepository());
    return instance;
  }

  private static final class Factory implements SeasonsDialogComponent.Factory {
    @Override
    public SeasonsDialogComponent create(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      return new DaggerSeasonsDialogComponent(appComponent);
    }
  }
}
