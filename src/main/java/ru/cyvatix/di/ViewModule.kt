/*
 * Dagger module bound to a single View: it provides an activity provider that looks up the
 * activity through that view, and RxPermissions built for that activity.
 */
package ru.cyvatix.di

import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.Module
import dagger.Provides
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.common.activityprovider.ViewBaseActivityProvider

@Module
class ViewModule(private val view: View) {

    @Provides
    fun provideMainActivityProvider(): BaseActivityProvider =
        ViewBaseActivityProvider(view)

    /**
     * checkNotNull throws IllegalStateException when the provider returns no activity, so
     * RxPermissions can only be injected while one is available.
     */
    @Provides
    fun provideRxPermissions(provider: BaseActivityProvider): RxPermissions =
        RxPermissions(checkNotNull(provider.getActivity()))

}
