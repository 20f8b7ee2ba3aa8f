/*
 * Exposes the result of the module's provideBookingConfirmData to Dagger as a Factory of
 * BookingConfirmInitialData. The factory holds the module instance itself rather than a Provider,
 * so get() calls the module method directly every time.
 */
package com.calbelor.ui.screen.hotel.confirmation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingConfirmComponent_BookingConfirmModule_ProvideBookingConfirmDataFactory implements Factory<BookingConfirmInitialData> {
  private final BookingConfirmComponent.BookingConfirmModule module;

  public BookingConfirmComponent_BookingConfirmModule_ProvideBookingConfirmDataFactory(
      BookingConfirmComponent.BookingConfirmModule module) {
    this.module = module;
  }

  @Override
  public BookingConfirmInitialData get() {
    return provideBookingConfirmData(module);
  }

  public static BookingConfirmComponent_BookingConfirmModule_ProvideBookingConfirmDataFactory create(
      BookingConfirmComponent.BookingConfirmModule module) {
    return new BookingConfirmComponent_BookingConfirmModule_ProvideBookingConfirmDataFactory(module);
  }

  public static BookingConfirmInitialData provideBookingConfirmData(
      BookingConfirmComponent.BookingConfirmModule instance) {
    // If the module method returns null, this throws NullPointerException with this message
    // instead of returning null to whoever requested the data.
    return Preconditions.checkNotNull(instance.provideBookingConfirmData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
