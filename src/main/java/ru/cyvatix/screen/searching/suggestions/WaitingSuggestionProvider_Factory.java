/*
 * Builds WaitingSuggestionProvider objects from four suggestion delegates for hotels, price chart,
 * subscriptions and app rate, using Dagger's Factory interface. The constructor stores one
 * Provider per delegate. Each get() call asks every Provider for a delegate and passes the results
 * to newInstance, which calls the WaitingSuggestionProvider constructor. The static create returns
 * a factory the same way the constructor does, and newInstance can be called directly when the
 * delegates are already in hand.
 */
package ru.cyvatix.screen.searching.suggestions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionProviderDelegate;
import ru.cyvatix.screen.searching.suggestions.hotels.HotelsSuggestionProviderDelegate;
import ru.cyvatix.screen.searching.suggestions.pricechart.PriceChartSuggestionProviderDelegate;
import ru.cyvatix.screen.searching.suggestions.subscriptions.SubscriptionSuggestionProviderDelegate;

public final class WaitingSuggestionProvider_Factory implements Factory<WaitingSuggestionProvider> {
  /**
   * The four Provider fields are final and set only in the constructor, so what a factory hands
   * out depends solely on the providers given to it.
   */
  private final Provider<HotelsSuggestionProviderDelegate> hotelsSuggestionDelegateProvider;

  private final Provider<PriceChartSuggestionProviderDelegate> priceChartSuggestionDelegateProvider;

  private final Provider<SubscriptionSuggestionProviderDelegate> subscriptionSuggestionDelegateProvider;

  private final Provider<AppRateSuggestionProviderDelegate> appRateSuggestionDelegateProvider;

  public WaitingSuggestionProvider_Factory(
      Provider<HotelsSuggestionProviderDelegate> hotelsSuggestionDelegateProvider,
      Provider<PriceChartSuggestionProviderDelegate> priceChartSuggestionDelegateProvider,
      Provider<SubscriptionSuggestionProviderDelegate> subscriptionSuggestionDelegateProvider,
      Provider<AppRateSuggestionProviderDelegate> appRateSuggestionDelegateProvider) {
    this.hotelsSuggestionDelegateProvider = hotelsSuggestionDelegateProvider;
    this.priceChartSuggestionDelegateProvider = priceChartSuggestionDelegateProvider;
    this.subscriptionSuggestionDelegateProvider = subscriptionSuggestionDelegateProvider;
    this.appRateSuggestionDelegateProvider = appRateSuggestionDelegateProvider;
  }

  @Override
  public WaitingSuggestionProvider get() {
    // Each call resolves the four providers left to right and returns a new
    // WaitingSuggestionProvider, because newInstance always uses new. Whether the delegates inside
    // are shared between calls depends on what each Provider returns. A null provider throws
    // NullPointerException here rather than at construction. An exception from one provider stops
    // the chain after the earlier providers have already run.
    return newInstance(
        hotelsSuggestionDelegateProvider.get(), priceChartSuggestionDelegateProvider.get(), subscriptionSuggestionDelegateProvider.get(), appRateSuggestionDelegateProvider.get());
  }

  public static WaitingSuggestionProvider_Factory create(
      Provider<HotelsSuggestionProviderDelegate> hotelsSuggestionDelegateProvider,
      Provider<PriceChartSuggestionProviderDelegate> priceChartSuggestionDelegateProvider,
      Provider<SubscriptionSuggestionProviderDelegate> subscriptionSuggestionDelegateProvider,
      Provider<AppRateSuggestionProviderDelegate> appRateSuggestionDelegateProvider) {
    return new WaitingSuggestionProvider_Factory(hotelsSuggestionDelegateProvider, priceChartSuggestionDelegateProvider, subscriptionSuggestionDelegateProvider, appRateSuggestionDelegateProvider);
  }

  public static WaitingSuggestionProvider newInstance(
      HotelsSuggestionProviderDelegate hotelsSuggestionDelegate,
      PriceChartSuggestionProviderDelegate priceChartSuggestionDelegate,
      SubscriptionSuggestionProviderDelegate subscriptionSuggestionDelegate,
      AppRateSuggestionProviderDelegate appRateSuggestionDelegate) {
    // Arguments reach the constructor in the order of this method's parameters, so a change to the
    // constructor must be matched here and in get().
    return new WaitingSuggestionProvider(hotelsSuggestionDelegate, priceChartSuggestionDelegate, subscriptionSuggestionDelegate, appRateSuggestionDelegate);
  }
}
