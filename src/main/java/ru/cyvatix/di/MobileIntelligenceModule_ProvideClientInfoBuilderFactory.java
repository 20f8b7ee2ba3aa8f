/*
 * Supplies a ClientInfo.Builder by passing the Application from its provider to the static
 * MobileIntelligenceModule.provideClientInfoBuilder; because that method is static, no module
 * object is stored.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.clientinfo.ClientInfo;

public final class MobileIntelligenceModule_ProvideClientInfoBuilderFactory implements Factory<ClientInfo.Builder> {
    private final Provider<Application> appProvider;

    public MobileIntelligenceModule_ProvideClientInfoBuilderFactory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public ClientInfo.Builder get() {
        // Each call goes back to the module, so two get() calls can yield two different builders.
        return provideClientInfoBuilder(appProvider.get());
    }

    public static MobileIntelligenceModule_ProvideClientInfoBuilderFactory create(Provider<Application> appProvider) {
        return new MobileIntelligenceModule_ProvideClientInfoBuilderFactory(appProvider);
    }

    public static ClientInfo.Builder provideClientInfoBuilder(Application app) {
        // A null builder from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(MobileIntelligenceModule.provideClientInfoBuilder(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
