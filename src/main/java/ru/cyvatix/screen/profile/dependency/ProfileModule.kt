/*
 * Dagger module that supplies the router given to its constructor wherever ProfileScreenRouter is
 * injected.
 */
package ru.cyvatix.screen.profile.dependency

import dagger.Module
import dagger.Provides
import ru.cyvatix.screen.profile.router.ProfileScreenRouter

@Module
class ProfileModule(val profileScreenRouter: ProfileScreenRouter) {

    @Provides
    fun provideProfileScreen(): ProfileScreenRouter = profileScreenRouter
}
