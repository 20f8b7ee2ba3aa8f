/*
 * Exposes the BrowserData value from a BrowserComponent.BrowserDataModule instance as a factory
 * and rejects null.
 */
package com.calbelor.ui.screen.hotel.browser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowserComponent_BrowserDataModule_ProvideBrowserDataFactory implements Factory<BrowserData> {
  private final BrowserComponent.BrowserDataModule module;

  public BrowserComponent_BrowserDataModule_ProvideBrowserDataFactory(BrowserComponent.BrowserDataModule module) {
    this.module = module;
  }

  @Override
  public BrowserData get() {
    return provideBrowserData(module);
  }

  public static BrowserComponent_BrowserDataModule_ProvideBrowserDataFactory create(
      BrowserComponent.BrowserDataModule module) {
    return new BrowserComponent_BrowserDataModule_ProvideBrowserDataFactory(module);
  }

  public static BrowserData provideBrowserData(BrowserComponent.BrowserDataModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so consumers of BrowserData never receive null. Nothing is cached, so each get() calls the
    // module method again.
    return Preconditions.checkNotNull(instance.provideBrowserData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
