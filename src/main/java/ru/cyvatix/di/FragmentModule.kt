/*
 * Supplies fragment-level helpers: an activity provider that wraps the constructor's fragment, and
 * RxPermissions built from that provider's activity. Neither binding is scoped, so each injection
 * creates a new instance.
 */
package ru.cyvatix.di

import androidx.fragment.app.Fragment

import com.tbruyelle.rxpermissions2.RxPermissions

import dagger.Module
import dagger.Provides

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.common.activityprovider.FragmentBaseActivityProvider

@Module
class FragmentModule(
    private val fragment: Fragment
) {

    @Provides
    fun provideMainActivityProvider(): BaseActivityProvider {
        return FragmentBaseActivityProvider(fragment)
    }

    @Provides
    fun provideRxPermissions(provider: BaseActivityProvider): RxPermissions {
        // checkNotNull throws IllegalStateException when getActivity returns null, so injection
        // fails instead of passing null to RxPermissions.
        return RxPermissions(checkNotNull(provider.getActivity()))
    }
}
