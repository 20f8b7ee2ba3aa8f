/*
 * Supplies the distance filter card's Interactor by calling
 * DistanceFilterCardModule.provideInteractor with a filters repository, distance formatter,
 * profile preferences and string provider. The instance form holds providers for those four inputs
 * and resolves them each time get() runs. The static provideInteractor makes the same call with
 * values already in hand. Neither form caches, so the card component wraps this factory in
 * DoubleCheck to make it run once.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.ui.screen.search.list.card.distancefilter.DistanceFilterCardContract.Interactor;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceFilterCardModule_ProvideInteractorFactory
    implements Factory<Interactor> {
  private final DistanceFilterCardModule module;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<StringProvider> stringProvider;

  public DistanceFilterCardModule_ProvideInteractorFactory(
      DistanceFilterCardModule module,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Each call reads all four providers in parameter order and asks the module for a new
   * Interactor. With the card component's adapters, a null from any dependency fails before the
   * module is invoked.
   */
  @Override
  public Interactor get() {
    return provideInteractor(
        module,
        filtersRepositoryProvider.get(),
        distanceFormatterProvider.get(),
        profilePreferencesProvider.get(),
        stringProvider.get());
  }

  /**
   * Equivalent to the constructor; the card component uses this form when wiring.
   */
  public static DistanceFilterCardModule_ProvideInteractorFactory create(
      DistanceFilterCardModule module,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    return new DistanceFilterCardModule_ProvideInteractorFactory(
        module,
        filtersRepositoryProvider,
        distanceFormatterProvider,
        profilePreferencesProvider,
        stringProvider);
  }

  public static Interactor provideInteractor(
      DistanceFilterCardModule instance,
      FiltersRepository filtersRepository,
      DistanceFormatter distanceFormatter,
      ProfilePreferences profilePreferences,
      StringProvider stringProvider) {
    // A null from the module method is not passed on; it becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideInteractor(
            filtersRepository, distanceFormatter, profilePreferences, stringProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
