/*
 * Shows a dialog asking the user to open system settings, with a caller-chosen message and fixed
 * title and button texts. The factory sets the message, onCreate builds a Dagger component and
 * injects the router, and a positive click hands off to that router. The component lives from
 * onCreate until onDestroy.
 */
package ru.cyvatix.ui.dialogs.settings

import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.settings.di.DaggerSettingsDialogComponent
import ru.cyvatix.ui.dialogs.settings.di.SettingsDialogComponent

class SettingsDialog : AsAlertDialog() {

    @Inject lateinit var router: SettingsDialogRouter

    /**
     * Used when the dialog is made without the factory; create overwrites it before the view is
     * built.
     */
    @StringRes
    private var messageRes = R.string.camera_and_read_storage_permission_denied_dialog_message

    private var component: SettingsDialogComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection here runs before onViewCreated or any click, so router is set by the time
        // onPositiveButtonClick reads it.
        component = createComponent()
        component?.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        component = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.settings_dialog_title)
        setMessage(messageRes)
        setPositiveBtnText(R.string.open_settings)
        setNegativeBtnText(R.string.btn_cancel)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        router.openSystemSettings()
    }

    /**
     * Builds a new graph on each call from the app-wide component plus a module bound to this
     * fragment.
     */
    private fun createComponent(): SettingsDialogComponent =
        DaggerSettingsDialogComponent.builder()
            .appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(this))
            .build()

    companion object Factory {

        // Stores the string resource on the new instance; onViewCreated later passes it to
        // setMessage.
        fun create(@StringRes messageRes: Int): SettingsDialog {
            val dialog = SettingsDialog()
            dialog.messageRes = messageRes
            return dialog
        }
    }
}
