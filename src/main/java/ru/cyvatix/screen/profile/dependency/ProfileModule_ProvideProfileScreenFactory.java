/*
 * Exposes ProfileModule's profile screen router as a Dagger Factory; get() delegates to the static
 * provideProfileScreen, which the profile home component also calls directly without creating a
 * factory.
 */
package ru.cyvatix.screen.profile.dependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.profile.router.ProfileScreenRouter;

public final class ProfileModule_ProvideProfileScreenFactory implements Factory<ProfileScreenRouter> {
    private final ProfileModule module;

    public ProfileModule_ProvideProfileScreenFactory(ProfileModule module) {
        this.module = module;
    }

    @Override
    public ProfileScreenRouter get() {
        return provideProfileScreen(module);
    }

    public static ProfileModule_ProvideProfileScreenFactory create(ProfileModule module) {
        return new ProfileModule_ProvideProfileScreenFactory(module);
    }

    public static ProfileScreenRouter provideProfileScreen(ProfileModule instance) {
        // A null from the module method throws NullPointerException here.
        return Preconditions.checkNotNull(instance.provideProfileScreen(), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }
}
