/*
 * Supplies the FusedLocationProviderApi from PlacesQueryModule; it needs no other dependency, so
 * get() only forwards the held module to the static provideFusedLocationProvider.
 */
package ru.cyvatix.di;

import com.google.android.gms.location.FusedLocationProviderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlacesQueryModule_ProvideFusedLocationProviderFactory implements Factory<FusedLocationProviderApi> {
  private final PlacesQueryModule module;

  public PlacesQueryModule_ProvideFusedLocationProviderFactory(PlacesQueryModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderApi get() {
    return provideFusedLocationProvider(module);
  }

  public static PlacesQueryModule_ProvideFusedLocationProviderFactory create(
      PlacesQueryModule module) {
    return new PlacesQueryModule_ProvideFusedLocationProviderFactory(module);
  }

  public static FusedLocationProviderApi provideFusedLocationProvider(PlacesQueryModule instance) {
    // Throws NullPointerException with this message if the module returns null; nothing is cached,
    // so each call asks the module afresh.
    return Preconditions.checkNotNull(instance.provideFusedLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
