/*
 * Wires the search feature's helpers for Dagger from one CoreSearchDependencies object.
 * initialize, run once from the constructor, turns each value the dependencies expose into a small
 * provider, then feeds BuildInfo, ProfilePreferences and CurrencyRepository into both the price
 * formatter and the currency sign formatter, and SearchRepository with RxSchedulers into the
 * progress bar interactor. Each of the three public accessors returns an object built on first
 * request and reused by this component afterwards; another component made through factory() gets
 * its own instances.
 */
package com.calbelor.core.search.di;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl;
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl_Factory;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatterImpl;
import com.calbelor.core.search.priceformatter.PriceFormatterImpl_Factory;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl;
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreSearchComponent implements CoreSearchComponent {
  private Provider<BuildInfo> buildInfoProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<CurrencyRepository> currencyRepositoryProvider;

  private Provider<PriceFormatterImpl> priceFormatterImplProvider;

  private Provider<CurrencySignFormatterImpl> currencySignFormatterImplProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchProgressBarInteractorImpl> searchProgressBarInteractorImplProvider;

  /**
   * Private, so a component is only built through factory().create, which rejects a null
   * dependencies object before initialize hands it to every provider.
   */
  private DaggerCoreSearchComponent(CoreSearchDependencies coreSearchDependenciesParam) {

    initialize(coreSearchDependenciesParam);

  }

  public static CoreSearchComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreSearchDependencies coreSearchDependenciesParam) {
    // These three plain providers must be assigned before the formatter factories below are
    // created, because those factories keep the provider references passed in; they are not
    // memoized, so each get call reads the dependencies object again.
    this.buildInfoProvider = new BuildInfoProvider(coreSearchDependenciesParam);
    this.profilePreferencesProvider = new ProfilePreferencesProvider(coreSearchDependenciesParam);
    this.currencyRepositoryProvider = new CurrencyRepositoryProvider(coreSearchDependenciesParam);
    // Both formatters share the same three input providers but sit in separate DoubleCheck
    // wrappers, so they are separate instances, each built at most once per component, and each
    // formatter's inputs are fetched only when that formatter is first built.
    this.priceFormatterImplProvider = DoubleCheck.provider(PriceFormatterImpl_Factory.create(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider));
    this.currencySignFormatterImplProvider = DoubleCheck.provider(CurrencySignFormatterImpl_Factory.create(buildInfoProvider, profilePreferencesProvider, currencyRepositoryProvider));
    // Assigned ahead of the interactor factory for the same reason as the formatter inputs above:
    // the factory captures these references when it is created.
    this.searchRepositoryProvider = new SearchRepositoryProvider(coreSearchDependenciesParam);
    this.rxSchedulersProvider = new RxSchedulersProvider(coreSearchDependenciesParam);
    // DoubleCheck memoizes the interactor with thread-safe locking, so searchProgressBarInteractor
    // returns one instance per component even when called from several threads.
    this.searchProgressBarInteractorImplProvider = DoubleCheck.provider(SearchProgressBarInteractorImpl_Factory.create(searchRepositoryProvider, rxSchedulersProvider));
  }

  @Override
  public PriceFormatter priceFormatter() {
    return priceFormatterImplProvider.get();
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return currencySignFormatterImplProvider.get();
  }

  @Override
  public SearchProgressBarInteractor searchProgressBarInteractor() {
    return searchProgressBarInteractorImplProvider.get();
  }

  private static final class Factory implements CoreSearchComponent.Factory {
    @Override
    public CoreSearchComponent create(CoreSearchDependencies coreSearchDependencies) {
      Preconditions.checkNotNull(coreSearchDependencies);
      return new DaggerCoreSearchComponent(coreSearchDependencies);
    }
  }

  private static class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final CoreSearchDependencies coreSearchDependencies;

    RxSchedulersProvider(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public RxSchedulers get() {
      // This and the adapters below forward to one accessor of the dependencies and throw
      // NullPointerException with this message when that accessor returns null, so a missing value
      // fails where it is first requested rather than when the component is created.
      return Preconditions.checkNotNull(coreSearchDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchRepositoryProvider implements Provider<SearchRepository> {
    private final CoreSearchDependencies coreSearchDependencies;

    SearchRepositoryProvider(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(coreSearchDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BuildInfoProvider implements Provider<BuildInfo> {
    private final CoreSearchDependencies coreSearchDependencies;

    BuildInfoProvider(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(coreSearchDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfilePreferencesProvider implements Provider<ProfilePreferences> {
    private final CoreSearchDependencies coreSearchDependencies;

    ProfilePreferencesProvider(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(coreSearchDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CurrencyRepositoryProvider implements Provider<CurrencyRepository> {
    private final CoreSearchDependencies coreSearchDependencies;

    CurrencyRepositoryProvider(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = coreSearchDependencies;
    }

    @Override
    public CurrencyRepository get() {
      return Preconditions.checkNotNull(coreSearchDependencies.currencyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
