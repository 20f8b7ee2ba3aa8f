/*
 * Collects a title, a message and up to two button setups through a Kotlin builder block, then
 * builds an AlertDialog from a two-button layout. The setters only store values, so they must all
 * run before create(). create() inflates an optional custom title, fills in the message and wires
 * both buttons to one shared OnDismissDialogListener. It then creates the dialog from the wrapped
 * AlertDialog.Builder and gives that dialog to the listener.
 */
package com.calbelor.ui.kotlin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.dialog.R

class DialogBuilder(private val baseBuilder: AlertDialog.Builder) {

    private val context = baseBuilder.context
    private var title: String? = null
    /**
     * Stays empty text when setMessage is never called, so the message view is still filled in.
     */
    private var message: String = ""
    private var firstButtonBuilder: DialogButtonBuilder? = null
    private var secondButtonBuilder: DialogButtonBuilder? = null

    fun setTitle(@StringRes id: Int) {
        setTitle(baseBuilder.context.getString(id))
    }

    fun setTitle(text: String) {
        title = text
    }

    fun setMessage(@StringRes id: Int) {
        setMessage(context.getString(id))
    }

    fun setMessage(text: String) {
        message = text
    }

    fun firstButton(func: DialogButtonBuilder.() -> Unit) {
        // Calling firstButton again replaces the earlier builder instead of merging with it.
        firstButtonBuilder = DialogButtonBuilder(context.resources).apply(func)
    }

    fun secondButton(func: DialogButtonBuilder.() -> Unit) {
        secondButtonBuilder = DialogButtonBuilder(context.resources).apply(func)
    }

    fun create(): AlertDialog {
        // With no title set, no custom title view is installed on the base builder.
        title?.let {
            val parentView = baseBuilder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            baseBuilder.setCustomTitle((parentView.inflate(R.layout.hl_dialog_title, null) as TextView).apply { text = it })
        }

        val buttonsOnDismissListener = OnDismissDialogListener()
        val parentView = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = parentView.inflate(R.layout.hl_dialog_twobutton, null)
        view.findViewById<TextView>(R.id.message).text = message

        createButton(view, R.id.first_btn, buttonsOnDismissListener, firstButtonBuilder)
        createButton(view, R.id.second_btn, buttonsOnDismissListener, secondButtonBuilder)

        baseBuilder.setView(view)
        val dialog = baseBuilder.create()
        // The listener gets the dialog only after create(). This works because the buttons cannot
        // be clicked before the dialog exists.
        buttonsOnDismissListener.dialog = dialog
        return dialog
    }

    private fun createButton(
        view: View,
        @IdRes buttonId: Int,
        onDismissListener: OnDismissDialogListener,
        buttonBuilder: DialogButtonBuilder?
    ): TextView {
        return view.findViewById<TextView>(buttonId).apply {
            // Every button starts hidden and is shown only if a builder was given. Leaving
            // secondButton unset therefore gives a one-button dialog.
            visibility = View.GONE
            buttonBuilder?.let { builder ->
                text = builder.buttonText
                // The caller's callback, if any, runs first, and then the shared listener gets the
                // click.
                setOnClickListener { view ->
                    builder.buttonListener?.invoke()
                    onDismissListener.onClick(view)
                }
                visibility = View.VISIBLE
            }
        }
    }
}
