/*
 * Supplies a UnitSystemFormatter by giving AppModule the Application from its provider. get()
 * fetches the Application and delegates to the static method, which holds the module call and the
 * null check.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.distance.UnitSystemFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUnitSystemFormatterFactory implements Factory<UnitSystemFormatter> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideUnitSystemFormatterFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    // Stored without a null check, so a null provider only fails when get() dereferences it.
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UnitSystemFormatter get() {
    // Each call resolves the Application anew and runs the module method again.
    return provideUnitSystemFormatter(module, applicationProvider.get());
  }

  public static AppModule_ProvideUnitSystemFormatterFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideUnitSystemFormatterFactory(module, applicationProvider);
  }

  public static UnitSystemFormatter provideUnitSystemFormatter(AppModule instance,
      Application application) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUnitSystemFormatter(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
