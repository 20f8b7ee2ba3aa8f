/*
 * Implements Dagger's MembersInjector for AutofillGatesFragment, holding one Provider for the
 * autofill service and writing the value it supplies into the fragment's package-private
 * autofillService field.
 */
package ru.cyvatix.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ru.cyvatix.api.autofill.AutofillApi;

public final class AutofillGatesFragment_MembersInjector implements MembersInjector<AutofillGatesFragment> {
    private final Provider<AutofillApi.Service> autofillServiceProvider;

    public AutofillGatesFragment_MembersInjector(Provider<AutofillApi.Service> autofillServiceProvider) {
        this.autofillServiceProvider = autofillServiceProvider;
    }

    public static MembersInjector<AutofillGatesFragment> create(Provider<AutofillApi.Service> autofillServiceProvider) {
        return new AutofillGatesFragment_MembersInjector(autofillServiceProvider);
    }

    @Override
    public void injectMembers(AutofillGatesFragment instance) {
        // Asks the provider for a value on every call; whether that is a new or a shared object
        // depends on how the binding is scoped.
        injectAutofillService(instance, autofillServiceProvider.get());
    }

    /**
     * Static, so a value can be written into a given fragment without a Provider; the direct
     * assignment requires the field to remain non-private.
     */
    @InjectedFieldSignature("ru.cyvatix.ui.AutofillGatesFragment.autofillService")
    public static void injectAutofillService(AutofillGatesFragment instance, AutofillApi.Service autofillService) {
        instance.autofillService = autofillService;
    }
}
