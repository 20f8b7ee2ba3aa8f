/*
 * Creates DocumentsRouter instances for Dagger from a single BaseActivityProvider. The provider is
 * resolved only when get() is called, and its value passes through newInstance to the router
 * constructor.
 */
package ru.cyvatix.screen.documents.router;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class DocumentsRouter_Factory implements Factory<DocumentsRouter> {
  private final Provider<BaseActivityProvider> activityProvider;

  public DocumentsRouter_Factory(Provider<BaseActivityProvider> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DocumentsRouter get() {
    // Each call returns a new router; no instance is cached here.
    return newInstance(activityProvider.get());
  }

  public static DocumentsRouter_Factory create(Provider<BaseActivityProvider> activityProvider) {
    return new DocumentsRouter_Factory(activityProvider);
  }

  public static DocumentsRouter newInstance(BaseActivityProvider activityProvider) {
    return new DocumentsRouter(activityProvider);
  }
}
