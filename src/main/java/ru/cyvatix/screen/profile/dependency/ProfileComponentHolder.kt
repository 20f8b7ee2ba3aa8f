/*
 * Holds one process-wide profile Dagger component, built from the app component and a fragment.
 * createComponent replaces any earlier component.
 */
package ru.cyvatix.screen.profile.dependency

import androidx.fragment.app.Fragment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule

object ProfileComponentHolder {

    /**
     * Null before createComponent and after destroyComponent, so readers must handle null.
     */
    var profileComponent: ProfileComponent? = null
        private set

    fun createComponent(cyvatixComponent: AppComponent, fragment: Fragment) {
        profileComponent = DaggerProfileComponent.builder()
            .appComponent(cyvatixComponent)
            .fragmentModule(FragmentModule(fragment))
            .build()
    }

    fun destroyComponent() {
        profileComponent = null
    }
}
