/*
 * Wraps one DatesPickerComponent.DatesPickerModule and turns its provideType() method into a
 * Factory of DatesPickerType, calling the module again on every get().
 */
package com.calbelor.ui.screen.searchform.nested.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatesPickerComponent_DatesPickerModule_ProvideTypeFactory implements Factory<DatesPickerType> {
  private final DatesPickerComponent.DatesPickerModule module;

  public DatesPickerComponent_DatesPickerModule_ProvideTypeFactory(DatesPickerComponent.DatesPickerModule module) {
    this.module = module;
  }

  @Override
  public DatesPickerType get() {
    return provideType(module);
  }

  public static DatesPickerComponent_DatesPickerModule_ProvideTypeFactory create(DatesPickerComponent.DatesPickerModule module) {
    return new DatesPickerComponent_DatesPickerModule_ProvideTypeFactory(module);
  }

  public static DatesPickerType provideType(DatesPickerComponent.DatesPickerModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when
    // provideType() returns null, so a missing type fails here instead of reaching a presenter.
    return Preconditions.checkNotNull(instance.provideType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
