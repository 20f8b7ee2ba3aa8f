/*
 * Supplies TicketDetailsScheduleMapper instances to Dagger, pulling a currency price converter and
 * a price formatter from stored providers. Each get() resolves both providers again and hands the
 * results to newInstance, which can also be called directly when both collaborators are already at
 * hand.
 */
package ru.cyvatix.screen.ticketdetails.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.search.CurrencyPriceConverter;
import ru.cyvatix.search.PriceFormatter;

public final class TicketDetailsScheduleMapper_Factory implements Factory<TicketDetailsScheduleMapper> {
  private final Provider<CurrencyPriceConverter> currencyPriceConverterProvider;

  private final Provider<PriceFormatter> priceFormatterProvider;

  public TicketDetailsScheduleMapper_Factory(Provider<CurrencyPriceConverter> currencyPriceConverterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    this.currencyPriceConverterProvider = currencyPriceConverterProvider;
    this.priceFormatterProvider = priceFormatterProvider;
  }

  @Override
  public TicketDetailsScheduleMapper get() {
    // Nothing is cached here, so two get() calls yield two mapper objects, though they may share
    // whatever converter and formatter the providers return.
    return newInstance(currencyPriceConverterProvider.get(), priceFormatterProvider.get());
  }

  public static TicketDetailsScheduleMapper_Factory create(
      Provider<CurrencyPriceConverter> currencyPriceConverterProvider,
      Provider<PriceFormatter> priceFormatterProvider) {
    return new TicketDetailsScheduleMapper_Factory(currencyPriceConverterProvider, priceFormatterProvider);
  }

  public static TicketDetailsScheduleMapper newInstance(CurrencyPriceConverter currencyPriceConverter,
      PriceFormatter priceFormatter) {
    return new TicketDetailsScheduleMapper(currencyPriceConverter, priceFormatter);
  }
}
