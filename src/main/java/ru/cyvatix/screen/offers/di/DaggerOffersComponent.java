/*
 * Creates OffersPresenter objects from an OffersDependencies holder.
 * factory().create(dependencies) checks the holder for null and wraps it. getPresenter() then
 * builds a new presenter and a new OffersFilterInteractor on every call, asking the holder for the
 * external navigator once for each.
 */
package ru.cyvatix.screen.offers.di;

import dagger.internal.Preconditions;

import ru.cyvatix.screen.offers.domain.OffersFilterInteractor;
import ru.cyvatix.screen.offers.presentation.OffersPresenter;

public final class DaggerOffersComponent implements OffersComponent {
  private final OffersDependencies offersDependencies;

  private DaggerOffersComponent(OffersDependencies offersDependenciesParam) {
    this.offersDependencies = offersDependenciesParam;
  }

  public static OffersComponent.Factory factory() {
    return new Factory();
  }

  private OffersFilterInteractor getOffersFilterInteractor() {
    return new OffersFilterInteractor(Preconditions.checkNotNull(offersDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public OffersPresenter getPresenter() {
    // The navigator is fetched for the presenter first, then again inside
    // getOffersFilterInteractor; nothing here caches either object, and a null from
    // externalNavigator() throws NullPointerException.
    return new OffersPresenter(Preconditions.checkNotNull(offersDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method"), getOffersFilterInteractor());
  }

  private static final class Factory implements OffersComponent.Factory {
    @Override
    public OffersComponent create(OffersDependencies offersDependencies) {
      Preconditions.checkNotNull(offersDependencies);
      return new DaggerOffersComponent(offersDependencies);
    }
  }
}
