/*
 * Sets the repository field of a SeasonsDialog, either from a Provider through injectMembers or
 * directly through the static injectRepository, which a component calls with a value it built
 * itself.
 */
package ru.cyvatix.ui.dialogs.seasons;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.repositories.pricemap.PriceMapSeasonsRepository;

public final class SeasonsDialog_MembersInjector implements MembersInjector<SeasonsDialog> {
  private final Provider<PriceMapSeasonsRepository> repositoryProvider;

  public SeasonsDialog_MembersInjector(Provider<PriceMapSeasonsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SeasonsDialog> create(
      Provider<PriceMapSeasonsRepository> repositoryProvider) {
    return new SeasonsDialog_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SeasonsDialog instance) {
    // A value is taken from the provider on every call, so whether dialogs share a repository
    // depends on that provider.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("ru.cyvatix.ui.dialogs.seasons.SeasonsDialog.repository")
  public static void injectRepository(SeasonsDialog instance, PriceMapSeasonsRepository repository) {
    instance.repository = repository;
  }
}
