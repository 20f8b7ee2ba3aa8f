/*
 * Creates the card's interactor by resolving five providers and handing their values to
 * DistanceTargetCardModule.provideInteractor. get() resolves the providers in a fixed order on
 * each call and asks the module again every time. Because it does not cache, callers needing one
 * shared instance must wrap it, as the card component does with DoubleCheck. The static
 * provideInteractor lets code that already holds concrete values skip the providers and still get
 * the null check.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetCardModule_ProvideInteractorFactory
    implements Factory<DistanceTargetCardContract.Interactor> {
  /**
   * The module instance is passed in by the caller, so any state the module keeps is shared by
   * every interactor this factory produces.
   */
  private final DistanceTargetCardModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  public DistanceTargetCardModule_ProvideInteractorFactory(
      DistanceTargetCardModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringProvider = stringProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  /**
   * Each call fetches fresh values from all five providers, in the order search, filters, profile,
   * string and distance formatter, before the module runs.
   */
  @Override
  public DistanceTargetCardContract.Interactor get() {
    return provideInteractor(
        module,
        searchRepositoryProvider.get(),
        filtersRepositoryProvider.get(),
        profilePreferencesProvider.get(),
        stringProvider.get(),
        distanceFormatterProvider.get());
  }

  /**
   * Same as the constructor; the component uses this form when wiring.
   */
  public static DistanceTargetCardModule_ProvideInteractorFactory create(
      DistanceTargetCardModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    return new DistanceTargetCardModule_ProvideInteractorFactory(
        module,
        searchRepositoryProvider,
        filtersRepositoryProvider,
        profilePreferencesProvider,
        stringProvider,
        distanceFormatterProvider);
  }

  /**
   * The argument order here must match the module method's own parameter order.
   */
  public static DistanceTargetCardContract.Interactor provideInteractor(
      DistanceTargetCardModule instance,
      SearchRepository searchRepository,
      FiltersRepository filtersRepository,
      ProfilePreferences profilePreferences,
      StringProvider stringProvider,
      DistanceFormatter distanceFormatter) {
    // A null return from the module becomes a NullPointerException with this message instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        instance.provideInteractor(
            searchRepository, filtersRepository, profilePreferences, stringProvider, distanceFormatter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
