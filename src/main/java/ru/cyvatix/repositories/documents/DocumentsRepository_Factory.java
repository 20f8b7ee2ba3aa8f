/*
 * Supplies DocumentsRepository objects built on the CyvatixDbManager. The manager is obtained from
 * a provider each time get() runs and passed through newInstance to the repository constructor.
 */
package ru.cyvatix.repositories.documents;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.db.CyvatixDbManager;

public final class DocumentsRepository_Factory implements Factory<DocumentsRepository> {
  private final Provider<CyvatixDbManager> cyvatixDbManagerProvider;

  public DocumentsRepository_Factory(Provider<CyvatixDbManager> cyvatixDbManagerProvider) {
    this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
  }

  @Override
  public DocumentsRepository get() {
    // Each call constructs another repository. Whether the database manager is the same object
    // each time depends on its provider.
    return newInstance(cyvatixDbManagerProvider.get());
  }

  public static DocumentsRepository_Factory create(
      Provider<CyvatixDbManager> cyvatixDbManagerProvider) {
    return new DocumentsRepository_Factory(cyvatixDbManagerProvider);
  }

  public static DocumentsRepository newInstance(CyvatixDbManager cyvatixDbManager) {
    return new DocumentsRepository(cyvatixDbManager);
  }
}
