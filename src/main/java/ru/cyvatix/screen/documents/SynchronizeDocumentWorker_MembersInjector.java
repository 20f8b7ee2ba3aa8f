/*
 * Supplies SynchronizeDocumentWorker with a CommonDocumentsInteractor by writing the worker's
 * commonDocumentsInteractor field directly. create wraps a provider, and injectMembers asks that
 * provider for an instance on each call and passes it to the static
 * injectCommonDocumentsInteractor, which can also be called on its own with an instance already in
 * hand.
 */
package ru.cyvatix.screen.documents;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.repositories.subscriptions.CommonDocumentsInteractor;

public final class SynchronizeDocumentWorker_MembersInjector
        implements MembersInjector<SynchronizeDocumentWorker> {
    private final Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider;

    public SynchronizeDocumentWorker_MembersInjector(
            Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider) {
        this.commonDocumentsInteractorProvider = commonDocumentsInteractorProvider;
    }

    public static MembersInjector<SynchronizeDocumentWorker> create(
            Provider<CommonDocumentsInteractor> commonDocumentsInteractorProvider) {
        return new SynchronizeDocumentWorker_MembersInjector(commonDocumentsInteractorProvider);
    }

    @Override
    public void injectMembers(SynchronizeDocumentWorker instance) {
        injectCommonDocumentsInteractor(instance, commonDocumentsInteractorProvider.get());
    }

    /**
     * Writes the field directly, so the worker's commonDocumentsInteractor field must stay
     * accessible from this package.
     */
    @InjectedFieldSignature("ru.cyvatix.screen.documents.SynchronizeDocumentWorker.commonDocumentsInteractor")
    public static void injectCommonDocumentsInteractor(SynchronizeDocumentWorker instance,
            CommonDocumentsInteractor commonDocumentsInteractor) {
        instance.commonDocumentsInteractor = commonDocumentsInteractor;
    }
}
