/*
 * Screen showing the app's icon, name and info text with rate, privacy policy and settings
 * buttons. Its Dagger component is built when the fragment object is constructed and supplies the
 * presenter, which is registered straight away. After the view exists, the presenter fills in the
 * name through setAppName and each button click is forwarded to the matching presenter method.
 */
package ru.cyvatix.screen.appinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cyvatix.common.ui.util.MonkeySafeClickListener

import kotlinx.android.synthetic.main.fragment_app_info.*

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment

class AppInfoFragment : BaseMvpFragment<AppInfoView, AppInfoPresenter>(), AppInfoView {

    /**
     * Built in the property initializer, so AppComponent.get() must already work when the fragment
     * is instantiated, before any attach.
     */
    private val component = DaggerAppInfoComponent.builder()
        .appComponent(AppComponent.get())
        .fragmentModule(FragmentModule(this))
        .build()

    init {
        // Runs after the component property is set, since initializers run in declaration order;
        // moving this above the property would read a null component.
        setPresenter(component.providePresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_app_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skips the logo when the fragment has no context; otherwise the application's own
        // launcher icon is loaded through the package manager.
        if (context != null) {
            logo.setImageDrawable(
                application.applicationInfo
                    .loadIcon(application.packageManager)
            )
        }

        btnRate.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onRateButtonClicked()
            }
        })

        btnPrivacyPolicy.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onPrivacyPolicyButtonClicked()
            }
        })

        btnSettings.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.onSettingsButtonClicked()
            }
        })
    }

    override fun setAppName(appName: String) {
        tvTitle.text = appName
        // The info string is a format resource that takes the app name as its argument.
        tvInfo.text = getString(R.string.about_information_text, appName)
    }

    /**
     * Returns the presenter already set in init instead of creating a new one.
     */
    override fun createPresenter(): AppInfoPresenter = getPresenter()
}
