/*
 * Supplies LoginPresenter instances by reading six dependencies from injected providers and
 * handing them, with the held LoginModule, to that module's provideLoginPresenter method. The
 * constructor or create stores the module and the providers. Each get call then reads every
 * provider afresh and routes the values through the static provideLoginPresenter, which rejects a
 * null result. Nothing is cached here, so repeated get calls invoke the module method again each
 * time.
 */
package ru.cyvatix.screen.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.screen.auth.LoginPresenter;
import ru.cyvatix.screen.auth.LoginRouter;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
    /**
     * Receiver for the provideLoginPresenter call made on every get; it is stored as given, with
     * no null check.
     */
    private final LoginModule module;
    /**
     * Supplies the referring screen string that is passed first to the module method; get reads it
     * anew on each call.
     */
    private final Provider<String> referringScreenProvider;
    private final Provider<LoginRouter> loginRouterProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;
    private final Provider<SocialNetworkInteractor> socialNetworkInteractorProvider;
    private final Provider<LoginStatsInteractor> statsInteractorProvider;
    private final Provider<NetworkErrorStringComposer> errorStringComposerProvider;

    public LoginModule_ProvideLoginPresenterFactory(LoginModule module, Provider<String> referringScreenProvider, Provider<LoginRouter> loginRouterProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<SocialNetworkInteractor> socialNetworkInteractorProvider, Provider<LoginStatsInteractor> statsInteractorProvider, Provider<NetworkErrorStringComposer> errorStringComposerProvider) {
        this.module = module;
        this.referringScreenProvider = referringScreenProvider;
        this.loginRouterProvider = loginRouterProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.socialNetworkInteractorProvider = socialNetworkInteractorProvider;
        this.statsInteractorProvider = statsInteractorProvider;
        this.errorStringComposerProvider = errorStringComposerProvider;
    }

    @Override
    public LoginPresenter get() {
        // Java evaluates these arguments left to right, so the providers are queried in the order
        // shown; if one throws, the later ones are not called and no presenter is built.
        return provideLoginPresenter(module, referringScreenProvider.get(), loginRouterProvider.get(), loginInteractorProvider.get(), socialNetworkInteractorProvider.get(), statsInteractorProvider.get(), errorStringComposerProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same arguments in the same order.
     */
    public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module, Provider<String> referringScreenProvider, Provider<LoginRouter> loginRouterProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<SocialNetworkInteractor> socialNetworkInteractorProvider, Provider<LoginStatsInteractor> statsInteractorProvider, Provider<NetworkErrorStringComposer> errorStringComposerProvider) {
        return new LoginModule_ProvideLoginPresenterFactory(module, referringScreenProvider, loginRouterProvider, loginInteractorProvider, socialNetworkInteractorProvider, statsInteractorProvider, errorStringComposerProvider);
    }

    public static LoginPresenter provideLoginPresenter(LoginModule instance, String referringScreen, LoginRouter loginRouter, LoginInteractor loginInteractor, SocialNetworkInteractor socialNetworkInteractor, LoginStatsInteractor statsInteractor, NetworkErrorStringComposer errorStringComposer) {
        // If the module method returns null, checkNotNull throws a NullPointerException carrying
        // this message instead of letting null reach the caller; a non-null presenter is returned
        // unchanged.
        return Preconditions.checkNotNull(instance.provideLoginPresenter(referringScreen, loginRouter, loginInteractor, socialNetworkInteractor, statsInteractor, errorStringComposer), "Cannot return null from a non-@Nullable @Provides method");
    }
}
