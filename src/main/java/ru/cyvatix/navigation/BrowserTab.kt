/*
 * Base for tabs whose root screen is a BrowserFragment showing a fixed url. Each instance gets a
 * fresh id from View.generateViewId. createRootFragment builds the fragment from the url and
 * label, with Moshi, the OkHttp client and the schedulers taken from the AppComponent singleton.
 */
package ru.cyvatix.navigation

import android.content.Context
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import cyvatix.common.browser.BrowserFragment
import cyvatix.common.browser.di.BrowserDependencies
import cyvatix.common.browser.di.BrowserInitialData
import cyvatix.common.navigation.Tab

import ru.cyvatix.di.AppComponent

abstract class BrowserTab(tag: String, val url: String, @DrawableRes val iconRes: Int, @StringRes val labelRes: Int) :
    Tab(View.generateViewId(), tag, BrowserFragment::class.java.name) {

    override fun createRootFragment(context: Context): Fragment =
        BrowserFragment.create(
            BrowserInitialData(url, labelRes),
            BrowserDependencies(
                AppComponent.get().moshi(),
                AppComponent.get().defaultOkHttpClient(),
                AppComponent.get().rxSchedulers()
            )
        )
}
