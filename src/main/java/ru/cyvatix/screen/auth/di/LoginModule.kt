/*
 * Provides the login screen's social network interactor and presenter. The presenter receives the
 * referring screen string and five collaborators from the graph.
 */
package ru.cyvatix.screen.auth.di

import cyvatix.common.di.scope.ScreenScope

import dagger.Module
import dagger.Provides

import ru.cyvatix.network.NetworkErrorStringComposer
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.screen.auth.LoginPresenter
import ru.cyvatix.screen.auth.LoginRouter
import ru.cyvatix.screen.auth.LoginStatsInteractor
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractorImpl
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

@Module
class LoginModule {

    /**
     * Unscoped, so each injection site gets its own SocialNetworkInteractorImpl.
     */
    @Provides
    fun provideSocialNetworkInteractor(
        buildInfo: AppBuildInfo,
        deviceDataProvider: DeviceDataProvider,
        localeRepository: LocaleRepository
    ): SocialNetworkInteractor = SocialNetworkInteractorImpl(buildInfo, deviceDataProvider, localeRepository)

    /**
     * ScreenScope makes a LoginComponent return the same presenter on every request during its
     * lifetime. The String argument comes from the builder's referringScreen binding.
     */
    @Provides
    @ScreenScope
    fun provideLoginPresenter(
        referringScreen: String,
        loginRouter: LoginRouter,
        loginInteractor: LoginInteractor,
        socialNetworkInteractor: SocialNetworkInteractor,
        statsInteractor: LoginStatsInteractor,
        errorStringComposer: NetworkErrorStringComposer
    ): LoginPresenter = LoginPresenter(
        referringScreen,
        loginRouter,
        loginInteractor,
        socialNetworkInteractor,
        statsInteractor,
        errorStringComposer
    )
}
